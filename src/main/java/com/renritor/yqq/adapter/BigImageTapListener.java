/*
 * Closes the hosting screen when the user taps the enlarged image; adapter.context must be an
 * Activity, since it is cast to one.
 */
package com.renritor.yqq.adapter;

import android.app.Activity;
import android.view.View;

import com.renritor.yqq.photoview.PhotoViewAttacher;

class BigImageTapListener implements PhotoViewAttacher.OnViewTapListener {
	final BigImagePagerAdapter adapter;
	
	BigImageTapListener(BigImagePagerAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void onViewTap(View view, float x, float y) {
		((Activity)adapter.context).finish();
	}
}
