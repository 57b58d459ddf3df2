/*
 * Applies loaded group-buy data to QiangQiangGroupFragment on the handler's thread.
 * QiangQiangGroupResponseListener stores groupData and then sends message 1, so the data is in
 * place when this runs; the handler hides each of the three sections whose list is empty, feeds
 * the lists to their adapters and fills the titles and buttons.
 */
package com.renritor.yqq.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

class QiangQiangGroupHandler extends Handler {

    final QiangQiangGroupFragment fragment;

    QiangQiangGroupHandler(QiangQiangGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:

                // Empty sections are hidden, but their adapters are still given the empty lists
                // below.
                if (fragment.groupData.goodListchongfu.size() == 0) {
                    fragment.repeatSection.setVisibility(View.GONE);
                }

                if (fragment.groupData.goodListshouci.size() == 0) {
                    fragment.firstBuySection.setVisibility(View.GONE);
                }

                if (fragment.groupData.goodListlingyuan.size() == 0) {
                    fragment.freeTrialSection.setVisibility(View.GONE);
                }

                fragment.repeatAdapter.setData(fragment.groupData.goodListchongfu);
                fragment.repeatAdapter.notifyDataSetChanged();

                fragment.firstBuyAdapter.setData(fragment.groupData.goodListshouci);
                fragment.firstBuyAdapter.notifyDataSetChanged();

                fragment.freeTrialAdapter.setData(fragment.groupData.goodListlingyuan);
                fragment.freeTrialAdapter.notifyDataSetChanged();

                fragment.repeatTitle.setText(fragment.groupData.descChongfu);
                fragment.repeatCount.setText(fragment.groupData.descShouci);
                fragment.firstBuyCount.setText(fragment.groupData.descLingyuan);
                // Each button shows its section's total count in red: Html.fromHtml turns the font
                // tag into styled text, so a count of 12 appears as a red 12 inside the label.
                fragment.repeatButton.setText(Html.fromHtml("共<font color='red'>"
                        + fragment.groupData.countChongfu
                        + "</font>件，更多“重复团”点击进入>"));
                fragment.firstBuyButton.setText(Html.fromHtml("共<font color='red'>"
                        + fragment.groupData.countShouci
                        + "</font>件，更多“首次团”点击进入>"));
                fragment.freeTrialButton.setText(Html.fromHtml("共<font color='red'>"
                        + fragment.groupData.countLingyuan
                        + "</font>件，更多“0元试用”点击进入>"));

                break;
        }
        // Other message codes reach only the base Handler, whose handleMessage does nothing.
        super.handleMessage(msg);
    }
}
