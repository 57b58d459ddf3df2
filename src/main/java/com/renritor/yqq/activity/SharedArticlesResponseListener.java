/*
 * Handles the response to the shared-articles request. When data is present it is stored on the
 * activity and parsed into articles; otherwise the load-more footer is reset and the user is told
 * no articles have been shared yet.
 */
package com.renritor.yqq.activity;

import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class SharedArticlesResponseListener extends SimpleResponseListener {

    final MySharedArticleActivity articleActivity;

    SharedArticlesResponseListener(MySharedArticleActivity shareActivity) {
        this.articleActivity = shareActivity;
    }

    @Override
    public void onSucceed(Object obj) {
        // Casts the response and delegates to the JSONObject overload, which runs the base class
        // handling first.
        onSucceed((JSONObject)obj);
    }

    @Override
    public void onSucceed(JSONObject response) {
        super.onSucceed(response);
        // isNull is true both for a missing key and for an explicit null, so either case counts as
        // having no articles.
        if (!response.isNull("data")) {
            articleActivity.articleData = response.optJSONArray("data");
            articleActivity.getArticleInfo(articleActivity.articleData);
        } else {
            // hideAction(false) and setLoading(false) take the footer out of its loading state.
            articleActivity.loadMoreView.hideAction(false);
            articleActivity.loadMoreView.setLoading(false);
            Toast.makeText(articleActivity, "还没有分享的文章哦", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onError(QError error) {
        super.onError(error);
        // Only code 2, no network, resets the footer; other errors leave it as it was after the
        // base class handled them.
        if (2 == error.getErrorCode()) {
            Toast.makeText(articleActivity, R.string.network_not_available,
                    Toast.LENGTH_SHORT).show();
            articleActivity.loadMoreView.hideAction(false);
            articleActivity.loadMoreView.setLoading(false);
        }
    }

}
