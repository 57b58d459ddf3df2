/*
 * Collects an id, an optional qq value and two uploaded pictures, then posts them as one publish
 * request. onActivityResult uploads each picked picture at once as a multipart request, and its
 * upload and error listeners receive this activity. publish later sends the activity's avatarImgId
 * and qrCodeImgId fields. publish checks only that the id is filled in, shows a progress dialog
 * and leaves the reply to PublishWeixinResponseListener.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.network.MultipartRequest;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.TitleView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Publishing my WeChat id: the WeChat id and QQ, an avatar and a QR code picture (each uploaded as
 * it is picked, WsApp/uploadImg), saved with WsApp/publishWeixin.
 */
public class PublishWeixinActivity extends BaseActivity {

	/**
	 * Request code of startActivityForResult, for callers that wait on this screen's result.
	 */
	static final int REQUEST_PUBLISH = 101;
	static final int RESULT_CODE_WEIXIN = 102;
	/**
	 * Request codes passed to the image picker; onActivityResult uses them to tell which picture
	 * came back.
	 */
	static final int PICK_AVATAR = 1;
	static final int PICK_QR = 2;
	static final String UPLOAD_URL = "http://api.example/index.php/Mobile/WsApp/uploadImg";
	static final String PUBLISH_URL = "http://api.example/index.php/Mobile/WsApp/publishWeixin";

	TitleView titleView;
	EditText weixinEdit;
	EditText qqEdit;
	Dialog progressDialog;
	/**
	 * Both stay 0 until set; publish sends them as strings, so a missing upload goes out as "0".
	 */
	int avatarImgId;
	int qrCodeImgId;
	String from;

	public static void startActivity(Activity activity, String weixinData, String from) {
		Intent intent = new Intent(activity, PublishWeixinActivity.class);
		intent.putExtra("weixinData", weixinData);
		intent.putExtra("from", from);
		activity.startActivity(intent);
	}

	public static void startActivityForResult(Activity activity, String weixinData) {
		Intent intent = new Intent(activity, PublishWeixinActivity.class);
		intent.putExtra("weixinData", weixinData);
		activity.startActivityForResult(intent, REQUEST_PUBLISH);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_weixin);
		from = getIntent().getStringExtra("from");
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle(R.string.publish_weixin);
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		weixinEdit = (EditText) findViewById(R.id.weixin_edit);
		qqEdit = (EditText) findViewById(R.id.qq_edit);
		findViewById(R.id.avatar_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.pickOneImage(PublishWeixinActivity.this, PICK_AVATAR);
			}
		});
		findViewById(R.id.qr_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utils.pickOneImage(PublishWeixinActivity.this, PICK_QR);
			}
		});
		findViewById(R.id.publish_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				publish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without data, sends nothing.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		// Only the first picked path is used; a missing or empty list sends nothing.
		ArrayList paths = data.getStringArrayListExtra("select_result");
		if (paths == null || paths.isEmpty()) {
			return;
		}
		// MultipartRequest takes a list of files, so the single file is wrapped in one.
		List files = new ArrayList();
		files.add(new File((String) paths.get(0)));
		// Any other request code reaches this point but starts no upload.
		if (requestCode == PICK_AVATAR) {
			Networking.get().makeRequst(new MultipartRequest(UPLOAD_URL, new PublishWeixinAvatarUploadListener(this),
					new PublishWeixinAvatarErrorListener(this), files));
		} else if (requestCode == PICK_QR) {
			Networking.get().makeRequst(new MultipartRequest(UPLOAD_URL, new PublishWeixinQrUploadListener(this),
					new PublishWeixinQrErrorListener(this), files));
		}
	}

	void publish() {
		// Only the id is required; qq may be sent as an empty string.
		if (weixinEdit.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "请输入微信号", Toast.LENGTH_SHORT).show();
			return;
		}
		// Shown before the request is sent and kept in the field, where the response listener can
		// reach it.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.loading));
		Map params = new HashMap();
		params.put("wx_id", weixinEdit.getText().toString().trim());
		params.put("qq", qqEdit.getText().toString().trim());
		// A plain string conversion: an avatarImgId of 57 is sent as "57".
		params.put("avatar_img_id", avatarImgId + "");
		params.put("qrcode_img_id", qrCodeImgId + "");
		// A form POST, unlike the image uploads, which go through MultipartRequest.
		Networking.get().makeRequst(Request.Method.POST, PUBLISH_URL, new PublishWeixinResponseListener(this), params);
	}
}
