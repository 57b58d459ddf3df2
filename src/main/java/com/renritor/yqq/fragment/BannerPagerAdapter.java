/*
 * Supplies the banner pager's pages from the fragment's loopPictures JSON array. Each page is an
 * ImageView that loads the picture's image_url with a placeholder and gets a BannerTouchListener
 * for that picture. Nothing is cached; pages are built and removed as the pager asks.
 */
package com.renritor.yqq.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.network.UniversalImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class BannerPagerAdapter extends PagerAdapter {
	final SimpleArticleGoodsListFragment fragment;
	
	BannerPagerAdapter(SimpleArticleGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		// A null array gives zero pages, so the pager can be bound before the banner response
		// arrives.
		return (fragment.loopPictures != null) ? fragment.loopPictures.length() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// The ImageView itself is the key object returned by instantiateItem, so a page matches
		// its key only by identity.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
	    ImageView img = new ImageView(fragment.mActivity);
		try {
			JSONObject picture = (JSONObject) fragment.loopPictures.get(position);
			String url = picture.optString("image_url");
			
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			UniversalImageLoader.loadImage(img, url,
					R.drawable.preloading_daily_landscape);
			img.setOnTouchListener(new BannerTouchListener(fragment,
					fragment.getActivity(), picture));
			// If reading the picture throws, the view is returned without being added to the
			// container.
			container.addView(img);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	    return img;
	}
}
