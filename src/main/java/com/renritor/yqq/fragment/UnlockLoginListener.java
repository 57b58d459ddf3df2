/*
 * Forwards each outcome of the QQ login UI (error, completion or cancel) to the matching static
 * handler on UnlockPromptDialog, passing the application context rather than an activity.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.app.QApplication;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class UnlockLoginListener implements IUiListener {

	@Override
	public void onError( UiError arg0 ) {
		UnlockPromptDialog.onQQError( QApplication.getApp() );
	}

	@Override
	public void onComplete( Object arg0 ) {
		UnlockPromptDialog.onQQComplete( QApplication.getApp() );
	}

	@Override
	public void onCancel() {
		UnlockPromptDialog.onQQCancel( QApplication.getApp() );
	}

}
