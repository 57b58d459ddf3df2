/*
 * Handles the banner request's response: on success it stores the data array on the fragment and
 * builds the banner from it. A null data field shows a hint toast instead. On error, only code 2
 * shows a hint.
 */
package com.renritor.yqq.fragment;

import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class BannerResponseListener extends SimpleResponseListener {
	final SimpleArticleGoodsListFragment  fragment;
	
	BannerResponseListener(SimpleArticleGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSucceed(JSONObject c) {
		super.onSucceed(c);
		
		if(!c.isNull("data")){
			try {
				// The array is stored on the fragment before the banner is built, because the
				// pager adapter and handler read loopPictures directly.
				fragment.loopPictures = c.getJSONArray("data");
				fragment.initLoopPictureList(fragment.loopPictures);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else {
			Toast.makeText(fragment.getActivity(),
					R.string.check_yingying_www, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onError(QError error) {
		super.onError(error);
		
		// Error codes other than 2 show nothing beyond what the base listener does.
		if (2 == error.getErrorCode()) {
			Toast.makeText(fragment.getActivity(),
					R.string.check_input, Toast.LENGTH_SHORT).show();
		}
	}
}
