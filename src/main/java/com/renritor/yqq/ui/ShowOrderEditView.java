/*
 * Stacks a description box above a row that holds picture thumbnails followed by the add button.
 * Tapping the add button sends message 0 to the handler. refreshImages rebuilds the thumbnails
 * from a url list and keeps the add button last.
 */
package com.renritor.yqq.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renritor.yqq.R;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.List;

/**
 * The show-order form: a description and the pictures; the add button sends message 0 (arg1 = the
 * first slot) to the handler.
 */
public class ShowOrderEditView extends LinearLayout {

	EditText descEdit;
	LinearLayout imagesLayout;
	Handler handler;

	public ShowOrderEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		descEdit = new EditText(context);
		descEdit.setHint("说说收到宝贝的感受吧");
		addView(descEdit);
		imagesLayout = new LinearLayout(context);
		addView(imagesLayout);
		ImageView add = new ImageView(context);
		add.setImageResource(R.drawable.cameragreen);
		add.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Sends what 0 and arg1 0. setHandler must have run before the first tap, because
				// the handler is used as it is.
				handler.sendMessage(Message.obtain(handler, 0, 0, 0));
			}
		});
		// The add button is the row's only child for now; it ends up last once refreshImages
		// inserts thumbnails before it.
		imagesLayout.addView(add, new LayoutParams(dp(72), dp(72)));
	}

	int dp(int dp) {
		return (int) (dp * Utils.getDensity(getContext()));
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/** True while no description is typed. */
	public boolean isNUll() {
		// Checks the trimmed text, so spaces alone count as empty.
		return getDesc().length() == 0;
	}

	public String getDesc() {
		return descEdit.getText().toString().trim();
	}

	/** Shows the uploaded pictures before the add button. */
	public void refreshImages(List urls) {
		// Removes old thumbnails from the front until only the add button, the last child, is
		// left.
		while (imagesLayout.getChildCount() > 1) {
			imagesLayout.removeViewAt(0);
		}
		for (int i = 0; i < urls.size(); i++) {
			ImageView image = new ImageView(getContext());
			UniversalImageLoader.loadImage(image, (String) urls.get(i), R.drawable.default_error);
			// Inserting at position i keeps the thumbnails in list order, all before the add
			// button; two urls give thumb0, thumb1, add.
			imagesLayout.addView(image, i, new LayoutParams(dp(72), dp(72)));
		}
	}
}
