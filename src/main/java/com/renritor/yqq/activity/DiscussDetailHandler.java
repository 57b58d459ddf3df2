/*
 * Turns numbered messages into UI updates for DiscussDetailActivity on its Looper's thread.
 * Messages 0 and 1 come from DiscussInfoResponseListener for a failed or successful topic load, 2
 * reports a sent comment, 3 carries the Bundle built by UploadImageResponseListener after an image
 * upload, and 4 ends a data load. Comment and image state is kept in the activity and in the
 * "myim_id" preferences, which cases 2 and 3 clear and fill. reloadTried is the handler's only own
 * state.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renritor.yqq.R;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.utils.Qoast;

class DiscussDetailHandler extends Handler{
    final DiscussDetailActivity activity;
    /**
     * Limits automatic retries: a failure reloads once, a second failure in a row stops, and a
     * success re-arms it. E.g. fail, reload, fail gives exactly two requests.
     */
    private boolean reloadTried;
    DiscussDetailHandler(DiscussDetailActivity a){
        activity=a;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: // 获取话题信息失败
            {
                activity.disProcess.setVisibility(View.GONE);  //progressBar隐藏
                activity.disImUpdatePic.setImageResource(R.drawable.disscuss_detail_iv_updateimg);
                // A first failure triggers one more load right away.
                if (!reloadTried) {
                    reloadTried = true;
                    activity.loadBbsInfo();  //重新加载话题数据
                }
            }
            break;
            case 1:   // 获取话题信息成功
            {
                activity.disProcess.setVisibility(View.GONE);   //progressBar隐藏
                reloadTried = false;
                activity.fillDiscussInfo();  //填充话题评论
                // Replies requested while the topic was still loading are fetched here, once,
                // after fillDiscussInfo has filled in the topic.
                if (activity.repliesWaiting) {
                    activity.repliesWaiting = false;
                    activity.refreshComments();
                }
            }
            break;
            case 2:  // 评论成功
            {
                activity.disProcess.setVisibility(View.GONE);  //progressBar隐藏
                Qoast.showToast("评论成功"); // 显示评论成功
                // 隐藏keyboard
                InputMethodManager im = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(activity.etInput.getWindowToken(), 0);
                // Reloads the topic so the new comment shows; the resets below return the input to
                // replying to the topic owner with no image attached.
                activity.loadBbsInfo();  // 重新加载数据
                activity.etInput.setClickable(true); // 输入框可以重新被点击
                // Both the plain tag and the keyed tag under et_root_comment are cleared, so no
                // reply target carries over to the next comment.
                activity.etInput.setTag("");
                activity.etInput.setTag(R.id.et_root_comment, null);
                activity.etInput.setText("@楼主："); // 文本回到默认
                activity.selectedIndex = -1;
                activity.replyTarget = null;
                SharedPreferences share = activity.getSharedPreferences(
                        "myim_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.putString("mdData", "");  // 评论发送之后，清除已上传图片的id
                editor.commit();
                activity.disImUpdatePic.setImageResource(R.drawable.disscuss_detail_iv_updateimg);
                activity.refreshComments();
            }
            break;
            case 3: // 上传图片成功
            {
                activity.disProcessIm.setVisibility(View.GONE);  //隐藏progressBar
                // 取出图片id和图片url
                Bundle bund = (Bundle) msg.obj;
                String md5 = bund.getString("mdata");
                SharedPreferences share = activity.getSharedPreferences(
                        "myim_id", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = share.edit();
                editor.putString("mdData", md5); // 保存图片的id
                // The id must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException before the commit on the next line, leaving "mdData"
                // unsaved.
                activity.selectedIndex=Integer.valueOf(md5);
                editor.commit();
                activity.currentImageUrl = bund.getString("im_url"); // 保存图片的url
                // 显示已选中的图片
                UniversalImageLoader.loadImage(activity.disImUpdatePic,activity.currentImageUrl , 0);
            }
            break;
            case 4:
                // Message 4 only forwards to onFinishLoadData and carries no data.
                activity.onFinishLoadData();
                break;
        }
    }
}
