/*
 * Toggles following for one channel row from its status icon, after checking for a connection and
 * for a logged-in account.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.ChannelsHelper;
import com.renritor.yqq.network.NetWorkHelper;

class FollowClickListener implements View.OnClickListener {

	final Channel channel;
	final  ChannelListAdapter adapter;
	FollowClickListener(ChannelListAdapter adapter,Channel channel){
		this.adapter = adapter;
		this.channel = channel;
	}
	@Override
	public void onClick(final View v) {
		// When offline, the hosting activity must implement IShowHint, because it is cast to that
		// type to show the failure hint.
		if (!NetWorkHelper.IsHaveInternet(adapter.fragment.getActivity())) {
			((IShowHint) adapter.fragment.getActivity()).showHint(adapter.fragment.getActivity().getString(R.string.prompt_getdata_fail));
			return;
		}
		if (!Account.get().isLogined()) {
			adapter.fragment.showLoginDialog();
			return;
		}
		// The local status and the icon both flip before the subscribe request is sent, so the row
		// changes at once.
		boolean follow = !channel.isFollowed();
		channel.setStatus(follow);
		((ImageView) v).setImageResource(follow ? R.drawable.qiun_status_active : R.drawable.qiun_status_inactive);
		ChannelsHelper.get(adapter.fragment.getActivity()).subscribeChannel(channel.dataBean.id, follow);
	}
	
}
