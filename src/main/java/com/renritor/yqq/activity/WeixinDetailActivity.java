/*
 * Shows one WeChat seller's details from a serialized WeixinData extra and loads the avatar with a
 * default drawable. A click on the copy button passes the WeChat id to Utils.copy and shows a
 * toast.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.WeixinData;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.ui.TitleView;

/**
 * One WeChat seller ("weixin"): avatar, name, WeChat id, QQ and description; the button copies the
 * WeChat id.
 */
public class WeixinDetailActivity extends BaseActivity {

	/**
	 * Not null after onCreate: a missing extra is replaced by an empty WeixinData so the views
	 * below can still be filled.
	 */
	WeixinData weixin;

	public static void startActivity(Activity activity, WeixinData weixin, String from) {
		Intent intent = new Intent(activity, WeixinDetailActivity.class);
		intent.putExtra("weixin", weixin);
		intent.putExtra("from", from);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixin_detail);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		weixin = (WeixinData) getIntent().getSerializableExtra("weixin");
		if (weixin == null) {
			weixin = new WeixinData();
		}
		// The title bar and the name view both show weixin_name.
		titleView.setTitleText(weixin.weixin_name);
		((TextView) findViewById(R.id.name)).setText(weixin.weixin_name);
		((TextView) findViewById(R.id.id)).setText("微信号：" + weixin.weixin_id);
		((TextView) findViewById(R.id.qq)).setText("QQ：" + weixin.qq);
		((TextView) findViewById(R.id.desc)).setText(weixin.desc);
		// R.drawable.avatar is passed to the loader as the placeholder image.
		UniversalImageLoader.loadImage((ImageView) findViewById(R.id.image), weixin.wx_avatar_img, R.drawable.avatar);
		findViewById(R.id.copy_weixin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The id is read from the field at click time.
				Utils.copy(weixin.weixin_id);
				Toast.makeText(WeixinDetailActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
