/*
 * Comment input watcher that undoes any insertion containing an emoji by resetting the field to
 * the text before the insertion point and showing a toast.
 */
package com.renritor.yqq.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

final class CommentEmojiTextWatcher implements TextWatcher {
	final EditText input;
	CommentEmojiTextWatcher(EditText input){
		this.input = input;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//限制只能输入文字emoji
		char[] ch = new char[500];
		for (int i = 0; i < count; i++) {
			// The count < 500 test keeps writes inside the fixed 500-char buffer; an insertion of
			// 500 or more chars copies nothing, and the buffer stays zero-filled.
			if(start + i < s.length() && count < 500){
				ch[i] = s.charAt(start + i);
			}
		}
		if (count > 0 && EmojiFilter.containsEmoji(ch)) {		
			
			input.setText(s.subSequence(0, start));
			input.setSelection(s.subSequence(0, start).length());
			Toast.makeText(QApplication.getApp(), "评论文字暂时不支持输入表情", Toast.LENGTH_SHORT).show();
		}			

	}
}
