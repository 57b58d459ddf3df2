/*
 * Touch handling for one banner picture. Touch-down pauses the fragment's auto-rotation and
 * records position and time. Touch-up or cancel restarts rotation after three seconds. A touch-up
 * counts as a tap only at the same point and in under 500 ms; a tap opens the article's detail
 * page and sends a read-count request for the picture.
 */
package com.renritor.yqq.fragment;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.renritor.yqq.activity.ArticleDetailActivity;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.network.Networking;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class BannerTouchListener implements View.OnTouchListener {
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to tell a tap from a swipe or long press.
     */
    private int downX, downY;
    private long downTime;
	final SimpleArticleGoodsListFragment fragment;

	private Context context;
	private JSONObject article;
	
	public BannerTouchListener(SimpleArticleGoodsListFragment fragment,
			Context context, JSONObject article) {
		this.fragment = fragment;
		this.context = context;
		this.article = article;
	}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			System.out.println("停止播放");
			// Clearing every pending callback and message on the loop handler stops auto-advance
			// while the finger is down.
			fragment.loopHandler.removeCallbacksAndMessages(null);
			
        	downX = (int) event.getX();
        	downY = (int) event.getY();
	       	downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			System.out.println("开始播放");
			fragment.loopHandler.postDelayed(new BannerAdvanceRunnable(
					fragment), 3000);
			
            int upX = (int) event.getX();
            int upY = (int) event.getY();
            
            // a quick tap without movement opens the article
            if (downX == upX && downY == upY 
            		&& System.currentTimeMillis() - downTime < 500) {
				String articleUrl = "http://app.example/index.php/AppWeb/FxArticle/articleDetail/";
				String articleParams = new StringBuilder()
						.append("?usersign=")
						.append(Account.get().getUser_sign())
						.append("&article_id=")
						.append(article.optString("article_id"))
						.append("&qid=" + QApplication.FromArticleList)
						.append("&device_id=")
						.append(Utils.getDeviceUniqueID())
						.append("&degenerate=true")
						.toString();
				ArticleDetailActivity.startActivity(context, articleUrl + articleParams, null, null, article.optString("article_id"));
				// The read count is keyed by the picture's "id" field, not the article_id used for
				// the page.
				recordReadCount(article.optString("id"));
				System.out.println("beidianjile");
            }
		break;
		// A cancelled gesture also restarts rotation; otherwise the banner would stay paused after
		// an interrupted touch.
		case MotionEvent.ACTION_CANCEL:
			fragment.loopHandler.postDelayed(new BannerAdvanceRunnable(
					fragment), 3000);
			break;
		}
		
		// Consuming every event is what makes ACTION_UP and ACTION_CANCEL arrive after
		// ACTION_DOWN.
		return true;
	}
	
	private void recordReadCount(String pictureId){
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", pictureId);
		
		String url = String.format("http://app.example/index.php/Mobile/Fx/addLoopPictureReadNum");
		Networking.get().makeRequst(1, url,
				new ReadCountResponseListener(this), params);
	}
}
