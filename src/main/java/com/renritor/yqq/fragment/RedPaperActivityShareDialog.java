package com.renritor.yqq.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The share target picker of a red-packet activity: a tap hands its index (0 新浪微博, 1 微信朋友圈,
 * 2 QQ好友, 3 微信好友, 4 QQ空间), the intro and the link to the listener.
 */
public class RedPaperActivityShareDialog extends DialogFragment {

	public static final String TAG = "RedPaperActivityShareDialog";

	static final String[] NAMES = { "新浪微博", "微信朋友圈", "QQ好友", "微信好友", "QQ空间" };

	public interface OnSelectShareListener {
		void onSelectShare(int index, String intro, String url);
	}

	OnSelectShareListener listener;
	String intro;
	String url;

	public static RedPaperActivityShareDialog getInstance(OnSelectShareListener listener, String intro, String url) {
		RedPaperActivityShareDialog dialog = new RedPaperActivityShareDialog();
		dialog.listener = listener;
		dialog.intro = intro;
		dialog.url = url;
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle("分享到")
				.setItems(NAMES, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onSelectShare(which, intro, url);
						}
					}
				}).create();
	}
}
