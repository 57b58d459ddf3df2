/*
 * Carries out, on the looper it was created on, the steps that MobileCheckResponseListener and
 * MobileBindingResponseListener pick for InputMobileActivity. Message 0 opens the binding screen
 * with the typed number and the activity's code and type. Messages 1, 2 and 4 show a
 * MobileAndCodeDialog with fixed text: user already exists, bad number format, or number not
 * registered.
 */
package com.renritor.yqq.activity;

import android.os.Handler;
import android.os.Message;

import com.renritor.yqq.view.MobileAndCodeDialog;

class InputMobileHandler extends Handler {
	final InputMobileActivity activity;

	InputMobileHandler(InputMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				BindingMobileActivity.startActivity(activity, activity.mobileInput.getText().toString(),activity.code,activity.type);
				break;

			case 1:
				MobileAndCodeDialog dialog = new MobileAndCodeDialog(activity);
				dialog.show();
				dialog.setTitle("手机号对应的用户已存在，请直接登录。忘记密码？请使用手机号找回~");
				break;

			case 2:
				MobileAndCodeDialog dialog1 = new MobileAndCodeDialog(activity);
				dialog1.show();
				dialog1.setTitle("手机号码格式不正确，请重新输入");
				break;

			case 3:
				MobileAndCodeDialog dialog2 = new MobileAndCodeDialog(activity);
				dialog2.show();
				// Message 3 brings the server's errmsg as obj, so obj has to be set for this case.
				dialog2.setTitle(msg.obj.toString());
				break;

			case 4:
				MobileAndCodeDialog dialog3 = new MobileAndCodeDialog(activity);
				dialog3.show();
				dialog3.setTitle("该手机号暂未注册");
				break;

		}
		super.handleMessage(msg);
	}

}
