/*
 * Hosts a SameGoodsListFragment for the url, goods id and type passed in the intent, under a
 * TitleView whose events go to SameGoodsTitleListener. The display model is read from the
 * application at start, and applyModel forwards a model to the fragment. A static noGoodsView
 * points at the empty-list view of the instance most recently resumed. "has__goods" broadcasts go
 * to SameGoodsReceiver for as long as the activity lives.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.fragment.SameGoodsListFragment;
import com.renritor.yqq.ui.TitleView;

/**
 * Related goods (相关推荐) of one goods; the title's right button cycles the picture mode.
 */
public class SameGoodsListActivity extends BaseFragmentActivity {

	/** Shown until the list has goods. */
	static View noGoodsView;
	/**
	 * Read once from QApplication in onCreate.
	 */
	int model;
	SameGoodsListFragment fragment;
	SameGoodsReceiver receiver;

	public static void startActivity(Activity activity, String url, String title, int goodsId, String type) {
		Intent intent = new Intent(activity, SameGoodsListActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("type", type);
		activity.startActivity(intent);
		// Must follow startActivity so that the slide animation applies to this transition.
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_same_goods_list);
		Intent intent = getIntent();
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(intent.getStringExtra("title"));
		titleView.setOnTitleEventListener(new SameGoodsTitleListener(this));
		noGoodsView = findViewById(R.id.same_no_goods);
		model = QApplication.getApp().getModel();
		// goods_id defaults to 0 when the extra is missing.
		fragment = SameGoodsListFragment.newInstance(intent.getStringExtra("url"), intent.getIntExtra("goods_id", 0),
				intent.getStringExtra("type"));
		getSupportFragmentManager().beginTransaction().add(R.id.same_goods_container, fragment).commit();
		receiver = new SameGoodsReceiver(this);
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("has__goods"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-pointed on every resume, so with several instances open the static field follows
		// whichever one is in front.
		noGoodsView = findViewById(R.id.same_no_goods);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		// Cleared only if it still points at this instance's view; if another instance has since
		// taken it over, that instance keeps its reference.
		if (noGoodsView == findViewById(R.id.same_no_goods)) {
			noGoodsView = null;
		}
		super.onDestroy();
	}

	void applyModel(int model) {
		// The fragment is the one added in onCreate, so this must not be called before onCreate
		// has run.
		fragment.setDisplayView(model);
	}
}
