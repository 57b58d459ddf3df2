/*
 * Checks the passphrase typed into adapter.anhaoDialog: empty or mismatched input only shows a
 * toast, while a match stores a per-user unlock flag, confirms with a toast and closes the dialog.
 */
package com.renritor.yqq.adapter;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.utils.Qoast;

class AnhaoConfirmListener implements DialogInterface.OnClickListener {
    final CommentsAdapter adapter;
    
    AnhaoConfirmListener(CommentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        String anhao = adapter.anhaoDialog.getAnhao();
        if(TextUtils.isEmpty(anhao)){
        	Qoast.showToast("输入暗号才能进行评论");
        }else{
        	if(!anhao.equals("好东西批发价")){
        		Qoast.showToast("暗号不正确");
        	}else{
        		SharedPreferences anhao_pref = adapter.context.getSharedPreferences("anhao", adapter.context.MODE_PRIVATE);
        		SharedPreferences.Editor anhao_editor = anhao_pref.edit();
                // Keyed by user name plus "_anhao", so each account unlocks separately;
                // CommentReplyClickListener reads this same key before it allows a reply.
                anhao_editor.putBoolean(Account.get().getUser_name()+"_anhao", true);
                anhao_editor.commit();
                Qoast.showToast("恭喜你，成功开启评论功能！");
                adapter.anhaoDialog.dismiss();
        	}
        }

    }
}
