/*
 * Resizes a comment image once it has loaded so that it spans the screen width minus 20 times the
 * density, keeping its aspect ratio, and then rebinds the row through adapter.getView with the
 * captured position, view and parent. The start, failure and cancel callbacks do nothing, so a
 * failed load leaves the size unchanged.
 */
package com.renritor.yqq.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renritor.yqq.app.QLog;
import com.renritor.yqq.app.Utils;

class CommentImageLoadingListener implements ImageLoadingListener {

	final CommentsAdapter adapter;
	final CommentsAdapter$ViewHolder holder;
	final int position;
	final View view;
	final ViewGroup parent;
	
	CommentImageLoadingListener(CommentsAdapter adapter, CommentsAdapter$ViewHolder holder, int position, View view, ViewGroup parent) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.view = view;
		this.parent = parent;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View loadedView) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View loadedView,
			FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View loadedView,
			Bitmap loadedImage) {
		int realheight = loadedImage.getHeight();
        int realwidth = loadedImage.getWidth();
        float toWidth = Utils.getScreenWidth(adapter.context) - 20*Utils.getDensity(adapter.context);
        // A row already at the target width is not resized or rebound again. Example: a 1080 px
        // screen with density 3 gives 1020, and a 600x400 bitmap gets height 400*1020/600 = 680.
        if((int)toWidth != holder.image.getLayoutParams().width ){
        	QLog.LOGD("宽度需要调整");
        	holder.image.getLayoutParams().height = (int)(realheight*toWidth/realwidth);
        	holder.image.getLayoutParams().width = (int)toWidth;
        	adapter.getView(position, view, parent);
        }
        
	}

	@Override
	public void onLoadingCancelled(String imageUri, View loadedView) {
	}

}
