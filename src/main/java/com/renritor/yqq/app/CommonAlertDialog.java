/*
 * Builds the whole dialog in code: a vertical layout with a title, a message and a right-aligned
 * row holding the negative button and then the positive one. The title and both buttons stay
 * hidden until their setters run. Because every view is created in the constructor, the setters
 * can change them at any time. A button click calls the given listener with this dialog and the
 * matching BUTTON_ constant, then dismisses the dialog.
 */
package com.renritor.yqq.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;

/**
 * A plain alert: a title, a message and up to two buttons. The setters may be called before or
 * after show().
 */
public class CommonAlertDialog extends Dialog {

	final TextView titleView;
	final TextView messageView;
	final LinearLayout content;
	final Button negtiveButton;
	final Button positiveButton;

	public CommonAlertDialog(Context context) {
		super(context);
		// This must come before setContentView; Android refuses a window feature requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
		// These paddings, and the message's 16, are raw pixels, not dp.
		content.setPadding(24, 24, 24, 24);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setTextColor(context.getResources().getColor(R.color.text_dark));
		titleView.setVisibility(View.GONE);
		messageView = new TextView(context);
		messageView.setTextColor(context.getResources().getColor(R.color.text_dark));
		messageView.setPadding(0, 16, 0, 16);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.RIGHT);
		negtiveButton = new Button(context);
		// The platform's button1 and button2 ids let the buttons be found with the standard dialog
		// ids.
		negtiveButton.setId(android.R.id.button2);
		negtiveButton.setVisibility(View.GONE);
		positiveButton = new Button(context);
		positiveButton.setId(android.R.id.button1);
		positiveButton.setVisibility(View.GONE);
		// Adding the negative button first places it to the left of the positive one.
		buttons.addView(negtiveButton);
		buttons.addView(positiveButton);
		content.addView(titleView);
		content.addView(messageView);
		content.addView(buttons);
		setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setCustomTitle(String title) {
		// The title is parsed as HTML, so markup such as bold tags is styled, and a literal '<' or
		// '&' has to be escaped.
		titleView.setText(android.text.Html.fromHtml(title));
		titleView.setVisibility(View.VISIBLE);
	}

	/** colorRes and size 0 keep the defaults. */
	public void setMessage(String message, int colorRes, int size) {
		messageView.setText(message);
		if (colorRes != 0) {
			messageView.setTextColor(getContext().getResources().getColor(colorRes));
		}
		if (size != 0) {
			// The int goes to setTextSize(float), which reads it as scaled pixels (sp).
			messageView.setTextSize(size);
		}
	}

	public void setNegtiveButton(String text, DialogInterface.OnClickListener listener) {
		setButton(negtiveButton, text, listener, DialogInterface.BUTTON_NEGATIVE);
	}

	/**
	 * For a View.OnClickListener: a click runs it, then dismisses the dialog. Typed Object so that
	 * a null listener still picks the method above.
	 */
	public void setNegtiveButton(String text, final Object listener) {
		// The cast to View.OnClickListener happens only at click time, so a listener of another
		// type fails only when the button is pressed.
		setNegtiveButton(text, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((View.OnClickListener) listener).onClick(negtiveButton);
			}
		});
	}

	public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		setButton(positiveButton, text, listener, DialogInterface.BUTTON_POSITIVE);
	}

	/** A click runs the listener, if any, then dismisses the dialog. */
	void setButton(Button button, String text, final DialogInterface.OnClickListener listener, final int which) {
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a null listener the button only dismisses the dialog.
				if (listener != null) {
					listener.onClick(CommonAlertDialog.this, which);
				}
				// Dismissing comes after the listener, so the listener still sees the dialog as
				// showing.
				dismiss();
			}
		});
	}
}
