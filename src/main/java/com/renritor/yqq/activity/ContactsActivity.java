/*
 * Manages the contacts this app puts into the phone's address book. onCreate builds the handler
 * and a WeChat API object, the title, a tap-to-toggle phone-book state text, the list with a
 * long-click listener, the tab view and a local receiver for two update actions, then shows the
 * state and starts reloadContacts, which reads on a new thread. The state text opens either a
 * close confirmation or the permission dialog, depending on Account.getIsOpenTel. The dialog
 * methods all store their dialog in the one alertDialog field, each call replacing the previous
 * one. showProgressDialog reuses a single ProgressDialog.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.constants.Constant;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.ui.ContactsView;
import com.renritor.yqq.ui.TitleView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Add fans: puts the new friends the server serves into the phone's address book, lists the
 * friends added, restores or clears them, and shows the help pages.
 */
public class ContactsActivity extends BaseFragmentActivity {

	/** The help pages' addresses. */
	static class UrlConfig {
		String sybz_url = "http://m.shop.example/sybz.html";
		String zysx_url = "http://m.shop.example/zysx.html";
	}

	Context context;
	TitleView titleView;
	TextView titleText;
	TextView telStateText;
	TextView newFriendsCountText;
	TextView contactsCountText;
	View contactsLayout;
	View operationLayout;
	WebView webView;
	ListView listView;
	ContactsView contactsView;
	ContactsAdapter adapter;
	List contacts = new ArrayList();
	ContactsHandler handler;
	IWXAPI weChatHelper;
	UrlConfig urlConfig = new UrlConfig();
	ProgressDialog progressDialog;
	CommonAlertDialog alertDialog;
	ContactsUpdateReceiver receiver;
	int choice;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, ContactsActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		// Inside the anonymous listeners below, this means the listener, so dialogs there are
		// built with this field or ContactsActivity.this.
		context = this;
		handler = new ContactsHandler(this);
		// The false argument turns off the WeChat SDK's app signature check for this API object.
		weChatHelper = WXAPIFactory.createWXAPI(this, Constant.getWEIXIN_APP_ID(), false);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			// Left empty; the right button is hidden just above.
			@Override
			public void onRightClick() {
			}

			@Override
			public void onBackClick() {
				finish();
			}
		});
		// getTitle's view is cast to TextView, so the layout's title view must be one or the cast
		// throws.
		titleText = (TextView) titleView.getTitle();
		titleText.setText(R.string.contacts_title);
		telStateText = (TextView) findViewById(R.id.tel_state);
		telStateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same text toggles both ways: when opened, the confirm button closes through
				// CloseTelConfirmListener; when closed, permissionDialog's positive button opens
				// through OpenTelConfirmListener.
				if (Account.get().getIsOpenTel()) {
					alertDialog = new CommonAlertDialog(context);
					alertDialog.setMessage(getString(R.string.close_tel_confirm), 0, 0);
					alertDialog.setNegtiveButton(getString(R.string.cancel), null);
					alertDialog.setPositiveButton(getString(R.string.confirm), new CloseTelConfirmListener(ContactsActivity.this));
					alertDialog.show();
				} else {
					permissionDialog("是否开启通讯录功能？", getString(R.string.reopenopentel), "确定开启", "暂不开启");
				}
			}
		});
		newFriendsCountText = (TextView) findViewById(R.id.new_friends_count);
		contactsCountText = (TextView) findViewById(R.id.contacts_count);
		contactsLayout = findViewById(R.id.contacts_layout);
		operationLayout = findViewById(R.id.operation_layout);
		webView = (WebView) findViewById(R.id.webview);
		listView = (ListView) findViewById(R.id.contacts_list);
		adapter = new ContactsAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new ContactsItemLongClickListener(this));
		contactsView = (ContactsView) findViewById(R.id.contacts_tabs);
		contactsView.setOnTabClickListener(new ContactsTabClickListener(this));
		receiver = new ContactsUpdateReceiver(this);
		// Both update actions go to the one receiver; onDestroy unregisters it with the same
		// manager so it stops after the screen closes.
		IntentFilter filter = new IntentFilter("weishang_update_contacts");
		filter.addAction("weishang_update_contacts_to_phone");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
		// The state text is set from Account right away, while the contacts are read in the
		// background, so the screen shows before the read ends.
		updateTelState();
		reloadContacts();
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	void updateTelState() {
		telStateText.setText(Account.get().getIsOpenTel() ? R.string.tel_opened : R.string.tel_closed);
	}

	/** Reads the friends added to the phone (ContactsLoadTask, then handler message 4). */
	void reloadContacts() {
		// Each call starts a new thread, so two quick calls run two reads side by side.
		new Thread(new ContactsLoadTask(this)).start();
	}

	void refreshContacts() {
		reloadContacts();
	}

	void showProgressDialog() {
		// Built once, on the first call, and reused with the same message afterwards.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.contacts_working));
		}
		progressDialog.show();
	}

	void dismissProgressDialog() {
		// Does nothing if the progress dialog was never created.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/** A hint with buttons that only close it (and reset the choice). */
	void dialog(String title, String message, String positive, String negative, String extra) {
		// Each dialog method replaces alertDialog, so the field refers to the last dialog shown;
		// the earlier one is not dismissed here.
		alertDialog = new CommonAlertDialog(this);
		alertDialog.setCustomTitle(title);
		alertDialog.setMessage(message, 0, 0);
		// Each button gets its own ContactsResetClickListener, so both close the dialog the same
		// way.
		alertDialog.setNegtiveButton(negative, new ContactsResetClickListener(this));
		alertDialog.setPositiveButton(positive, new ContactsResetClickListener(this));
		alertDialog.show();
	}

	void dialog(int type, String title, String message, String positive, String negative) {
		// Callers with no extra value forward -1 to ContactsDialogActionListener.
		dialog(type, title, message, positive, negative, -1);
	}

	/** Positive: ContactsDialogActionListener(type, extra); negative: ContactsDialogClickListener(type). */
	void dialog(int type, String title, String message, String positive, String negative, int extra) {
		alertDialog = new CommonAlertDialog(this);
		alertDialog.setCustomTitle(title);
		alertDialog.setMessage(message, 0, 0);
		alertDialog.setNegtiveButton(negative, new ContactsDialogClickListener(this, type));
		alertDialog.setPositiveButton(positive, new ContactsDialogActionListener(this, type, extra));
		alertDialog.show();
	}

	void permissionDialog(String title, String message, String positive, String negative) {
		alertDialog = new CommonAlertDialog(this);
		alertDialog.setCustomTitle(title);
		alertDialog.setMessage(message, 0, 0);
		// The negative button has no listener; only the positive one acts, through
		// OpenTelConfirmListener.
		alertDialog.setNegtiveButton(negative, null);
		alertDialog.setPositiveButton(positive, new OpenTelConfirmListener(this));
		alertDialog.show();
	}
}
