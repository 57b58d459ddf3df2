/*
 * Collects what a group-buy order's rebate needs: an Alipay account typed into a dialog, and a
 * screenshot picked on the device and uploaded. onCreate wires both buttons. The Alipay dialog's
 * submit click goes to RebateAlipayDialogListener. The screenshot goes from the image picker
 * through onActivityResult to uploadImage, whose listeners handle the server's answer, and
 * onUploadSucceed shows the closing dialog. orderId comes from the starting intent and ties every
 * upload to one order.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.network.MultipartRequest;
import com.renritor.yqq.network.Networking;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;


/**
 * The rebate (返利) of a group-buy order: the Alipay account it goes to (Tuan/addUserAlipay) and a
 * screenshot of the order as proof (Tuan/uploadJietu).
 */
public class RebateActivity extends BaseActivity {

	/**
	 * Request code for the image picker; onActivityResult acts only on results that carry it.
	 */
	static final int REQUEST_PICK = 10088;

	String orderId;
	AlipayForm alipayForm;
	AlertDialog alipayDialog;
	AlertDialog finishDialog;
	ProgressDialog progressDialog;
	Handler submitHandler = new RebateSubmitHandler(this);
	Handler uploadHandler = new RebateUploadHandler(this);

	public static void startActivity(Activity activity, String orderId) {
		activity.startActivity(new Intent(activity, RebateActivity.class).putExtra("order_id", orderId));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rebate);
		// Null if the activity was started without the order_id extra; in that case the value goes
		// into the upload params as null.
		orderId = getIntent().getStringExtra("order_id");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在提交…");
		findViewById(R.id.rebate_alipay_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showAlipayDialog();
			}
		});
		findViewById(R.id.rebate_upload_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Utils.pickOneImage(RebateActivity.this, REQUEST_PICK);
			}
		});
	}

	void showAlipayDialog() {
		// A new form and dialog are built on each opening, so input from an earlier opening is not
		// kept.
		alipayForm = new AlipayForm(this);
		alipayDialog = new AlertDialog.Builder(this).setTitle("填写收款支付宝").setView(alipayForm.view)
				.setPositiveButton("提交", null).setNegativeButton("取消", new RebateDismissDialogListener(this)).create();
		alipayDialog.show();
		// the dialog stays open until the form is right (RebateAlipayDialogListener closes it)
		alipayDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new RebateAlipayDialogListener(RebateActivity.this).onClick(alipayDialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick (not RESULT_OK) or a missing result does nothing; only the first chosen
		// path is uploaded.
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
			uploadImage(data.getStringArrayListExtra("select_result").get(0));
		}
	}

	/** Scales the screenshot to a JPEG file and uploads it with the order's id. */
	void uploadImage(String path) {
		// Shown before the request is queued, so the user sees progress while the upload is in
		// flight.
		progressDialog.show();
		Map params = new HashMap();
		params.put("order_id", orderId);
		// A multipart request: the zoomed file list built from the single path forms the file
		// parts, and order_id goes as a form field.
		Networking.get().makeRequst(new MultipartRequest("http://api.example/index.php/Mobile/Tuan/uploadJietu",
				new RebateUploadResponseListener(this), new RebateUploadErrorListener(this),
				Utils.zoomToUploadFiles(Collections.singletonList(path)), params));
	}

	void onUploadSucceed() {
		// Its only button hands the click to RebateFinishDialogListener.
		finishDialog = new AlertDialog.Builder(this).setTitle("上传成功")
				.setMessage("截图已上传，审核通过后返利将打到你的支付宝")
				.setPositiveButton("知道了", new RebateFinishDialogListener(this)).create();
		finishDialog.show();
	}
}
