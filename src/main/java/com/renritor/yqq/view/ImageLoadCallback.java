/*
 * Image loader listener for one comment row. Only a completed load reveals the holder's picture
 * view, so a failed or cancelled load leaves it as the row left it.
 */
package com.renritor.yqq.view;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows a comment row's picture once it has loaded.
 */
class ImageLoadCallback implements ImageLoadingListener {
	final LinearLayoutForListView listView;
	final LinearLayoutForListView.ViewHolder holder;

	ImageLoadCallback(LinearLayoutForListView listView, LinearLayoutForListView.ViewHolder holder) {
		this.listView = listView;
		this.holder = holder;
	}

	public void onLoadingStarted(String imageUri, View view) {
	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// This shows the holder's image view, not the view argument passed in by the loader.
		holder.image.setVisibility(View.VISIBLE);
	}

	public void onLoadingCancelled(String imageUri, View view) {
	}
}
