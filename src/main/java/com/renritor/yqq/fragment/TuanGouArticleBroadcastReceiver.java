/*
 * Receives local broadcasts for the article fragment. When an article's collection state or its
 * counts change, it redraws articleAdapter.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TuanGouArticleBroadcastReceiver extends BroadcastReceiver {
    final BaseTuanGouArticleFragment fragment;

    TuanGouArticleBroadcastReceiver(BaseTuanGouArticleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals("change_greate")) {// 点赞广播

        } else if (action.equals("change_article_collection")) {
            // 文章收藏或取消收藏

            fragment.articleAdapter.notifyDataSetChanged();

        } else if (action
                .equals("change_article_common_on_count")) {
            // 文章评论数或点赞数更新

            intent.getIntExtra("article_id", 0);

            // No data is reloaded here; notifyDataSetChanged only re-binds the rows from the
            // current mArticles.
            fragment.articleAdapter.notifyDataSetChanged();
        }
    }

}
