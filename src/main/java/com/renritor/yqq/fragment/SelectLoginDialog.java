/*
 * Builds, in code, a title-less dialog with one button per sign-in account. A tap closes the
 * dialog and then passes that account's number to the listener.
 */
package com.renritor.yqq.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Chooses the account to sign in with: 1 Sina Weibo, 2 QQ.
 */
public class SelectLoginDialog extends Dialog {

	public interface OnSelectLoginListener {
		void onSelectLogin(int loginType);
	}

	/**
	 * The listener is called without a null check, so a non-null listener must be given.
	 */
	public SelectLoginDialog(Context context, final OnSelectLoginListener listener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		String[] names = { "新浪微博", "QQ" };
		for (int i = 0; i < names.length; i++) {
			// The number is the index plus one, so 新浪微博 gives 1 and QQ gives 2.
			final int loginType = i + 1;
			Button button = new Button(context);
			button.setText(names[i]);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					listener.onSelectLogin(loginType);
				}
			});
			content.addView(button);
		}
		setContentView(content);
	}
}
