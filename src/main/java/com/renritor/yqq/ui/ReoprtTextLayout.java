/*
 * Holds one EditText per report item, in the order the items were added. It reads them back
 * trimmed for the fill-in checks and the joined text. setData and setEditData each clear and
 * rebuild every item.
 */
package com.renritor.yqq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.TryReportDetailData;

import java.util.ArrayList;
import java.util.List;

/**
 * The item texts of a trial report: one title and one edit box per item.
 */
public class ReoprtTextLayout extends LinearLayout {

	/**
	 * Entry i belongs to the i-th item added, and text(i) reads from it.
	 */
	List edits = new ArrayList();

	public ReoprtTextLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public ReoprtTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** words: the item titles. */
	public void setData(List words) {
		removeAllViews();
		edits.clear();
		// A null words list leaves no items.
		for (int i = 0; words != null && i < words.size(); i++) {
			addItem((String) words.get(i), "");
		}
	}

	public void setEditData(TryReportDetailData data) {
		removeAllViews();
		edits.clear();
		for (int i = 0; i < data.report_word.size(); i++) {
			TryReportDetailData.ReportWord word = (TryReportDetailData.ReportWord) data.report_word.get(i);
			addItem(word.title, word.desc);
		}
	}

	void addItem(String title, String desc) {
		TextView titleView = new TextView(getContext());
		titleView.setTextColor(getResources().getColor(R.color.text_color_normal));
		titleView.setText(title);
		addView(titleView);
		EditText edit = new EditText(getContext());
		edit.setHint("不少于30字");
		edit.setText(desc);
		addView(edit);
		edits.add(edit);
	}

	/** True when every item is filled in. */
	public boolean isNUll() {
		for (int i = 0; i < edits.size(); i++) {
			// Returns false at the first item that is blank after trimming; with no items it
			// returns true.
			if (text(i).length() == 0) {
				return false;
			}
		}
		return true;
	}

	/** True when every item has at least 30 characters. */
	public boolean isLessThen30() {
		for (int i = 0; i < edits.size(); i++) {
			// Counts the characters of the trimmed text, so 30 spaces count as 0. With no items it
			// returns true.
			if (text(i).length() < 30) {
				return false;
			}
		}
		return true;
	}

	/** The item texts joined by "|". */
	public String getDesc() {
		String desc = "";
		for (int i = 0; i < edits.size(); i++) {
			// Empty items still keep their place, so "a", "" and "b" give "a||b".
			desc += (i == 0 ? "" : "|") + text(i);
		}
		return desc;
	}

	String text(int i) {
		// Trimmed text, shared by the checks and by getDesc.
		return ((EditText) edits.get(i)).getText().toString().trim();
	}
}
