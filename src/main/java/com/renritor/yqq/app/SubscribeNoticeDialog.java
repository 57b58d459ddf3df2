/*
 * Builds a themed dialog from its layout in the constructor, keeps its two image views for the
 * caller to fill through the setters, and dismisses itself when the OK view is tapped.
 */
package com.renritor.yqq.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renritor.yqq.R;

/**
 * The one-time notice of the subscriptions home: two pictures that tell how the list works.
 */
public class SubscribeNoticeDialog extends Dialog {

	ImageView image1;
	ImageView image2;

	public SubscribeNoticeDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.dialog_subscribe_notice);
		// Looked up right after setContentView, so the setters can be called before show.
		image1 = (ImageView) findViewById(R.id.notice_image1);
		image2 = (ImageView) findViewById(R.id.notice_image2);
		findViewById(R.id.notice_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setImage1(int resId) {
		image1.setImageResource(resId);
	}

	public void setImage2(int resId) {
		image2.setImageResource(resId);
	}
}
