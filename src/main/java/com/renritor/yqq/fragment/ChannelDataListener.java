/*
 * Parses the channel page response into the SimpleChannelGoodsListFragment. It fills the
 * group-join texts in Utils' static fields, sets the section titles, keeps at most five articles
 * and loads the group-buy goods. Sections with no data have their layouts hidden. All of this runs
 * only when errno is the string "0", and it ends by sending message 0 to fragment.uiHandler.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.data.GroupBuyGoods;
import com.renritor.yqq.network.SimpleResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ChannelDataListener extends SimpleResponseListener {

	final SimpleChannelGoodsListFragment fragment;
	ChannelDataListener(SimpleChannelGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onSucceed(final Object data) {
		// Casts the raw payload to JSONObject and delegates; any other payload type throws
		// ClassCastException.
		onSucceed((JSONObject) data);
	}

	@Override
	public void onSucceed(final JSONObject jsonObject) {
		super.onSucceed(jsonObject);
		String errno = jsonObject.optString("errno");
		// optString returns "" when errno is absent, and that case also skips all parsing and the
		// uiHandler message.
		if(errno.equals("0")){
		    JSONArray articleArray = jsonObject.optJSONArray("data");
            JSONObject wordJsonObject = jsonObject.optJSONObject("words");
            // A successful response must carry the jiaqun and words objects, because their fields
            // are read without checks.
            Utils.intro =  jsonObject.optJSONObject("jiaqun").optString("intro");
            Utils.qun = jsonObject.optJSONObject("jiaqun").optString("qun");
            Utils.qqGroupKey = jsonObject.optJSONObject("jiaqun").optString("android_key");
            fragment.hotTitle = wordJsonObject.optString("24hourHot");
            fragment.hotTitleView.setText(fragment.hotTitle);
		    if(articleArray==null || articleArray.length()==0){
		        fragment.articleLayout.setVisibility(View.GONE);
		    }else{
		        // The hongbao title is set only when at least one article arrived.
		        fragment.hongbaoTitle = wordJsonObject.optString("hongbao");
		        fragment.hongbaoTitleView.setText(fragment.hongbaoTitle);
		        List<Article> articlearr = Article.fromJSONArray(articleArray);
		        int localCount = articlearr.size();
		        if(fragment.articles == null){
		        	fragment.articles = new ArrayList<Article>();
		        }
		        // With more than five articles, the existing list is cleared and refilled with the
		        // first five, so 8 parsed articles leave 5. With five or fewer, the parsed list
		        // replaces the field outright.
		        if(localCount>5){
		        	fragment.articles.clear();
		        	for(int i=0;i<5;i++){
		        		fragment.articles.add(articlearr.get(i));
		        	}
		        }else{
		        	fragment.articles = articlearr;
		        }
		    }
		    JSONArray tuangouArray = jsonObject.optJSONArray("tuangou");
		    // The group-buy layout is hidden when the tuangou array is missing or empty, and also
		    // when parsing it yields no goods.
		    if(tuangouArray!=null && tuangouArray.length()!=0){
                fragment.tuangouTitle = wordJsonObject.optString("tuangou");
                fragment.tuangouTitleView.setText(fragment.tuangouTitle);
			    fragment.groupBuyGoods = GroupBuyGoods.fromJsonArray(tuangouArray);
				if(fragment.groupBuyGoods==null || fragment.groupBuyGoods.size()==0){
					fragment.tuangouLayout.setVisibility(View.GONE);
				}
			}else{
			    fragment.tuangouLayout.setVisibility(View.GONE);
			}
            fragment.uiHandler.sendEmptyMessage(0);
		}
	}


	@Override
	public void onError(final QError error) {
		super.onError(error);
		// Only error code 2 shows the failure toast; it uses the application context, so no
		// activity is needed.
		if (2 == error.getErrorCode()) {
			Toast.makeText(QApplication.getApp(), R.string.prompt_getdata_fail,
					Toast.LENGTH_SHORT).show();
		}
	}
}
