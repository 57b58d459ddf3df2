/*
 * Shows the pictures from the "source" extra in a ViewPager, opened at "index", and builds an
 * options dialog when the more button is clicked. BigPictureClickListener passes clicks to
 * onViewClick. The dialog's delete and cancel rows call back into this activity through their own
 * listeners.
 */
package com.renritor.yqq.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.adapter.BigImagePagerAdapter;
import com.renritor.yqq.app.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * Pictures full screen ("source" paths or urls, from "index"); a tap closes, the more button
 * offers to delete the picked picture.
 */
public class ShowBigPictureActivity extends BaseFragmentActivity {

	ViewPager pager;
	/**
	 * Replaced by a new dialog on every click of the more button.
	 */
	Dialog optionsDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_picture);
		ArrayList source = getIntent().getStringArrayListExtra("source");
		int index = getIntent().getIntExtra("index", 0);
		pager = (ViewPager) findViewById(R.id.big_picture_pager);
		pager.setAdapter(new BigImagePagerAdapter(this, source));
		// Clamped so that an index past the end opens the last picture, e.g. index 5 with 3
		// pictures opens item 2.
		pager.setCurrentItem(Math.min(index, source.size() - 1));
		findViewById(R.id.big_picture_more).setOnClickListener(new BigPictureClickListener(this));
	}

	void onViewClick(View v) {
		if (v.getId() == R.id.big_picture_more) {
			optionsDialog = new Dialog(this);
			optionsDialog.setContentView(R.layout.dialog_big_picture_options);
			optionsDialog.findViewById(R.id.big_picture_delete).setOnClickListener(new BigPictureDeleteListener(this));
			optionsDialog.findViewById(R.id.big_picture_cancel).setOnClickListener(new BigPictureDismissListener(this));
			optionsDialog.show();
		}
	}
}
