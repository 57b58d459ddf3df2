package com.renritor.yqq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.DragAdapter;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.data.TagHelper;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Edits "my channels": the user's tags on top (the fixed local ones first), the other tags below.
 * A tag's delete icon moves it down, a tap on an other tag moves it up, a drag reorders; the new set is saved and
 * TagHelper reloads it ("tag_changed").
 */
public class MyChannelView extends LinearLayout {

	static final String URL = "http://api.example/index.php/Mobile/Tag/setUserTags";

	public static boolean isMoving;

	GridView channelList;
	GridView otherList;
	DragAdapter channelAdapter;
	DragAdapter otherAdapter;
	long dragDownTime;
	int dragPosition;
	/** Saves the order once a drag has stopped moving tags. */
	Runnable dragSaveTask = new UserTagsUpdateRunnable(this);

	public MyChannelView(Context context) {
		this(context, null);
	}

	public MyChannelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		TextView mine = new TextView(context);
		mine.setText(R.string.my_channels);
		addView(mine);
		channelList = new GridView(context);
		channelList.setNumColumns(4);
		addView(channelList);
		TextView others = new TextView(context);
		others.setText(R.string.other_channels);
		addView(others);
		otherList = new GridView(context);
		otherList.setNumColumns(4);
		addView(otherList);
		final ChannelDeleteListener deleteListener = new ChannelDeleteListener(this);
		channelAdapter = new DragAdapter(context, new ArrayList());
		channelAdapter.SetOnDeleteItemListener(deleteListener);
		channelAdapter.SetOnViewClickListener(new DragAdapter.OnViewClickListener() {
			public void onViewClick(int position, View view) {
				deleteListener.onDeleteItem(position, view);
			}
		});
		channelAdapter.SetOnTouchMoveListener(new DragAdapter.OnTouchMoveListener() {
			public void onTouchMove(int position, MotionEvent event) {
				moveItem(position, event);
			}
		});
		channelAdapter.setOnLongClickListener(new DragAdapter.OnLongClickListener() {
			public void OnLongClick() {
			}
		});
		channelAdapter.setIsEdit(true);
		channelList.setAdapter(channelAdapter);
		otherAdapter = new DragAdapter(context, new ArrayList());
		otherList.setAdapter(otherAdapter);
		otherList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				addItem(position);
			}
		});
		setTags();
	}

	/** Lays out the user's tags and the others, each list ending in an empty drop place. */
	public void setTags() {
		TagHelper helper = TagHelper.get(getContext());
		List checked = new ArrayList(helper.getCheckedTags(getContext()));
		List others = new ArrayList();
		for (int i = 0; i < helper.getAllTags().size(); i++) {
			Tag tag = (Tag) helper.getAllTags().get(i);
			if (!contains(checked, tag.tag_id)) {
				others.add(tag);
			}
		}
		checked.add(new Tag());
		others.add(new Tag());
		channelAdapter.setListDate(checked);
		otherAdapter.setListDate(others);
		channelAdapter.notifyDataSetChanged();
		otherAdapter.notifyDataSetChanged();
	}

	static boolean contains(List tags, int tagId) {
		for (int i = 0; i < tags.size(); i++) {
			if (((Tag) tags.get(i)).tag_id == tagId) {
				return true;
			}
		}
		return false;
	}

	/** Moves the tag at position of my channels to the others. */
	public void deleteItem(GridView list, View view, int position) {
		if (isMoving) {
			return;
		}
		isMoving = true;
		Tag tag = channelAdapter.getItem(position);
		channelAdapter.getChannnelLst().remove(position);
		channelAdapter.notifyDataSetChanged();
		otherAdapter.addItem(tag);
		post(new PreviousItemLocateRunnable(this));
		post(new UserTagsUpdateRunnable(this));
	}

	/**
	 * A drag: the tag moves to the cell under the finger, and the new order is saved once, half a
	 * second after the last move. The fixed local tags lead and the drop place ends the list:
	 * neither moves.
	 */
	void moveItem(int position, MotionEvent event) {
		if (event.getDownTime() != dragDownTime) {
			dragDownTime = event.getDownTime();
			dragPosition = position;
		}
		int[] at = new int[2];
		channelList.getLocationOnScreen(at);
		int target = channelList.pointToPosition((int) event.getRawX() - at[0], (int) event.getRawY() - at[1]);
		int fixed = TagHelper.get(getContext()).getLocalTagIdsSize();
		if (dragPosition < fixed || target < fixed || target == dragPosition || target == channelAdapter.getCount() - 1) {
			return;
		}
		channelAdapter.exchange(dragPosition, target);
		dragPosition = target;
		removeCallbacks(dragSaveTask);
		postDelayed(dragSaveTask, 500);
	}

	/** Moves the other tag at position to my channels. */
	void addItem(int position) {
		if (isMoving || position == otherAdapter.getCount() - 1) {
			return;
		}
		isMoving = true;
		Tag tag = otherAdapter.getItem(position);
		otherAdapter.getChannnelLst().remove(position);
		otherAdapter.notifyDataSetChanged();
		channelAdapter.addItem(tag);
		post(new LastItemLocateRunnable(this));
		post(new UserTagsUpdateRunnable(this));
	}

	/** Shows the end of list, where the moved tag went. */
	public void moveViewToEnd(GridView list) {
		list.setSelection(list.getCount() - 1);
		isMoving = false;
	}

	/** Saves my channels ("tag_ids", in their order); TagHelper then reloads them. */
	public void updateUserTags() {
		StringBuilder ids = new StringBuilder();
		List tags = channelAdapter.getChannnelLst();
		for (int i = 0; i < tags.size() - 1; i++) {
			ids.append(i == 0 ? "" : ",").append(((Tag) tags.get(i)).tag_id);
		}
		HashMap params = new HashMap();
		params.put("tag_ids", ids.toString());
		Networking.get().makeRequst(Request.Method.POST, URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				TagHelper.get(getContext()).updateCheckedTags();
			}
		}, params);
	}
}
