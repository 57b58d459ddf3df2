package com.renritor.yqq.app;

import android.widget.EditText;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Edit box helpers.
 */
public class EdittextUtils {

    /** The fields that have their watcher: one each, however often a screen asks. */
    private static final Set<EditText> filtered = Collections.newSetFromMap(new WeakHashMap<EditText, Boolean>());

    /** Strips emoji typed into a comment field (CommentEmojiTextWatcher). */
    public static void emojiFilter(EditText editText) {
        if (filtered.add(editText)) {
            editText.addTextChangedListener(new CommentEmojiTextWatcher(editText));
        }
    }
}
