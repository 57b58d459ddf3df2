/*
 * Handles the title bar of the attention-goods list: back closes the activity and the right button
 * opens MyCartActivity.
 */
package com.renritor.yqq.activity;

import com.renritor.yqq.ui.TitleView;

class AttentionGoodsTitleListener
    implements TitleView.OnTitleEventListener
{

    final AttentionGoodsListActivity activity;

    AttentionGoodsTitleListener(AttentionGoodsListActivity attentiongoodslistactivity)
    {
        activity = attentiongoodslistactivity;
    }

    public void onBackClick()
    {
        activity.finish();
    }

    public void onRightClick()
    {
        MyCartActivity.startActivity(activity);
    }
}
