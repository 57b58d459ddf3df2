/*
 * Shows a thread's body as a vertical column built from a list of content parts, each part giving
 * a text view, an image view, or both, in list order.
 */
package com.renritor.yqq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.DiscussInfo;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.List;

/**
 * The body of a discussion thread: its text parts and pictures, one under the other.
 */
public class TextAndImageLayout extends LinearLayout {

	public TextAndImageLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public TextAndImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Every call removes all children first, so a second call replaces the body instead of adding
	 * to it, and a null or empty list leaves the layout empty. A part that has both text and an
	 * image gets its text above its picture.
	 */
	public void setDiscussData(List<DiscussInfo.Content> content) {
		removeAllViews();
		for (int i = 0; content != null && i < content.size(); i++) {
			DiscussInfo.Content part = content.get(i);
			if (part.getText() != null) {
				TextView text = new TextView(getContext());
				text.setTextColor(getResources().getColor(R.color.text_color_normal));
				text.setLineSpacing(0, 1.5f);
				text.setText(part.getText());
				addView(text);
			}
			if (part.getImg() != null) {
				ImageView image = new ImageView(getContext());
				// With adjustViewBounds on, a match-parent width and a wrap-content height, the
				// picture fills the column width and keeps its aspect ratio.
				image.setAdjustViewBounds(true);
				UniversalImageLoader.loadImage(image, part.getImg(), R.drawable.default_error);
				addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
		}
	}
}
