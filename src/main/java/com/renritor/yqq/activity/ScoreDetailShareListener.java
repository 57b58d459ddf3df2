/*
 * When a share target is picked on the score detail screen, opens EditShareHomeActivity with the
 * chosen content, url and source.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.SelectShareDialog.OnSelectShareListener;

class ScoreDetailShareListener implements OnSelectShareListener {

    final MyScoreDetailActivity scoreDetailActivity;

    ScoreDetailShareListener(MyScoreDetailActivity activity) {
        scoreDetailActivity = activity;
    }

    @Override
    public void onSelectShare(int source, String content, String url) {
        Account.get();
        EditShareHomeActivity.startActivity(scoreDetailActivity, content,
                url, source);
    }

}
