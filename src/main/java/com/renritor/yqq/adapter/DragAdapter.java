/*
 * Shows a grid of Tag names that can be reordered, added to and removed from in edit mode.
 * channelList is public and is changed in place by exchange, addItem, setRemove1 and remove, each
 * followed by notifyDataSetChanged. The flags exchanged, endPosition, showDropItem, visible and
 * remove_position make chosen cells draw as empty. The first and last cells are greyed and
 * disabled, and addItem inserts just before the last one, so that element always stays at the end.
 * getView inflates a new view on every call and overwrites the public item_text and deleteIcon
 * fields, so they refer to the most recently built cell.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.view.MyChannelView;

import java.util.List;

/**
 * 拖动变换位置的adapter
 * 
 * 
 */
public class DragAdapter extends BaseAdapter {
	OnDeleteItemListener deleteItemListener;
	OnViewClickListener viewClickListener;
	private OnLongClickListener longClickListener;
	OnTouchMoveListener touchMoveListener;
	private Context context;
	/**
	 * Public and shared by reference with whoever passed it in, so changes made elsewhere show up
	 * at the next redraw.
	 */
	public List channelList;
	private boolean showDropItem = false;
	private boolean exchanged = false;
	/**
	 * Target index of the last exchange; getView blanks this cell once and then clears exchanged.
	 */
	private int endPosition;
	/**
	 * When false, the last cell is drawn empty and selected.
	 */
	boolean visible = true;
	public TextView item_text;
	/**
	 * Index of the cell drawn empty while awaiting remove(); -1 means none.
	 */
	public int remove_position = -1;
	private ImageView deleteIcon;

	public boolean isEdit = false;

	public DragAdapter(Context context, List channelList) {
		this.context = context;
		this.channelList = channelList;

	}

	@Override
	public int getCount() {
		return channelList == null ? 0 : channelList.size();
	}

	@Override
	public Tag getItem(int position) {
		if (channelList != null && channelList.size() != 0) {
			return (Tag) channelList.get(position);
		}
		return null;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is never reused; a new view is inflated every time, and convertView
		// (possibly null) is only handed to the delete listener.
		View view = LayoutInflater.from(context).inflate(
				R.layout.tag_discuss_item, null);
		item_text = (TextView) view.findViewById(R.id.text_item);
		deleteIcon = (ImageView) view.findViewById(R.id.icon_item);

		deleteIcon.setOnClickListener(new DragItemClickListener(this, position,
				convertView));

		Tag channel = getItem(position);
		item_text.setText(channel.tag_name);
		if (position <= 0) {
			item_text.setTextColor(context.getResources().getColor(
					R.color.discuss_update_text_color));
			item_text.setEnabled(false);
		}

		if (position == channelList.size() - 1) {
			item_text.setTextColor(context.getResources().getColor(
					R.color.discuss_update_text_color));
			item_text.setEnabled(false);
		}

		// Consumed by the first bind of endPosition; while showDropItem is true the cell keeps its
		// text and exchanged stays set.
		if (exchanged && position == endPosition && !showDropItem) {
			item_text.setText("");
			item_text.setSelected(true);
			item_text.setEnabled(true);
			exchanged = false;
		}

		if (!visible) {
			if (position == -1 + channelList.size()) {
				item_text.setText("");
				item_text.setSelected(true);
				item_text.setEnabled(true);
			}
		}

		if (remove_position == position) {
			item_text.setText("");
		}

		// In edit mode longClickListener is called on every bind, so it must be set before
		// setIsEdit(true). With 3 local tags, the delete icon shows for positions 3 up to size − 2
		// and is hidden for positions 0 to 2.
		if (isEdit) {
			longClickListener.OnLongClick();
			if (position > TagHelper.get(context).getLocalTagIdsSize() - 1
					&& position != channelList.size() - 1) {
				deleteIcon.setVisibility(View.VISIBLE);
			}
			if (position <= TagHelper.get(context).getLocalTagIdsSize() - 1) {
				deleteIcon.setVisibility(View.GONE);
			}
		}

		// Building the last cell clears the static MyChannelView.isMoving flag.
		if (position == channelList.size() - 1) {
			MyChannelView.isMoving = false;
		}

		if (isEdit) {
			item_text.setOnTouchListener(new DragTouchListener(this, position));
		}

		return view;
	}

	/** 添加频道列表 */
	public void addItem(Tag channel) {
		// Inserts before the last element, so the list must be non-empty: add(-1, …) on an empty
		// list throws.
		channelList.add(channelList.size() - 1, channel);
		notifyDataSetChanged();
	}

	/** 拖动变更频道排序 */
	public void exchange(int startPosition, int endPosition) {
		this.endPosition = endPosition;
		Tag localObject = getItem(startPosition);
		Log.d("DragAdapter", "startPostion=" + startPosition + ";endPosition="
				+ endPosition);
		if (startPosition < endPosition) {
			channelList.add(endPosition + 1, localObject);
			channelList.remove(startPosition);
		} else {
			channelList.add(endPosition, localObject);
			channelList.remove(startPosition + 1);
		}
		exchanged = true;
		notifyDataSetChanged();
	}

	/** 获取频道列表 */
	public List getChannnelLst() {
		return channelList;
	}

	/** 设置删除的position */
	public void setRemove(int position) {
		// Only marks the cell; the element stays in the list until remove() runs.
		remove_position = position;
		notifyDataSetChanged();
	}

	/** 从列表中移除指定项 */
	public void setRemove1(String tag_name) {
		// Removes the first Tag whose tag_name equals tag_name, if there is one.
		for (int i = 0; i < channelList.size(); i++) {
			if (tag_name != null && tag_name.equals(((Tag) channelList.get(i)).tag_name)) {
				channelList.remove(i);
				break;
			}
		}
		// Redraws even when no tag matched.
		notifyDataSetChanged();
	}

	/** 删除频道列表 */
	public void remove() {
		// Requires setRemove first; with remove_position still -1, remove(-1) throws.
		channelList.remove(remove_position);
		remove_position = -1;
		notifyDataSetChanged();
	}

	public void setListDate(List list) {
		// Swaps the list without notifying, so the grid keeps its old cells until the next redraw.
		channelList = list;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setShowDropItem(boolean show) {
		showDropItem = show;
	}

	public void setIsEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public void SetOnViewClickListener(OnViewClickListener listener) {
		this.viewClickListener = listener;
	}

	public void setOnLongClickListener(OnLongClickListener listener) {
		this.longClickListener = listener;
	}

	public void SetOnTouchMoveListener(OnTouchMoveListener listener) {
		this.touchMoveListener = listener;
	}

	public void SetOnDeleteItemListener(OnDeleteItemListener listener) {
		this.deleteItemListener = listener;
	}

	// The listener types, nested as their users name them (DragAdapter.OnDeleteItemListener).
	public interface OnDeleteItemListener {
		void onDeleteItem(int postion, View view);
	}

	public interface  OnLongClickListener {
		void OnLongClick();
	}

	public interface OnTouchMoveListener {
		
		void onTouchMove(int x,MotionEvent event);
	}

	public interface OnViewClickListener {
		void onViewClick(int postion, View view);
	}

}
