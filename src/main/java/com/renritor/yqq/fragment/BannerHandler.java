/*
 * Drives the banner's automatic rotation: each message moves the pager one page forward and posts
 * the next step three seconds later.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final SimpleArticleGoodsListFragment fragment;
	
	BannerHandler(SimpleArticleGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Wraps past the last page: with 4 pictures and page 3 showing, (3 + 1) % 4 = 0 returns to
		// the first page.
		int index = (fragment.loopPager.getCurrentItem() + 1) % fragment.loopPictures.length();
		
		fragment.loopPager.setCurrentItem(index);
		// Each message schedules the following one, so the loop keeps running until its callbacks
		// are removed, as the touch listener does on touch-down.
		postDelayed(new BannerAdvanceRunnable(fragment), 3000);
	}
}
