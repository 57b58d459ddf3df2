/*
 * Serves as a dialog button listener for ConvertGoodsDetailActivity with an empty onClick, leaving
 * the dialog's own behavior unchanged.
 */
package com.renritor.yqq.activity;

import android.content.DialogInterface;

class ConvertGoodsNoOpClickListener implements DialogInterface.OnClickListener{
    final ConvertGoodsDetailActivity activity;
    ConvertGoodsNoOpClickListener(ConvertGoodsDetailActivity a){
        activity=a;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
