/*
 * Shows the labels held by LabelHelper as full-width rows and reloads them through refresh. The
 * editing flag, set by setSettingStatus or setDeleteShade, adds a cross to each row's text and
 * makes a tap remove that label. The rows are redrawn once the removal completes.
 */
package com.renritor.yqq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.LabelHelper;

import org.json.JSONObject;

import java.util.List;

/**
 * The user's labels, one row each. In the settings status or with the delete shade a tap on a
 * label deletes it.
 */
public class LabelLayout extends LinearLayout {

	boolean editing;
	int labelColor;

	public LabelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Default row background; setDeleteShade swaps it for label_shade.
		labelColor = getResources().getColor(R.color.label_bg);
	}

	/** Loads the labels from the server and shows them. */
	public void refresh() {
		LabelHelper.get(getContext()).load(new Runnable() {
			@Override
			public void run() {
				showLabels();
			}
		});
	}

	public void setSettingStatus() {
		// Only the flag changes here, so rows already shown keep their text until the next
		// showLabels, for example after refresh.
		editing = true;
	}

	public void setDeleteShade() {
		editing = true;
		labelColor = getResources().getColor(R.color.label_shade);
		showLabels();
	}

	void showLabels() {
		// Every call rebuilds all rows from the current LabelHelper list.
		removeAllViews();
		List labels = LabelHelper.get(getContext()).getLabels();
		// With no labels the placeholder is the only child, and the loop below adds nothing.
		if (labels.isEmpty()) {
			TextView empty = new TextView(getContext());
			empty.setText(R.string.labels_empty);
			empty.setTextColor(getResources().getColor(R.color.text_gray));
			addView(empty);
		}
		for (int i = 0; i < labels.size(); i++) {
			final JSONObject label = (JSONObject) labels.get(i);
			TextView view = new TextView(getContext());
			view.setText(editing ? label.optString("name") + "  ×" : label.optString("name"));
			view.setTextColor(getResources().getColor(R.color.text_dark));
			view.setBackgroundColor(labelColor);
			view.setPadding(16, 12, 16, 12);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 0, 8);
			addView(view, lp);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The flag is checked at tap time, so rows built before editing was turned on
					// also delete once it is on.
					if (editing) {
						LabelHelper.get(getContext()).removeLabel(label, new Runnable() {
							@Override
							public void run() {
								showLabels();
							}
						});
					}
				}
			});
		}
	}
}
