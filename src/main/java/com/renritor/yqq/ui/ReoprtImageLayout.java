/*
 * Keeps three parallel lists with one entry per slot: the picture view, the description box and
 * the picture url, where an empty url means no picture yet. setData and setEditData rebuild all
 * slots, and tapping a picture asks the handler either to add one or to show the url. refreshImage
 * fills a slot once its picture is uploaded, and imageIsNUll and getDesc read the lists back.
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
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.ReportImageData;
import com.renritor.yqq.data.TryReportDetailData;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The picture slots of a trial report: a title, a picture (tap: pick one, or view it once set) and
 * a description per slot. The handler gets IMAGE_ADD (arg1 = slot) or IMAGE_SHOW (obj = url).
 */
public class ReoprtImageLayout extends LinearLayout {

	public static final int IMAGE_ADD = 0;
	public static final int IMAGE_SHOW = 1;

	/**
	 * images, edits and urls share indexes; addSlot and clearSlots keep all three the same length.
	 */
	List images = new ArrayList();
	List edits = new ArrayList();
	List urls = new ArrayList();
	Handler handler;

	public ReoprtImageLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ReoprtImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** titles: the slot titles. */
	public void setData(List titles, Handler handler) {
		// The handler is stored before the slots are built, because their click listeners read
		// this field at tap time.
		this.handler = handler;
		clearSlots();
		// A null titles list leaves no slots.
		for (int i = 0; titles != null && i < titles.size(); i++) {
			addSlot((String) titles.get(i), "", "");
		}
	}

	public void setEditData(TryReportDetailData data, Handler handler) {
		this.handler = handler;
		clearSlots();
		for (int i = 0; i < data.report_image.size(); i++) {
			ReportImageData image = (ReportImageData) data.report_image.get(i);
			// Edit slots are titled by number, so the second picture becomes 图片2.
			addSlot("图片" + (i + 1), image.img_url, image.desc);
		}
	}

	void clearSlots() {
		removeAllViews();
		images.clear();
		edits.clear();
		urls.clear();
	}

	void addSlot(String title, String url, String desc) {
		// The slot's index is its position in the lists, taken before the lists grow below.
		final int index = images.size();
		TextView titleView = new TextView(getContext());
		titleView.setTextColor(getResources().getColor(R.color.text_color_normal));
		titleView.setText(title);
		addView(titleView);
		ImageView image = new ImageView(getContext());
		image.setImageResource(R.drawable.cameragreen);
		addView(image, new LayoutParams(dp(80), dp(80)));
		image.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The url is read at tap time, so once refreshImage sets a picture, a tap shows it
				// instead of asking for a new one.
				String url = (String) urls.get(index);
				if (url.length() == 0) {
					// arg1 carries the slot index so the handler can pass it back to refreshImage.
					handler.sendMessage(Message.obtain(handler, IMAGE_ADD, index, 0));
				} else {
					handler.sendMessage(Message.obtain(handler, IMAGE_SHOW, url));
				}
			}
		});
		EditText edit = new EditText(getContext());
		edit.setHint("图片描述");
		edit.setText(desc);
		addView(edit);
		images.add(image);
		edits.add(edit);
		urls.add(url);
		if (url.length() > 0) {
			// The camera drawable stays as the placeholder until the picture loads.
			UniversalImageLoader.loadImage(image, url, R.drawable.cameragreen);
		}
	}

	int dp(int dp) {
		// Converts dp to pixels: 80 dp at density 2.0 gives 160 pixels, and the cast drops any
		// fraction.
		return (int) (dp * Utils.getDensity(getContext()));
	}

	/** Shows the uploaded picture of slot index (urls: the url of each slot). */
	public void refreshImage(int index, List urls) {
		// Takes entry index of the caller's list, so that list must also be indexed by slot.
		this.urls.set(index, urls.get(index));
		UniversalImageLoader.loadImage((ImageView) images.get(index), (String) urls.get(index), R.drawable.cameragreen);
	}

	/** True when every slot has a picture. */
	public boolean imageIsNUll() {
		for (int i = 0; i < urls.size(); i++) {
			// Returns false at the first slot without a url; with no slots it returns true.
			if (((String) urls.get(i)).length() == 0) {
				return false;
			}
		}
		return true;
	}

	/** The slot descriptions joined by "|". */
	public String getDesc() {
		String desc = "";
		for (int i = 0; i < edits.size(); i++) {
			// Descriptions are trimmed, and empty ones still keep their place, so "a", "" and "b"
			// give "a||b".
			desc += (i == 0 ? "" : "|") + ((EditText) edits.get(i)).getText().toString().trim();
		}
		return desc;
	}
}
