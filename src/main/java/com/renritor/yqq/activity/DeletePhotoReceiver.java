/*
 * Resets the comment image attachment when a "delete_photo" broadcast arrives, the same cleanup
 * DiscussDetailHandler does after a comment is sent.
 */
package com.renritor.yqq.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renritor.yqq.R;

class DeletePhotoReceiver extends BroadcastReceiver{
    final DiscussDetailActivity activity;
    DeletePhotoReceiver(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("delete_photo")) {
            // -1 means no image is attached; the empty "mdData" value below clears the stored
            // image id, and the placeholder drawable replaces the preview.
            activity.selectedIndex = -1;
            SharedPreferences share = activity.getSharedPreferences("myim_id", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            editor.putString("mdData", "");
            editor.commit();
            activity.disImUpdatePic.setImageResource(R.drawable.disscuss_detail_iv_updateimg);
        }
    }
}
