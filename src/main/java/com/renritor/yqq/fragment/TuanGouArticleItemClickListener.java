/*
 * Opens a tapped article through ArticleTuangouActivity.itemClickTo. It passes an index into
 * mArticles together with the fragment's categoryId and sourceType.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.activity.ArticleTuangouActivity;

class TuanGouArticleItemClickListener implements AdapterView.OnItemClickListener {
    final BaseTuanGouArticleFragment fragment;

    TuanGouArticleItemClickListener(BaseTuanGouArticleFragment f) {
        this.fragment = f;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id) {

        // Subtracting one treats the first position as a header row: position 1 maps to mArticles
        // index 0.
        ArticleTuangouActivity.itemClickTo(fragment.mArticles, position - 1, fragment.categoryId, fragment.sourceType);
    }

}
