/*
 * Handles the server reply for the user's shared articles. A reply with a non-null data field
 * stores that array on the fragment and passes it on to getArticleInfo; otherwise, and on errors
 * with code 2, the loading view is stopped and a toast is shown.
 */
package com.renritor.yqq.fragment;

import android.widget.Toast;

import com.renritor.yqq.app.QError;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

class MySharedArticleResponseListener extends SimpleResponseListener {

    final MySharedArticleFragment fragment;

    MySharedArticleResponseListener(MySharedArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(JSONObject jsonObject) {
        super.onSucceed(jsonObject);

        // isNull is also true when the key is absent, so a missing data field takes the empty
        // branch.
        if (!jsonObject.isNull("data")) {
            fragment.articleArray = jsonObject.optJSONArray("data");
            fragment.getArticleInfo(fragment.articleArray);
        } else {
            fragment.loadingView.hideAction(false);
            fragment.loadingView.setLoading(false);
            Toast.makeText(fragment.getActivity(),
                    "还没有分享的文章哦", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(QError error) {
        super.onError(error);

        // Other error codes only get the base class handling, leaving the loading view as it was.
        if (2 == error.getErrorCode()) {
            Toast.makeText(fragment.getActivity(), 2131100028, Toast.LENGTH_SHORT).show();
            fragment.loadingView.hideAction(false);
            fragment.loadingView.setLoading(false);
        }
    }
}
