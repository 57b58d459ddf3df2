/*
 * Offers six share targets in a list dialog and turns the tapped row into a target number through
 * the parallel NAMES and TYPES arrays; getName searches them the other way. The listener, tag and
 * image address are set through setOnSelectShareListener after getInstance. They are plain fields
 * rather than arguments, so a dialog the system recreates has no listener, and taps on it do
 * nothing.
 */
package com.renritor.yqq.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.renritor.yqq.app.QApplication;

/**
 * The share target picker: a tap hands the target (QApplication.FromQQFriends ... FromRenren, or
 * WeChat friends / timeline) to the listener.
 */
public class SelectShareDialog extends DialogFragment {

	public static final String TAG = "SelectShareDialog";

	/** The WeChat targets (the QApplication.From* values name the others). */
	public static final int WEIXIN_FRIENDS = 6;
	public static final int WEIXIN_TIMELINE = 7;

	/**
	 * NAMES and TYPES must keep the same length and order, because row i shows NAMES[i] and sends
	 * TYPES[i]; for example, row 4 (微信好友) sends WEIXIN_FRIENDS, which is 6.
	 */
	static final String[] NAMES = { "QQ好友", "QQ空间", "新浪微博", "人人网", "微信好友", "微信朋友圈" };
	public static final int[] TYPES = { QApplication.FromQQFriends, QApplication.FromQZONE, QApplication.FromSina,
			QApplication.FromRenren, WEIXIN_FRIENDS, WEIXIN_TIMELINE };

	public interface OnSelectShareListener {
		void onSelectShare(int type, String tag, String imgurl);
	}

	OnSelectShareListener listener;
	String tag;
	String imgurl;

	public static SelectShareDialog getInstance() {
		return new SelectShareDialog();
	}

	/** The name of a target, "" for an unknown one. */
	public static String getName(int type) {
		// Searches TYPES in order and returns the first match; a number not in TYPES gives the
		// empty string.
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i] == type) {
				return NAMES[i];
			}
		}
		return "";
	}

	public SelectShareDialog setOnSelectShareListener(OnSelectShareListener listener, String tag, String imgurl) {
		this.listener = listener;
		this.tag = tag;
		this.imgurl = imgurl;
		// Returns this so the call can be chained after getInstance.
		return this;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle("分享到")
				.setItems(NAMES, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (listener != null) {
							listener.onSelectShare(TYPES[which], tag, imgurl);
						}
					}
				}).create();
	}
}
