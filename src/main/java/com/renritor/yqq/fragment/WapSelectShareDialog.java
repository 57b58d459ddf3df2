package com.renritor.yqq.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Account;

/**
 * The share picker of the web goods page: a tap hands the picked target (a SelectShareDialog type)
 * to the listener. A user who is not logged in is asked to log in first.
 */
public class WapSelectShareDialog {

	public interface onSelectShareButtonListener {
		void onSelectShareButton(int postion, String price, String old_price);
	}

	Context context;
	AlertDialog alertDialog;
	final onSelectShareButtonListener listener;

	public WapSelectShareDialog(Context context, onSelectShareButtonListener listener) {
		this.context = context;
		this.listener = listener;
	}

	public void show() {
		if (!Account.get().isLogined()) {
			alertDialog = new AlertDialog.Builder(context).setMessage(R.string.share_login_message)
					.setPositiveButton(R.string.login, new ShareDialogLoginListener(this))
					.setNegativeButton(R.string.cancel, new ShareDialogCancelListener(this)).create();
			alertDialog.show();
			return;
		}
		alertDialog = new AlertDialog.Builder(context).setTitle("分享到")
				.setItems(SelectShareDialog.NAMES, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onSelectShareButton(SelectShareDialog.TYPES[which], "", "");
					}
				}).create();
		alertDialog.show();
	}
}
