/*
 * Builds a titleless dialog in code: a vertical column of title, message and OK button on the
 * dialog_bg colour. The button only dismisses the dialog, and showing it is left to the caller.
 */
package com.renritor.yqq.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;

/**
 * Tells the user that sharing has unlocked the goods; the button closes it.
 */
public class ShareSucceedDialog extends Dialog {

	public ShareSucceedDialog(Context context) {
		super(context);
		// requestWindowFeature has to run before setContentView, which is why it comes first after
		// super.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
		content.setPadding(24, 24, 24, 24);
		TextView titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setTextColor(context.getResources().getColor(R.color.text_dark));
		titleView.setText("分享成功");
		TextView messageView = new TextView(context);
		messageView.setTextColor(context.getResources().getColor(R.color.text_dark));
		messageView.setPadding(0, 16, 0, 16);
		messageView.setText("已为你解锁全部商品，快去看看吧");
		Button okButton = new Button(context);
		// The button takes the platform id button1, so it can be found with findViewById like a
		// standard dialog's positive button.
		okButton.setId(android.R.id.button1);
		okButton.setText(R.string.ok);
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		content.addView(titleView);
		content.addView(messageView);
		content.addView(okButton);
		setContentView(content);
	}
}
