/*
 * Collects up to three pictures and a description for a group-buy order and posts them to the
 * server. pickImage opens the multi-image selector. Its result goes to the handler as message 3,
 * tagged with the current imageIndex. uploadImages sends the picked files as one multipart request
 * whose listeners hold this activity. submitOrder posts the order, group-buy and goods ids with
 * the picture data and text. imageUrls, imageIndex and pictureData hold upload state between these
 * steps and are not updated in this file.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.network.MultipartRequest;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.ShowOrderEditView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Show an order (晒单): pictures (Tuan/uploadImage) and a description of a received group-buy
 * goods, sent by Tuan/createShowOrder.
 */
public class ShowOrderOfGroupBuyActivity extends BaseActivity {

	/**
	 * Request code matched in onActivityResult; any other result only reaches super.
	 */
	static final int REQUEST_PICK = 10087;

	String flag;
	String orderNo;
	String grouponId;
	String goodsId;
	/**
	 * Starts as an empty string rather than null, so it can be handed to submitOrder before any
	 * upload.
	 */
	String pictureData = "";
	List<String> imageUrls = new ArrayList<String>();
	/**
	 * Slot the next picked pictures belong to; it is sent along as arg1 of message 3.
	 */
	int imageIndex;
	ShowOrderEditView orderEditView;
	Handler handler = new OrderOfGroupBuyHandler(this);

	public static void startActivity(Activity activity, String flag, String step, String goodsId, String orderId) {
		activity.startActivity(intent(activity, flag, step, goodsId, orderId));
	}

	/** flag "2": the show-order already made (showOrderInfo) goes along. */
	public static void startActivity(Activity activity, String flag, String step, String goodsId,
			Serializable showOrderInfo, String orderId) {
		activity.startActivity(intent(activity, flag, step, goodsId, orderId).putExtra("show_order_info", showOrderInfo));
	}

	static Intent intent(Activity activity, String flag, String step, String goodsId, String orderId) {
		Intent intent = new Intent(activity, ShowOrderOfGroupBuyActivity.class);
		intent.putExtra("flag", flag);
		intent.putExtra("step", step);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("order_id", orderId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_order);
		flag = getIntent().getStringExtra("flag");
		// grouponId is filled from the "step" extra, which intent() writes from its step argument.
		grouponId = getIntent().getStringExtra("step");
		goodsId = getIntent().getStringExtra("goods_id");
		orderNo = getIntent().getStringExtra("order_id");
		orderEditView = (ShowOrderEditView) findViewById(R.id.order_edit_view);
		orderEditView.setHandler(handler);
		((TextView) findViewById(R.id.show_order_submit)).setOnClickListener(new OrderOfGroupBuySubmitListener(this));
	}

	final void pickImage() {
		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", true);
		// Up to three pictures per pick, with the camera allowed; mode 1 is passed to the selector
		// as is.
		intent.putExtra("max_select_count", 3);
		intent.putExtra("select_count_mode", 1);
		startActivityForResult(intent, REQUEST_PICK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelling the selector, or a missing result intent, sends nothing to the handler.
		if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null) {
			// The selected path list travels as the message obj and imageIndex as arg1; what 3 is
			// the code the handler has to match.
			handler.sendMessage(Message.obtain(handler, 3, imageIndex, 0, data.getStringArrayListExtra("select_result")));
		}
	}

	/** Scales each picked picture to a JPEG file and uploads them in one request. */
	final void uploadImages(ArrayList<String> paths, int index) {
		Networking.get().makeRequst(new MultipartRequest("http://api.example/index.php/Mobile/Tuan/uploadImage",
				new OrderImageUploadListener(this), new OrderImageErrorListener(this), Utils.zoomToUploadFiles(paths)));
	}

	/**
	 * Takes its values from the arguments, not from the fields of the same names, so the caller
	 * decides which ids and picture data go out.
	 */
	final void submitOrder(String orderNo, String grouponId, String goodsId, String pictureData, String desc) {
		Map params = new HashMap();
		params.put("order_id", orderNo);
		params.put("groupon_id", grouponId);
		params.put("goods_id", goodsId);
		params.put("picture_data", pictureData);
		params.put("desc", desc);
		Networking.get().makeRequst(Request.Method.POST, "http://api.example/index.php/Mobile/Tuan/createShowOrder",
				new OrderSubmitResponseListener(this), params);
	}
}
