/*
 * Local broadcast receiver for the channel fragment. "model_change" redisplays the fragment with
 * the app's current model, but only with a network connection. Two layout toggles act only when
 * the current tag id is 66: they show or hide a layout and refresh the list.
 * "refresh_seven_father_tag" reloads that tag.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.IShowHint;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.network.NetWorkHelper;
import com.renritor.yqq.utils.Qoast;

class ChannelReceiver extends BroadcastReceiver {
	final SimpleChannelGoodsListFragment fragment;
	
	ChannelReceiver(SimpleChannelGoodsListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {



		String action = intent.getAction();
		if (action.equals("model_change")) {
			final Context mContext = fragment.getActivity();
			// Without a connection the activity, cast to IShowHint, shows a hint, and the display
			// is not changed.
			if (!NetWorkHelper.IsHaveInternet(mContext)) {
				if (mContext != null)
					((IShowHint) mContext).showHint(mContext
							.getString(R.string.check_input));
				return;
			}
			
			fragment.setDisplayView(QApplication.getApp().getModel(), false);
		}else if(action.equals("change_welfare_layout")){// show or hide the welfare layout of tag 66
			if(fragment.currentTag.tag_id == 66){
				boolean isOpen = SettingsManager.getBoolean(fragment.mActivity, "welfare_layout_is_open", true);
				if(isOpen){
					// The welfare layout is shown only when the setting is open and there is at
					// least one welfare entry; with none, a toast says so.
					if(fragment.welfareList!=null && fragment.welfareList.size()>=1){
						fragment.welfareLayout.setVisibility(View.VISIBLE);
					}else {
						Qoast.showToast("暂无福利信息");
					}
				}else {
					fragment.welfareLayout.setVisibility(View.GONE);
				}
			
				fragment.refreshListData();
			}
		}else if(action.equals("refresh_seven_father_tag")){
			try {
				// Any exception from the reload is printed and swallowed so the receiver returns
				// normally.
				fragment.refreshSevenFatherTag();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if(action.equals("change_day_goods_layout")){// show or hide the 24-hour goods layout of tag 66
			
			if(fragment.currentTag.tag_id == 66){
				// Message 2 is queued for the handler, which applies the same size-3 and setting
				// rules again after this method returns.
				fragment.uiHandler.sendEmptyMessage(2);
				boolean isOpen = SettingsManager.getBoolean(fragment.mActivity, "day_goods_layout_is_open", true);
				if(isOpen){
					if(fragment.dayGoodsList!=null && fragment.dayGoodsList.size()>=3){
						fragment.dayGoodsLayout.setVisibility(View.VISIBLE);
					}else {
						Qoast.showToast("暂无24小时畅销商品");
					}
				}else {
					fragment.dayGoodsLayout.setVisibility(View.GONE);
				}
				
				fragment.refreshListData();
			}
		}
	}
}
