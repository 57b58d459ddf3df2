/*
 * Opens a shared article when a list row is tapped, handing the fragment's article list, list type
 * and list id to MySharedArticleActivity.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.renritor.yqq.activity.MySharedArticleActivity;

class MySharedArticleItemClickListener implements OnItemClickListener {

    final MySharedArticleFragment fragment;

    MySharedArticleItemClickListener (MySharedArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The row position is shifted down by one before use, so tapped position 1 selects
        // mArticles index 0.
        MySharedArticleActivity.itemClickTo(fragment.mArticles,
                position - 1, fragment.listType, fragment.listId);
    }
}
