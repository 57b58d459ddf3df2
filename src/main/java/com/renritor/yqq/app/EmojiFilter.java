/*
 * Reports whether a char array holds emoji, testing each UTF-16 unit on its own and stopping at
 * the first match; null gives false.
 */
package com.renritor.yqq.app;

/**
 * Tells whether typed text holds emoji (surrogate pairs and the symbol blocks).
 */
public class EmojiFilter {

    public static boolean containsEmoji(char[] chars) {
        if (chars == null) {
            return false;
        }
        for (int i = 0; i < chars.length; i++) {
            if (isEmojiChar(chars[i])) {
                return true;
            }
        }
        return false;
    }

    static boolean isEmojiChar(char c) {
        // Either surrogate half matches, so any character beyond the Basic Multilingual Plane
        // counts, emoji or not; the rest are fixed ranges and single units.
        return Character.isSurrogate(c)
                || (c >= 0x2600 && c <= 0x27BF)
                || (c >= 0x2190 && c <= 0x21FF)
                || (c >= 0x2B00 && c <= 0x2BFF)
                || c == 0x203C || c == 0x2049 || c == 0x3030 || c == 0x303D
                || c == 0x00A9 || c == 0x00AE || c == 0x2122;
    }
}
