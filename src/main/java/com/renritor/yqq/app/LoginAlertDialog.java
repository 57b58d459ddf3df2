package com.renritor.yqq.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renritor.yqq.R;

/**
 * The alert used for login prompts and other confirmations, with an optional icon, an input and
 * button styling.
 */
public class LoginAlertDialog extends CommonAlertDialog {

	ImageView iconView;
	EditText inputView;

	public LoginAlertDialog(Context context) {
		super(context);
		content.setOnKeyListener(new LoginAlertKeyListener(this));
	}

	/** Shows the prompt to log in first: cancel or log in. */
	public static LoginAlertDialog showLoginPrompt(Context context, DialogInterface.OnClickListener cancel,
			DialogInterface.OnClickListener login) {
		LoginAlertDialog dialog = new LoginAlertDialog(context);
		dialog.setCustomTitle(context.getString(R.string.login_prompt_title));
		dialog.setMessage(context.getString(R.string.login_prompt_message), 0, 0);
		dialog.setNegtiveButton(context.getString(R.string.cancel), cancel);
		dialog.setPositiveButton(context.getString(R.string.login), login);
		dialog.show();
		return dialog;
	}

	public void setNegtiveButtonVisiable(boolean visiable) {
		negtiveButton.setVisibility(visiable ? View.VISIBLE : View.GONE);
	}

	public void setNegtiveTextColor(int color) {
		negtiveButton.setTextColor(color);
	}

	public void setPositivetiveTextColor(int color) {
		positiveButton.setTextColor(color);
	}

	public void setPositivetiveBackgroundColor(Drawable drawable) {
		positiveButton.setBackgroundDrawable(drawable);
	}

	public void setButtonsTextSize(float size) {
		negtiveButton.setTextSize(size);
		positiveButton.setTextSize(size);
	}

	public void seticonId(int resId) {
		if (iconView == null) {
			iconView = new ImageView(getContext());
			content.addView(iconView, 0);
		}
		iconView.setImageResource(resId);
	}

	/** Closes on a tap outside. */
	public void setCloseDialog() {
		setCanceledOnTouchOutside(true);
	}

	/** Shows a text input above the buttons. */
	public void setInputType() {
		if (inputView == null) {
			inputView = new EditText(getContext());
			inputView.setInputType(InputType.TYPE_CLASS_TEXT);
			content.addView(inputView, content.getChildCount() - 1);
		}
	}

	/** The text typed in the input (the code word). */
	public String getAnhao() {
		return inputView == null ? "" : inputView.getText().toString().trim();
	}
}
