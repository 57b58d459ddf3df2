package com.renritor.yqq.app;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Edit box helpers.
 */
public class EdittextUtils {

    /** Drops typed or pasted text that holds emoji. */
    public static void emojiFilter(EditText editText) {
        editText.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                char[] chars = new char[end - start];
                for (int i = start; i < end; i++) {
                    chars[i - start] = source.charAt(i);
                }
                if (EmojiFilter.containsEmoji(chars)) {
                    return "";
                }
                return null;
            }
        } });
    }
}
