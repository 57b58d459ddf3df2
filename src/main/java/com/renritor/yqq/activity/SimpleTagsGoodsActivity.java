/*
 * Shows goods for a list of tags inside a TagsGoodsCommonFragment. Two static launchers put tags,
 * url and title into the intent; only the longer one adds size and tag id, so the shorter path
 * reads both as 0. onCreate registers a local "has__goods" receiver, which onDestroy removes, and
 * reads all extras through initView. It then reuses a fragment already in the container or adds a
 * new one, and finally pushes size and tag id into that fragment.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.TagsGoodsCommonFragment;
import com.renritor.yqq.ui.TitleView;

import java.util.ArrayList;
import java.util.List;

public class SimpleTagsGoodsActivity extends BaseFragmentActivity {

	private TitleView titleView;
	private CheckedTextView titleText;
	private TagsGoodsCommonFragment commonFragment;
	private List tags;
	private String title;
	private int size;
	private int newTagId;
	private String url;
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
		}
	};
	/**
	 * Held per instance.
	 */
	private ImageView rightIcon;
	
	
	/**
	 * tags must be an ArrayList at runtime because of the cast, or a ClassCastException follows.
	 * Its elements are written as Parcelables.
	 */
	public static void startActivity(Activity activity,List tags, String url,String title,int size,int tagId) {
		 Intent intent = new Intent(activity, SimpleTagsGoodsActivity.class);
		 intent.putParcelableArrayListExtra("tags", (ArrayList)tags);
		 intent.putExtra("url", url);
		 intent.putExtra("title", title);
		 intent.putExtra("size", size);
		 intent.putExtra("newTag_TagId", tagId);
		 activity.startActivity(intent);
		 activity.overridePendingTransition(2131034161, 2131034164);
	 }
	

	
	/**
	 * This form omits size and newTag_TagId, so onCreate falls back to 0 for both.
	 */
	public static void startActivity(Activity activity,List tags, String url,String title) {
		 Intent intent = new Intent(activity, SimpleTagsGoodsActivity.class);
		 intent.putParcelableArrayListExtra("tags", (ArrayList)tags);
		 intent.putExtra("url", url);
		 intent.putExtra("title", title);
		 activity.startActivity(intent);
		 activity.overridePendingTransition(2131034161, 2131034164);
	 }
	

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(2130968661);
		
		 IntentFilter filter = new IntentFilter();
         filter.addAction("has__goods");
         LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                 refreshReceiver, filter);
		
		// Must come before the fragment lookup, since it fills tags, url, size and newTagId, which
		// the code below uses.
		initView();
		FragmentManager manager = getSupportFragmentManager();
		// After a recreation the restored fragment is found here and reused, so a second one is
		// not stacked on top.
		commonFragment = (TagsGoodsCommonFragment) manager.findFragmentById(2131558678);
		if (commonFragment == null) {
			FragmentTransaction ft = manager.beginTransaction();
			commonFragment = TagsGoodsCommonFragment.newInstance(tags,url,0);
			ft.add(2131558678, commonFragment);
			ft.commit();
		}
		// Both values are applied to a reused fragment as well as a new one, so the current
		// intent's values reach it either way.
		commonFragment.setSize(size);
		commonFragment.setNewTag_TagId(newTagId);
		
	}
	
	public void initView() {

		Intent intent = getIntent();
		tags = intent.getParcelableArrayListExtra("tags");
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		// Both numeric extras default to 0 when the short launcher was used.
		size = intent.getIntExtra("size", 0);
		newTagId = intent.getIntExtra("newTag_TagId", 0);
		
		titleView = (TitleView) findViewById(R.id.title);
		rightIcon = (ImageView)titleView.getRightView();
		titleText = (CheckedTextView) titleView.getTitle();
		titleText.setText(title);
		rightIcon.setVisibility(View.GONE);
	}
	
	
public String getTheTitle() {
	return titleText.getText().toString();
}
	
	

	@Override
	public void finish() {
		super.finish();
	}

	

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(
                refreshReceiver);
		super.onDestroy();
	}

}
