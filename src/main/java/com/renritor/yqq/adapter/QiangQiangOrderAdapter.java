/*
 * Lists the user's group-buy orders and wires five buttons on each row: shipping info, Alipay, the
 * rebate screen, show-order and the trial report. Report handling either asks for confirmation and
 * then fetches the report config for the goods, or fetches an existing report by report_id; each
 * request first shows a loading dialog and hands the position to its response listener. copyText,
 * showOrderInfo, reportDetail and the description lists are not set in this class; they are kept
 * for the listeners and the handler built with this adapter. dialog and loadingDialog hold the
 * most recently shown dialogs.
 */
package com.renritor.yqq.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.RebateActivity;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.QiangQiangOrderData;
import com.renritor.yqq.data.TryReportDetailData;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.UniversalImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the user's group-buy orders: the goods, its state, and buttons for the shipping info,
 * opening Alipay, the rebate, the show-order form and the trial report (a new one from the server's config, or
 * my report for editing).
 */
public class QiangQiangOrderAdapter extends BaseAdapter {

	Context context;
	List<QiangQiangOrderData> orderList;
	String copyText;
	AlertDialog dialog;
	ProgressDialog loadingDialog;
	/**
	 * Built with the adapter when the adapter is constructed.
	 */
	OrderActionHandler handler = new OrderActionHandler(this);
	ArrayList<String> wordDescList = new ArrayList<String>();
	ArrayList<String> imageDescList = new ArrayList<String>();
	Serializable showOrderInfo;
	TryReportDetailData reportDetail;

	public QiangQiangOrderAdapter(Context context, List orderList) {
		this.context = context;
		// The raw List is assigned unchecked, so its elements must be QiangQiangOrderData, because
		// getView reads them as that type.
		this.orderList = orderList;
	}

	@Override
	public int getCount() {
		return orderList.size();
	}

	@Override
	public Object getItem(int position) {
		return orderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.qiang_qiang_order_item, parent, false);
		}
		// Final, so the anonymous rebate listener can use it.
		final QiangQiangOrderData order = orderList.get(position);
		UniversalImageLoader.loadImage((ImageView) ViewHolder.get(convertView, R.id.goods_image), order.goods_image_min_url, R.drawable.default_item);
		((TextView) ViewHolder.get(convertView, R.id.title_text)).setText(order.goods_name);
		((TextView) ViewHolder.get(convertView, R.id.price_text)).setText("￥" + order.price);
		((TextView) ViewHolder.get(convertView, R.id.status_text)).setText(order.status_desc);
		ViewHolder.get(convertView, R.id.express_button).setOnClickListener(new ExpressInfoClickListener(this, order));
		ViewHolder.get(convertView, R.id.alipay_button).setOnClickListener(new OpenAlipayClickListener(this));
		ViewHolder.get(convertView, R.id.rebate_button).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The context must be an Activity for this cast; the order id is passed as text.
				RebateActivity.startActivity((Activity) context, order.id + "");
			}
		});
		ViewHolder.get(convertView, R.id.show_order_button).setOnClickListener(new ShowOrderClickListener(this, order));
		TextView report = ViewHolder.get(convertView, R.id.report_button);
		// is_me_report equal to 1 labels the button as my report, any other value as write report.
		// The same listener, with type 1, is used for both labels.
		report.setText(order.is_me_report == 1 ? "我的报告" : "写报告");
		report.setOnClickListener(new QiangQiangOrderItemClickListener(this, position, 1));
		return convertView;
	}

	/** The shipping info, with a button that copies the tracking number. */
	void showOrderConfigDialog(String title, String html, String number) {
		// The body is rendered from HTML, and the tracking number goes to the copy listener.
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(Html.fromHtml(html))
				.setPositiveButton("复制单号", new CopyExpressNumberListener(this, number))
				.setNegativeButton("关闭", new CancelDialogListener(this)).create();
		dialog.show();
	}

	void showWarningDialog(String title, String message) {
		// The title is rendered as HTML, while the message stays plain text.
		dialog = new AlertDialog.Builder(context).setTitle(Html.fromHtml(title)).setMessage(message)
				.setPositiveButton("知道了", new DismissDialogListener(this)).create();
		dialog.show();
	}

	/** Asks "write a trial report?"; yes starts it. */
	void showActionDialog(int type, int position) {
		// The confirm listener gets the type, the position and action 1.
		dialog = new AlertDialog.Builder(context).setMessage("确定要为这件商品写试用报告吗？")
				.setPositiveButton("确定", new QiangQiangOrderActionDialogListener(this, type, position, 1))
				.setNegativeButton("取消", new QiangQiangOrderCancelListener(this)).create();
		dialog.show();
	}

	void doReport(int position, int action) {
		// The argument order changes: sendOrderConfigRequest takes action first.
		sendOrderConfigRequest(action, position);
	}

	/** Fetches the report form's items for the order's goods (Tuan/getReportConfig). */
	void sendOrderConfigRequest(int action, int position) {
		showLoading();
		Map params = new HashMap();
		// The same params map goes both into the URL helper and to the request, which uses method
		// 0.
		params.put("goods_id", orderList.get(position).goods_id + "");
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(
				"http://api.example/index.php/Mobile/Tuan/getReportConfig", params),
				new OrderConfigResponseListener(this, position), params);
	}

	/** Fetches my report of the order (Tuan/getReportDetail) to edit it. */
	void showReportDetail(int position, int action) {
		showLoading();
		Map params = new HashMap();
		// The lookup uses the order's report_id, not its goods_id. The params map is passed in the
		// same two places as in the config request.
		params.put("id", orderList.get(position).report_id + "");
		Networking.get().makeRequst(0, Utils.splitParamsWithUrlToInterface(
				"http://api.example/index.php/Mobile/Tuan/getReportDetail", params),
				new QiangQiangOrderReportResponseListener(this, position), params);
	}

	void showLoading() {
		// Shows a progress dialog without a title and keeps it where objects that hold this
		// adapter can reach it.
		loadingDialog = ProgressDialog.show(context, null, "正在加载…");
	}
}
