/*
 * Shows one group-buy goods, looked up by its id and an optional status pkid. requestDetail sends
 * the detail GET, and GroupBuyDetailResponseListener takes the reply. refreshViews then draws the
 * goods and reportInfo, so both must be set before it runs. Both join buttons go through postJoin,
 * which differs only in the use_yjt flag, and the reply goes to GroupBuyStatusResponseListener.
 * The join checks' dialogs are built through showAlert. The handler takes the back button (message
 * 2) and the minute countdown (message 12), which onDestroy removes.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.GroupBuyGoods_v2;
import com.renritor.yqq.data.TryReportData;
import com.renritor.yqq.data.TryReportDetailData;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.ui.TitleView;

import java.util.HashMap;
import java.util.Map;

/**
 * One group-buy goods (Tuan/getGroupDetail): its state, price and counts, joining ("我想要",
 * Tuan/joinGroup, also with the yjt), taking part (参团) or my plan once joined, its goods page, its trial
 * reports and show-orders, and sharing.
 */
public class GroupBuyActivityDetailActivity extends BaseFragmentActivity {

	static final String URL = "http://api.example/index.php/Mobile/Tuan/";
	/**
	 * Indexed by goods.status_step: index 0 is empty, and refreshViews shows nothing for a step
	 * outside 1 to 4.
	 */
	static final String[] STEPS = { "", "预热中", "抢购中", "团购中", "已结束" };

	Context context;
	String goodsId;
	/**
	 * Empty when the activity was opened through the startActivity that takes only the goods id.
	 */
	String goodsStatusPkid;
	GroupBuyGoods_v2 goods;
	TryReportData showOrderInfo;
	TryReportData reportInfo;
	TryReportDetailData detailId;
	/**
	 * Message 2 comes from the back button, and message 12 drives the countdown.
	 */
	Handler handler = new GroupBuyDetailHandler(this);
	TitleView titleView;
	ScrollView scrollView;
	float tjTextY;
	View loadingLayout;
	EmptyView emptyView;
	View actionButton;
	ImageView goodsImage;
	TextView nameText;
	TextView priceText;
	TextView stateText;
	TextView countText;
	TextView reportText;
	TextView timeText;
	/**
	 * Guards the countdown, so only one chain of message 12 starts however often refreshViews
	 * runs.
	 */
	boolean countdownStarted;
	LoginAlertDialog alertDialog;

	public static void startActivity(Activity activity, String goodsId) {
		startActivity(activity, goodsId, "");
	}

	public static void startActivity(Activity activity, String goodsId, String goodsStatusPkid) {
		Intent intent = new Intent(activity, GroupBuyActivityDetailActivity.class);
		intent.putExtra("goods_id", goodsId);
		intent.putExtra("goods_status_pkid", goodsStatusPkid);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		goodsId = getIntent().getStringExtra("goods_id");
		goodsStatusPkid = getIntent().getStringExtra("goods_status_pkid");
		setContentView(R.layout.activity_group_buy_detail);
		titleView = (TitleView) findViewById(R.id.title_view);
		titleView.setTitleText(getString(R.string.group_buy_detail_title));
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			public void onBackClick() {
				// Back goes through the handler as message 2 instead of finishing here.
				handler.sendEmptyMessage(2);
			}

			public void onRightClick() {
				showShareDialog();
			}
		});
		scrollView = (ScrollView) findViewById(R.id.group_buy_scroll);
		loadingLayout = findViewById(R.id.group_buy_loading);
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		// The empty view shows loading until the detail has been loaded.
		emptyView.setLoading(true);
		goodsImage = (ImageView) findViewById(R.id.group_buy_image);
		nameText = (TextView) findViewById(R.id.group_buy_name);
		priceText = (TextView) findViewById(R.id.group_buy_price);
		stateText = (TextView) findViewById(R.id.group_buy_state);
		countText = (TextView) findViewById(R.id.group_buy_count);
		reportText = (TextView) findViewById(R.id.group_buy_report);
		timeText = (TextView) findViewById(R.id.group_buy_time);
		actionButton = findViewById(R.id.group_buy_action);
		actionButton.setOnClickListener(new GroupBuyActionClickListener(this));
		goodsImage.setOnClickListener(new GroupBuyPreviewClickListener(this));
		nameText.setOnClickListener(new GroupBuyDetailClickListener(this));
		priceText.setOnClickListener(new GroupBuyRefreshClickListener(this));
		stateText.setOnClickListener(new GroupBuyReloadClickListener(this));
		reportText.setOnClickListener(new GroupBuyReportClickListener(this));
		findViewById(R.id.group_buy_goods_page).setOnClickListener(new GroupBuyDetailClickListener2(this));
		findViewById(R.id.group_buy_join).setOnClickListener(new GroupBuyJoinClickListener(this));
		findViewById(R.id.group_buy_take_part).setOnClickListener(new GroupBuyShareClickListener(this));
		emptyView.setOnClickListener(new GroupBuyEmptyClickListener(this));
		findViewById(R.id.group_buy_try_reports).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TryReportActivity.startActivity(GroupBuyActivityDetailActivity.this, 1, goodsId);
			}
		});
		findViewById(R.id.group_buy_show_orders).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TryReportActivity.startActivity(GroupBuyActivityDetailActivity.this, 2, goodsId);
			}
		});
		// Giving the loading layout its own click listener makes it take the taps while it covers
		// the screen, so the views under it get none.
		loadingLayout.setOnClickListener(new GroupBuyNoopClickListener(this));
		// goods stays null until the reply arrives, which is why showShareDialog checks it.
		requestDetail();
	}

	@Override
	protected void onDestroy() {
		// Pending countdown messages are dropped, so none runs after the activity is gone.
		handler.removeMessages(12);
		super.onDestroy();
	}

	final void requestDetail() {
		Map params = new HashMap();
		params.put("goods_id", goodsId);
		params.put("goods_status_pkid", goodsStatusPkid);
		// The params are folded into the GET url by Utils and are also passed to the request.
		Networking.get().makeRequst(Request.Method.GET,
				Utils.splitParamsWithUrlToInterface(URL + "getGroupDetail", params),
				new GroupBuyDetailResponseListener(this), params);
	}

	/** "我想要": joins the group buy of the goods' current step. */
	final void requestJoin() {
		postJoin(false);
	}

	/** The second join button: joins using the user's yjt. */
	final void joinGroupBuy() {
		postJoin(true);
	}

	/**
	 * Needs goods to be loaded, since goods_id and status_step are read from it; the loading
	 * layout stays visible until hideLoading.
	 */
	void postJoin(boolean useYjt) {
		loadingLayout.setVisibility(View.VISIBLE);
		Map params = new HashMap();
		params.put("goods_id", "" + goods.goods_id);
		params.put("status_step", "" + goods.status_step);
		params.put("use_yjt", useYjt ? "1" : "0");
		// The listener gets useYjt, so it knows which of the two joins the reply belongs to.
		Networking.get().makeRequst(Request.Method.POST, URL + "joinGroup",
				new GroupBuyStatusResponseListener(this, useYjt), params);
	}

	final void refreshViews() {
		UniversalImageLoader.loadImage(goodsImage, goods.goods_image_url, R.drawable.default_error);
		nameText.setText(goods.goods_name);
		priceText.setText("¥" + goods.price);
		stateText.setText(goods.status_step > 0 && goods.status_step < STEPS.length ? STEPS[goods.status_step] : "");
		countText.setText(goods.want_count + "人想要，" + goods.order_count + "人已参团");
		// end_time is taken as seconds and multiplied by 1000 to compare with the clock's
		// milliseconds, e.g. an end 10 minutes ahead leaves 600000.
		long left = goods.end_time * 1000 - System.currentTimeMillis();
		timeText.setText(left > 0 ? "仅剩" + Utils.timer(left) : "已结束");
		// the time left is redrawn each minute (message 12 posts itself again)
		if (!countdownStarted) {
			countdownStarted = true;
			handler.sendEmptyMessageDelayed(12, 60 * 1000);
		}
		// Only 1 marks the user as joined; a later refresh with another value does not reset the
		// button text.
		if (goods.is_for_me == 1) {
			showJoinedState();
		}
		// The report line is hidden while reportInfo is null and filled when it is set.
		reportText.setVisibility(reportInfo == null ? View.GONE : View.VISIBLE);
		if (reportInfo != null) {
			reportText.setText(reportInfo.user.nickname + "的试用报告：" + reportInfo.desc);
		}
	}

	final void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}

	final void showJoinedState() {
		((TextView) actionButton).setText("已想要");
	}

	final void handleBackMessage() {
		finish();
	}

	final void onYjtUsed() {
		Toast.makeText(this, "已使用一键通", Toast.LENGTH_SHORT).show();
	}

	final void onOrderAdded() {
		Toast.makeText(this, "已加入抢抢团", Toast.LENGTH_SHORT).show();
	}

	final void showLoginDialog() {
		showAlert(R.string.group_buy_login_message, R.string.dialog_confirm, new GroupBuyDismissDialogListener(this),
				new GroupBuyLoginDialogListener(this));
	}

	final void showBindMobileDialog() {
		showAlert(R.string.group_buy_bind_message, R.string.group_buy_bind, new GroupBuyDialogCloseListener(this),
				new GroupBuyBindMobileClickListener(this));
	}

	final void showAvatarDialog() {
		showAlert(R.string.group_buy_avatar_message, R.string.group_buy_avatar, new GroupBuyDialogDismissListener(this),
				new GroupBuyProfileDialogListener(this));
	}

	/** A join that did not reach the server: send it again, or not. */
	final void showRetryDialog() {
		showAlert(R.string.network_malfunction, R.string.retry, new GroupBuyCancelDialogListener(this),
				new GroupBuyRetryDialogListener(this));
	}

	/** The alertDialog of a join check: the message, cancel and the positive action. */
	void showAlert(int message, int positive, DialogInterface.OnClickListener cancel, DialogInterface.OnClickListener ok) {
		alertDialog = new LoginAlertDialog(this);
		// Each call builds a new dialog and replaces alertDialog; the dialog is shown first and
		// filled in afterwards.
		alertDialog.show();
		alertDialog.setCustomTitle(getString(R.string.dialog_title));
		alertDialog.setMessage(getString(message), 0, 0);
		alertDialog.setNegtiveButton(getString(R.string.dialog_canceled), cancel);
		alertDialog.setPositiveButton(getString(positive), ok);
	}

	final void showShareDialog() {
		// Nothing can be shared until the detail has loaded.
		if (goods == null) {
			return;
		}
		SelectShareDialog dialog = SelectShareDialog.getInstance();
		// The share dialog gets null for both of its other arguments here, unlike the goods page,
		// which passes an empty string and the goods image.
		dialog.setOnSelectShareListener(new GroupBuyShareSelectListener(this), null, null);
		dialog.show(getSupportFragmentManager(), SelectShareDialog.TAG);
	}
}
