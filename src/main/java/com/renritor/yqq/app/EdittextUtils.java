package com.renritor.yqq.app;

import android.widget.EditText;

/**
 * Edit box helpers.
 */
public class EdittextUtils {

    /** Strips emoji typed into a comment field (CommentEmojiTextWatcher). */
    public static void emojiFilter(EditText editText) {
        editText.addTextChangedListener(new CommentEmojiTextWatcher(editText));
    }
}
