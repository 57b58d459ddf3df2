/*
 * Forwards taps on the article list to MySharedArticleActivity.itemClickTo, passing the activity's
 * article list, click context and click source along with a shifted position.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ArticleItemClickListener implements OnItemClickListener {

    final MySharedArticleActivity articleActivity;

    ArticleItemClickListener(MySharedArticleActivity shareActivity) {
        this.articleActivity = shareActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
                            long arg3) {
        // List positions run one ahead of mArticles indexes, so a tap at position 3 opens article
        // index 2; a tap at position 0 gives -1, which is passed on as is.
        int position = arg2 - 1;

        MySharedArticleActivity.itemClickTo(articleActivity.mArticles, position,
                articleActivity.clickContext, articleActivity.clickSource);
    }
}
