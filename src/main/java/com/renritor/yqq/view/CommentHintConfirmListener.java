/*
 * Checks the code word typed into the list's comment hint dialog against the first configured
 * word. A match stores a per-user flag in the "anhao" preferences and closes the dialog;
 * CommentClickListener reads that flag before it lets the user reply.
 */
package com.renritor.yqq.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.ConfigWordHelper;
import com.renritor.yqq.utils.Qoast;

/**
 * "确定" of the code word dialog of a comment row: a right word opens commenting for this user.
 */
class CommentHintConfirmListener implements DialogInterface.OnClickListener {
	final LinearLayoutForListView listView;

	CommentHintConfirmListener(LinearLayoutForListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String anhao = listView.commentHintDialog.getAnhao();
		if (TextUtils.isEmpty(anhao)) {
			Qoast.showToast("输入暗号才能进行评论");
		} else if (anhao.equals(ConfigWordHelper.get().getAnhaoWord().get(0))) {
			SharedPreferences anhaos = listView.context.getSharedPreferences("anhao", Context.MODE_PRIVATE);
			// The key is the user name plus "_anhao", so the unlock holds per account on this
			// device; commit() writes synchronously.
			anhaos.edit().putBoolean(Account.get().getUser_name() + "_anhao", true).commit();
			Qoast.showToast("恭喜你，成功开启评论功能！");
			listView.commentHintDialog.dismiss();
		} else {
			Qoast.showToast("暗号不正确");
		}
	}
}
