/*
 * Shows a SubscribeChannlesFragment for one parent channel. The parent channel id comes from the
 * intent on a first start and from saved state after recreation; onSaveInstanceState writes it
 * back under the same key. If ChannelsHelper has no channel for that id, the screen finishes
 * instead of showing anything.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.ChannelsHelper;
import com.renritor.yqq.fragment.SubscribeChannlesFragment;
import com.renritor.yqq.ui.TitleView;

public class SubscribeChannlesActivity extends BaseFragmentActivity {
	private TitleView titleView;
	private int parentChannelId;
	private Fragment fragment;

	public static void startActivity(Activity activity, int parentChannelId) {
		Intent intent = new Intent(activity, SubscribeChannlesActivity.class);
		intent.putExtra("parent_channel_id", parentChannelId);
		activity.startActivity(intent);
		activity.overridePendingTransition(2131034161, 2131034164);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(2130968714);

		titleView = (TitleView) findViewById(R.id.title);
		titleView.hideRight();
		if (arg0 == null) {
			// A missing extra reads as 0.
			parentChannelId = getIntent().getIntExtra("parent_channel_id", 0);//获取传递过来的频道ID
		} else {
			// getInt returns 0 if the key is absent.
			parentChannelId = arg0.getInt("parent_channel_id");
		}
		Channel channel = ChannelsHelper.get(this).getChannelById(
				parentChannelId);//根据ID获取该频道
		// For example, an id of 0 from a missing extra finishes the screen, unless some channel
		// has id 0.
		if (channel == null) {
			finish();
		} else {
			titleView.setTitleText(channel.dataBean.name);
			if (fragment == null
					|| !(fragment instanceof SubscribeChannlesFragment)) {
				fragment = SubscribeChannlesFragment
						.newInstance(parentChannelId);
			}

			// replace removes any fragment restored into the container, so only this one remains.
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content, fragment).commit();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("parent_channel_id", parentChannelId);
	}

	@Override
	public void finish() {
		super.finish();
		// Applied after finishing, to set the closing animation.
		overridePendingTransition(2131034159, 2131034166);

	}

}
