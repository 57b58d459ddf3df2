/*
 * Serves as a dialog button listener for ConvertGoodsDetailActivity whose onClick does nothing, so
 * any closing is left to the dialog.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class ConvertGoodsCancelClickListener implements DialogInterface.OnClickListener {
    final ConvertGoodsDetailActivity activity;
    ConvertGoodsCancelClickListener(ConvertGoodsDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
