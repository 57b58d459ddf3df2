package com.renritor.yqq.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.CommentsDatas;

/**
 * Tap on a comment row: makes that comment the reply target of the input (tag et_root_comment) and
 * prefills "@name：" (also kept under tag et_at_input_name, which the send strips).
 */
class CommentClickListener implements View.OnClickListener {
	final LinearLayoutForListView listView;
	final String newsId;
	final EditText etInput;
	final CommentsDatas data;

	CommentClickListener(LinearLayoutForListView listView, String newsId, EditText etInput, CommentsDatas data) {
		this.listView = listView;
		this.newsId = newsId;
		this.etInput = etInput;
		this.data = data;
	}

	@Override
	public void onClick(View v) {
		// newsId is the thread's is_lock flag
		if ("1".equals(newsId)) {
			Toast.makeText(listView.context, "本帖禁止评论", Toast.LENGTH_LONG).show();
			return;
		}
		if (!Account.get().isLogined()) {
			listView.showConfirmDialog();
			return;
		}
		if (!listView.context.getSharedPreferences("anhao", Context.MODE_PRIVATE)
				.getBoolean(Account.get().getUser_name() + "_anhao", false)) {
			listView.showCommentHintDialog();
			return;
		}
		String atName = "@" + data.getAuthor_uname() + "：";
		etInput.setTag(R.id.et_root_comment, data);
		etInput.setTag(R.id.et_at_input_name, atName);
		etInput.setText(atName);
		etInput.setSelection(atName.length());
		etInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) listView.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(etInput, 0);
	}
}
