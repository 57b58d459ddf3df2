/*
 * Checks the anhao typed into the activity's anhaoDialog when its confirm button is pressed, and
 * on a match records per user in the "anhao" preferences that commenting is unlocked.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.ConfigWordHelper;
import com.renritor.yqq.utils.Qoast;

class AnhaoConfirmClickListener implements DialogInterface.OnClickListener {
    final DiscussDetailActivity activity;
    AnhaoConfirmClickListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String anhao = activity.anhaoDialog.getAnhao();  //得到启动码
        // Empty or null input only shows a toast and the dialog is not dismissed here, so the user
        // can type again.
        if(TextUtils.isEmpty(anhao)){
            Qoast.showToast("输入暗号才能进行评论");
        }else{
            // Only the first entry of the configured anhao word list is accepted.
            if(anhao.equals(ConfigWordHelper.get().getAnhaoWord().get(0))){   //启动码正确
                SharedPreferences anhaos = activity.getSharedPreferences(
                        "anhao", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = anhaos.edit();
                // The key joins the user name and "_anhao", e.g. user "lee" gives "lee_anhao";
                // DiscussInputTouchListener reads this same key to decide whether to open the
                // comment input.
                editor.putBoolean(Account.get()
                        .getUser_name() + "_" + "anhao", true);  //设置已经输入了启动码
                // commit writes synchronously, so the flag is stored before the dialog is
                // dismissed.
                editor.commit();
                Qoast.showToast("恭喜你，成功开启评论功能！");
                activity.anhaoDialog.dismiss();  //取消对话框
            } else{   //启动码不正确
                Qoast.showToast("暗号不正确");
            }
        }
    }
}
