package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Announce;
import com.renritor.yqq.fragment.SimpleAnnouncelGoodsListFragment;
import com.renritor.yqq.ui.TitleView;

/**
 * The goods of an announcement under its title; the title's right button changes the picture
 * mode.
 */
public class AnnounceGoodsListActivity extends BaseFragmentActivity {

	int pictureMode;
	TitleView titleView;

	/** position: the goods to show first, -1 for none. */
	public static void startActivity(Activity activity, Announce announce, int position) {
		Intent intent = new Intent(activity, AnnounceGoodsListActivity.class);
		intent.putExtra("announce", announce);
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_announce_goods_list);
		Announce announce = (Announce) getIntent().getParcelableExtra("announce");
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(announce.title);
		titleView.setOnTitleEventListener(new GoodsListTitleListener(this));
		initMode(QApplication.getApp().getModel());
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.announce_goods_container,
					SimpleAnnouncelGoodsListFragment.newInstance(announce)).commit();
		}
	}

	/** The title's right button shows the mode (level 0 list, 1 big pictures, 2 grid). */
	void initMode(int mode) {
		pictureMode = mode;
		((ImageView) titleView.getRightView()).setImageLevel(mode);
	}
}
