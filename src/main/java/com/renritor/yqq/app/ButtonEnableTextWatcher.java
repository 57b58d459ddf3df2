/*
 * Text watcher for a message input. It rejects an insertion that contains an emoji by cutting the
 * text back to the insertion point. It then styles the send button found inside view and enables
 * it only while the remaining text is not blank.
 */
package com.renritor.yqq.app;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renritor.yqq.R;

final class ButtonEnableTextWatcher implements TextWatcher {
	final EditText input;
	final View view;
	final Context context;
	
	
	ButtonEnableTextWatcher(EditText input, View view, Context context){
		this.input = input;
		this.view = view;
		this.context = context;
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
		char[] ch = new char[count];
		// Copies only the newly inserted characters, s[start, start+count), so text already in the
		// field is never checked again.
		for (int i = 0; i < count; i++) {
			ch[i] = s.charAt(start + i);
		}
		if (count > 0 && EmojiFilter.containsEmoji(ch)) {		
			// Keeps only the text before the insertion, so anything after the cursor is dropped
			// too; s now holds this shorter text for the button check below.
			s = s.subSequence(0, start);
			input.setText(s);
			input.setSelection(s.length());
			Toast.makeText(QApplication.getApp(), "不能输入表情", Toast.LENGTH_SHORT).show();
		}	
		
		Button btnSend = (Button) view.findViewById(R.id.send);
		// Whitespace-only text counts as empty: e.g. "  " disables the button and sets its text
		// colour to white_, while " a" enables it with core_color.
		if (!TextUtils.isEmpty(s.toString().trim())) {
			view.findViewById(R.id.send).setBackgroundResource(R.drawable.send_btn);
			btnSend.setTextColor(context.getResources().getColor(R.color.core_color));
			view.findViewById(R.id.send).setEnabled(true);
		} else {
			view.findViewById(R.id.send).setBackgroundResource(R.drawable.send_btn);
			btnSend.setTextColor(context.getResources().getColor(R.color.white_));
			view.findViewById(R.id.send).setEnabled(false);
		}

	}

}
