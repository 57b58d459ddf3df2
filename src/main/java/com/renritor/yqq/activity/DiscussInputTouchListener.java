/*
 * Gates the comment input on touch: once a finger lifts it checks, in order, whether the topic is
 * locked, whether the user is logged in, and whether this user has entered the anhao, then either
 * opens the input, asks for the anhao or a login, or locks the controls.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.renritor.yqq.data.Account;

class DiscussInputTouchListener implements View.OnTouchListener{
    final DiscussDetailActivity activity;
    DiscussInputTouchListener(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP is handled, so one tap runs the checks once; down and move events pass
        // straight through.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // discussInfo must already be loaded here; any is_lock value other than "0" is treated as
        // locked.
        if (activity.discussInfo.getIs_lock().equals("0")) { //话题没有被锁
            if (Account.get().isLogined()) { // 如果已经登录,启动码已经输入，可以进行评论
                SharedPreferences mPerferences = activity.getSharedPreferences(
                        "anhao", Context.MODE_PRIVATE);
                // Same per-user key that AnhaoConfirmClickListener writes; a missing key reads as
                // false and shows the anhao dialog.
                boolean isInputAnhao = mPerferences.getBoolean(Account.get()
                        .getUser_name() + "_" + "anhao", false);
                if(!isInputAnhao) {   //没有输入启动码
                    activity.showAnhaoDialog();
                } else{  //否则，进入评论界面
                    activity.etInput.setEnabled(true);  // 输入框可以输入
                    activity.etInput.setFocusable(true);  //可以获取焦点
                    activity.disSend.setClickable(true);  //发送按钮可点击
                    activity.disImUpdatePic.setClickable(true);  //图片按钮可点击
                }
            } else { // 如果未登录，显示登录提醒对话框
                // 隐藏keyboard
                InputMethodManager im = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(activity.etInput.getWindowToken(), 0);
                activity.showLoginDialog();
            }
        } else { // 话题被锁定
            // A duration of 1 equals Toast.LENGTH_LONG.
            Toast.makeText(activity, "本帖禁止评论", 1).show();
            activity.etInput.setText("");  //输入框为空
            activity.etInput.setHint("本帖禁止评论");  //输入框提示
            activity.etInput.clearFocus();  //没有焦点
            activity.etInput.setEnabled(false);  //不能点击
            activity.disSend.setFocusable(false); //发送按钮不能获取焦点
            activity.disImUpdatePic.setFocusable(false); //发送图片的按钮不能获取焦点了
            activity.imLock.setVisibility(View.VISIBLE);  // 锁定图片可见
        }
        // Returning false lets the EditText's own touch handling run after these checks.
        return false;
    }
}
