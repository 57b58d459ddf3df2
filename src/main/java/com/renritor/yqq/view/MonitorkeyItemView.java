/*
 * A grid cell for one monitor key that forwards taps and delete taps to a single ActionListener,
 * each with the key and its isEnd flag. onFinishInflate finds the child views and wires the
 * listeners, so it must have run before setData, which writes to nameText. setData stores the
 * position and key that the handlers report, and setEditeMode shows or hides the delete icon. Long
 * presses are handed to MonitorkeyLongClickListener, while setActionListener builds an
 * OnItemLongClickListener that passes them on to the action listener.
 */
package com.renritor.yqq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.MonitorKey;

/**
 * One monitor key cell of the keys grid: the key's name and, in edit mode, a delete icon.
 */
public class MonitorkeyItemView extends RelativeLayout {

	/** What the grid's owner does with a cell. */
	public interface ActionListener {
		void onClick(MonitorkeyItemView view, MonitorKey key, boolean isEnd);

		void onDelete(MonitorkeyItemView view, MonitorKey key, boolean isEnd);

		void onLongClick(MonitorkeyItemView view, MonitorKey key, boolean isEnd);
	}

	/** The long press as MonitorkeyLongClickListener hands it on. */
	public interface OnItemLongClickListener {
		void onLongClick(MonitorkeyItemView view, int position, MonitorKey item);
	}

	int position;
	MonitorKey item;
	OnItemLongClickListener longClickListener;
	ActionListener actionListener;
	TextView nameText;
	View deleteIcon;

	public MonitorkeyItemView(Context context) {
		super(context);
	}

	public MonitorkeyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		nameText = (TextView) findViewById(R.id.key_name);
		deleteIcon = findViewById(R.id.key_delete);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without an action listener a tap does nothing.
				if (actionListener != null) {
					actionListener.onClick(MonitorkeyItemView.this, item, item.isEnd);
				}
			}
		});
		deleteIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionListener != null) {
					actionListener.onDelete(MonitorkeyItemView.this, item, item.isEnd);
				}
			}
		});
		setOnLongClickListener(new MonitorkeyLongClickListener(this));
	}

	/**
	 * position is stored but not displayed; the visible text is key.name.
	 */
	public void setData(int position, MonitorKey key) {
		this.position = position;
		item = key;
		nameText.setText(key.name);
	}

	public void setEditeMode(boolean editMode) {
		deleteIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
	}

	public void setActionListener(final ActionListener listener) {
		actionListener = listener;
		// The adapter drops the position argument and reads isEnd from the item it is given, not
		// from this cell's item.
		longClickListener = new OnItemLongClickListener() {
			@Override
			public void onLongClick(MonitorkeyItemView view, int position, MonitorKey item) {
				listener.onLongClick(view, item, item.isEnd);
			}
		};
	}
}
