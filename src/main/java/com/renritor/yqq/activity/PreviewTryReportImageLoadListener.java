/*
 * After a report image loads, sets its height so the bitmap keeps its aspect ratio at the screen
 * width less a fixed margin. The start, failure and cancel callbacks do nothing.
 */
package com.renritor.yqq.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renritor.yqq.app.Utils;

class PreviewTryReportImageLoadListener implements ImageLoadingListener {
	final PreviewTryReportActivity activity;
	final ImageView imageView;

	PreviewTryReportImageLoadListener(PreviewTryReportActivity activity,
			ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String url, View view) {

	}

	@Override
	public void onLoadingFailed(String url, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingComplete(String url, View view, Bitmap loadedImage) {
		int height = loadedImage.getHeight();
		int width = loadedImage.getWidth();
		// 24 dp of horizontal margin, converted to pixels with the screen density.
		float padding = 24 * Utils.getDensity(activity);
		float screenWidth = Utils.getScreenWidth(activity) - padding;
		float newWidth = screenWidth;
		// Scales the height to the target width. With density 2 on a 720 px screen, the width is
		// 720 - 48 = 672, so a 1000x500 bitmap gets height 500*672/1000 = 336.
		float mulHeight = height * newWidth / width;
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		// The cast truncates toward zero, so 336.9 becomes 336.
		lp.height = (int) mulHeight;
	}

	@Override
	public void onLoadingCancelled(String url, View view) {

	}

}
