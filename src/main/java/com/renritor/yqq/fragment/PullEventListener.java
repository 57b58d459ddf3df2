/*
 * Listener for pull events on the home fragment's pull-to-refresh list; its handler takes no
 * action for any state or direction.
 */
package com.renritor.yqq.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

class PullEventListener implements OnPullEventListener
{
	final SubscribeHomeFragment	fragment;
	
	PullEventListener(SubscribeHomeFragment f){		
		fragment = f;
	}
	
	@Override
	public void onPullEvent(PullToRefreshBase refreshView, State state, Mode direction)
	{
	}
}
