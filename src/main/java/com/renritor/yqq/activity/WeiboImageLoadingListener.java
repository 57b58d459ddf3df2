/*
 * Shares text plus an image through WeiboWrapper once the image for EditImageActivity has loaded.
 * On a non-null bitmap it finds the disk-cache file, stores its path in activity.imagePath and
 * shares with it. A cancelled or failed load only shows a toast, and a null bitmap shares nothing.
 */
package com.renritor.yqq.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renritor.yqq.sns.WeiboWrapper;

class WeiboImageLoadingListener implements ImageLoadingListener {
	final EditImageActivity activity;
	
	final WeiboWrapper wrapper;
	
	final String content;

	WeiboImageLoadingListener(EditImageActivity editimageactivity, WeiboWrapper weibowrapper, String s)
    {
        activity = editimageactivity;
        wrapper = weibowrapper;
        content = s;
    }

	@Override
	public void onLoadingCancelled(String s, View view) {
		System.out.println((new StringBuilder()).append("加载取消").toString());
        Toast.makeText(activity.getApplicationContext(), "分享图片取消加载", Toast.LENGTH_SHORT).show();
	}

	@Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap)
    {
        System.out.println((new StringBuilder()).append("加载完成").toString());
        if(bitmap != null)
        {
            // The cache lookup uses activity.imageUrl, not the loaded URI s, so the shared file is
            // the one cached for the activity's own URL.
            activity.imagePath = ImageLoader.getInstance().getDiscCache().get(activity.imageUrl).getAbsolutePath();
            System.out.println((new StringBuilder()).append("filename = ").append(activity.imagePath).toString());
            wrapper.shareContentWithImage(activity, content, activity.imagePath, "EditImageActivity");
        }
    }

	@Override
	public void onLoadingFailed(String s, View view, FailReason failreason) {
		Toast.makeText(activity.getApplicationContext(), "分享图片加载失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

}
