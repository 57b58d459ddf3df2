/*
 * Stacks a progress bar, an image, a message and an action button in a centred column. setLoading
 * switches between the loading state and the empty state. The button is shown only after
 * setEmptyAction has given it a tag, and the view starts in the loading state.
 */
package com.renritor.yqq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renritor.yqq.R;

/**
 * A list's empty view: a spinner while loading, else an image, a message and an action button.
 */
public class EmptyView extends LinearLayout {

	final ProgressBar progressBar;
	final ImageView imageView;
	final TextView messageView;
	final Button actionButton;

	public EmptyView(Context context) {
		this(context, null);
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		progressBar = new ProgressBar(context);
		imageView = new ImageView(context);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(getResources().getColor(R.color.text_gray));
		actionButton = new Button(context);
		addView(progressBar);
		addView(imageView);
		addView(messageView);
		addView(actionButton);
		setLoading(true);
	}

	public void setLoading(boolean loading) {
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		imageView.setVisibility(loading ? View.GONE : View.VISIBLE);
		// The button's tag works as a flag that setEmptyAction was called, so until then the
		// button stays gone after loading ends.
		actionButton.setVisibility(loading || actionButton.getTag() == null ? View.GONE : View.VISIBLE);
		if (loading) {
			// Ending loading does not reset the message, so the text from setEmptyInfo stays, or
			// the loading text if none was set.
			messageView.setText(R.string.loading);
		}
	}

	public void hideAction(boolean hide) {
		// This overrides the tag rule of setLoading, but only until the next setLoading call.
		actionButton.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	public void setEmptyInfo(int drawable, int string) {
		setEmptyInfo(drawable, getResources().getString(string));
	}

	public void setEmptyInfo(int drawable, String message) {
		imageView.setImageResource(drawable);
		messageView.setText(message);
	}

	public void setEmptyAction(int string, View.OnClickListener listener) {
		actionButton.setText(string);
		// Storing the string resource id as the tag makes the tag non-null, which lets setLoading
		// show the button.
		actionButton.setTag(string);
		actionButton.setOnClickListener(listener);
	}
}
