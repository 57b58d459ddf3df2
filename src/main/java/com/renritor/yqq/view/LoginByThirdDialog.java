/*
 * Title-less dialog offering two third-party sign-in rows and a close button, and every one of
 * these taps dismisses it. The window is configured in each constructor. The views are inflated
 * and wired in onCreate, with the dialog itself handling all three clicks.
 */
package com.renritor.yqq.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.network.NetWorkHelper;

public class LoginByThirdDialog extends Dialog implements android.view.View.OnClickListener{
	
	Activity activity;
	private RelativeLayout sinaButton,qqButton;
	private TextView closeButton;
	public LoginByThirdDialog(Activity context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.activity = context;
		initWindow(context);
	}
	
	public LoginByThirdDialog(Activity context, int themeColorResId) {
		super(context, themeColorResId);
		this.activity = context;
		initWindow(context);
	}

	public LoginByThirdDialog(Activity context) {
		super(context);
		this.activity = context;
		initWindow(context);
	}
	
	/**
	 * requestFeature must run before any content is set, so it happens in the constructors rather
	 * than in onCreate.
	 */
	private void initWindow(Context activity){
		Window mWindow = getWindow();
		mWindow.requestFeature(Window.FEATURE_NO_TITLE);
		mWindow.setBackgroundDrawableResource(R.drawable.comm_dialog_bg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View customView = getLayoutInflater().inflate(R.layout.dialog_login_by_third, null);
		setContentView(customView);
		initViews(customView);
	}

	private void initViews(View customView) {
		sinaButton = (RelativeLayout) customView.findViewById(R.id.rl_login_sina);
		qqButton = (RelativeLayout) customView.findViewById(R.id.rl_login_qq);
		closeButton = (TextView) customView.findViewById(R.id.tev_close);
		sinaButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_login_sina:
			// With no connection, a toast is shown and no login starts, but the dialog is still
			// dismissed below.
			if(!NetWorkHelper.IsHaveInternet(activity)){
				Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
			}else{
				// Starts the Sina login with a WeiboAuthListener bound to this dialog, passing
				// null and 0 for the remaining arguments.
				Account.get().loginSina(activity, new WeiboAuthListener(this), null, null, 0, null,0);
			}
			dismiss();
			break;
		case R.id.rl_login_qq:
			if(!NetWorkHelper.IsHaveInternet(activity)){
				Toast.makeText(activity, R.string.error_network, Toast.LENGTH_SHORT).show();
			}else{
				// Follows the same flow as the Sina row, but with loginQQ and a
				// TencentAuthListener.
				Account.get().loginQQ(activity, new TencentAuthListener(this), null, null, 0, null,0);
			}
			dismiss();
			break;
		case R.id.tev_close:
			
			dismiss();
			break;
		default:
			break;
		}
	}
}
