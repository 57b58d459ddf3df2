/*
 * Serves as a dialog listener for ConvertGoodsDetailActivity whose onClick is empty, so pressing
 * it changes no activity state.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class ConvertGoodsDismissClickListener implements DialogInterface.OnClickListener {
    final ConvertGoodsDetailActivity activity;
    ConvertGoodsDismissClickListener(ConvertGoodsDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
