/*
 * Lays out a back icon, a stretching centred title and a right icon on the title_bg colour; the
 * icons are 44 dp squares. Icon taps go to one OnTitleEventListener, and every title change goes
 * through setTitleText so the listener hears it. Setting the listener can also set the title from
 * its getTitle.
 */
package com.renritor.yqq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renritor.yqq.R;

/**
 * The app's own title bar: a back slot, the title and a right slot (R.id.follow_btn).
 */
public class TitleView extends LinearLayout {

	/**
	 * Title events. Screens implement either onBackClick/onRightClick or doLeft/doRight (with
	 * getTitle/onTitleChange); the title bar calls both sets.
	 */
	public interface OnTitleEventListener {
		/**
		 * Every method is a default, so a screen overrides only the ones it needs.
		 */
		default void onBackClick() {
		}

		default void onRightClick() {
		}

		default void doLeft(View view) {
		}

		default void doRight(View view) {
		}

		/** A title to show, or null to keep the current one. */
		default String getTitle() {
			return null;
		}

		default void onTitleChange(String title) {
		}
	}

	final ImageView backView;
	final CheckedTextView titleView;
	final ImageView rightView;
	OnTitleEventListener listener;

	public TitleView(Context context) {
		this(context, null);
	}

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.title_bg));
		backView = new ImageView(context);
		backView.setId(R.id.title_back);
		backView.setImageResource(R.drawable.title_back);
		titleView = new CheckedTextView(context);
		titleView.setId(R.id.title_text);
		titleView.setGravity(Gravity.CENTER);
		titleView.setTextSize(18);
		titleView.setTextColor(getResources().getColor(R.color.white));
		rightView = new ImageView(context);
		rightView.setId(R.id.follow_btn);
		rightView.setImageResource(R.drawable.title_right);
		// 44 dp in pixels, for example 88 at density 2.0. It sets the icons' width and height and,
		// through the title, the bar's height.
		int size = (int) (44 * getResources().getDisplayMetrics().density);
		addView(backView, new LayoutParams(size, size));
		// Width 0 with weight 1 gives the title all the space left between the two icons.
		addView(titleView, new LayoutParams(0, size, 1));
		addView(rightView, new LayoutParams(size, size));
		backView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Both back callbacks run for the same tap, in this order, so a screen that
					// overrides both gets two calls.
					listener.onBackClick();
					listener.doLeft(v);
				}
			}
		});
		rightView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onRightClick();
					listener.doRight(v);
				}
			}
		});
	}

	public void setOnTitleEventListener(OnTitleEventListener l) {
		listener = l;
		// getTitle is called twice here, once to check and once to set, so it should return the
		// same value each time.
		if (l != null && l.getTitle() != null) {
			// Goes through setTitleText, so the new listener's onTitleChange fires at once.
			setTitleText(l.getTitle());
		}
	}

	public View getRightView() {
		return rightView;
	}

	/**
	 * Returns the title view itself, not its text.
	 */
	public View getTitle() {
		return titleView;
	}

	public void setText(String title) {
		setTitleText(title);
	}

	public void setTitleText(String title) {
		titleView.setText(title);
		// The listener is told after the text is set, including for titles set through setText or
		// setTitle.
		if (listener != null) {
			listener.onTitleChange(title);
		}
	}

	public void setTitle(int resId) {
		setTitleText(getResources().getString(resId));
	}

	public void hideBack() {
		// INVISIBLE keeps the icon's space, so the title stays centred.
		backView.setVisibility(View.INVISIBLE);
	}

	public void hideRight() {
		rightView.setVisibility(View.INVISIBLE);
	}
}
