/*
 * Receives the outcome of loading the share image, then shares the text through WeiboWrapper,
 * passing the disk-cached image file when there is one. The cache path for the loaded URI is
 * stored in activity.imagePath before sharing, so the activity holds the same path that was sent.
 */
package com.renritor.yqq.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.renritor.yqq.sns.WeiboWrapper;

class ArticleImageLoadingListener implements ImageLoadingListener {

	final EditShareArticleActivity activity;

	final WeiboWrapper wrapper;

	final String content;

	ArticleImageLoadingListener(EditShareArticleActivity editsharearticleact,
			WeiboWrapper weibowrapper, String s) {
		activity = editsharearticleact;
		wrapper = weibowrapper;
		content = s;
	}

	/**
	 * A cancelled load still shares with the cached file for the URI, then shows a cancellation
	 * toast.
	 */
	@Override
	public void onLoadingCancelled(String s, View view) {
		activity.imagePath = ImageLoader.getInstance().getDiscCache().get(s)
				.getAbsolutePath();
		System.out.println((new StringBuilder()).append("filename = ")
				.append(activity.imagePath).toString());
		wrapper.shareContentWithImage(activity, content, activity.imagePath,
				"EditShareArticleActivity");
		Toast.makeText(activity.getApplicationContext(), "分享图片取消加载",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		System.out.println((new StringBuilder()).append("加载完成").toString());
		if (bitmap != null) {
			activity.imagePath = ImageLoader.getInstance().getDiscCache().get(s)
					.getAbsolutePath();
			System.out.println((new StringBuilder()).append("filename = ")
					.append(activity.imagePath).toString());
			wrapper.shareContentWithImage(activity, content, activity.imagePath,
					"EditShareArticleActivity");
		} else {
			// A null bitmap shares the text with an empty image path.
			wrapper.shareContentWithImage(activity, content, "",
					"EditShareArticleActivity");
		}
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failreason) {
		Toast.makeText(activity.getApplicationContext(), "分享图片加载失败",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

}
