/*
 * Builds ViewPager pages of pictures, each a zoomable PhotoView created when the pager asks for it
 * and removed when the pager drops it. The list holds strings: absolute paths become file URIs
 * before loading, and the page view itself is the key object the pager tracks.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.yqq.R;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.photoview.PhotoView;

import java.util.List;

/**
 * Pages of full-screen pictures (paths or urls); a tap on a picture closes the screen.
 */
public class BigImagePagerAdapter extends PagerAdapter {

	Context context;
	final List images;

	public BigImagePagerAdapter(Context context, List images) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view as its key, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoViewHolder holder = new PhotoViewHolder();
		holder.photoView = new PhotoView(context);
		holder.photoView.setOnViewTapListener(new BigImageTapListener(this));
		// Each element must be a String, or this cast fails.
		String image = (String) images.get(position);
		UniversalImageLoader.loadImage(holder.photoView, image.startsWith("/") ? "file://" + image : image,
				R.drawable.empty_image);
		container.addView(holder.photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return holder.photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
