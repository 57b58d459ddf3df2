/*
 * Wires up the settings page. Buttons start a log-out task, open the sign-in picker for binding,
 * unbind QQ or Sina through Account, start a cache-clearing task and check for updates. The image
 * switch and the stored LOAD_2G_KEY flag are always kept as opposites. A local receiver,
 * registered in onCreateView and removed in onDestroyView, listens for login, user data and 2G
 * image broadcasts while the view exists.
 */
package com.renritor.yqq.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.network.UniversalImageLoader;
import com.renritor.yqq.sns.TencentWrapper;
import com.renritor.yqq.sns.WeiboWrapper;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

/**
 * The account part of the settings: who is logged in (with log out), binding Weibo or QQ, images
 * on 2G, clearing the image cache and checking for a new version.
 */
public class SettingsFragment extends BaseFragment {

	Context context;
	View loginStatusView;
	TextView userNameText;
	CompoundButton loadingImageSwitch;
	TextView updateStatusView;
	/**
	 * Set when an update check starts; while it is true, further taps on check update are ignored.
	 */
	boolean checkingUpdate;
	UpdateResponse updateResponse;
	ProgressDialog progressDialog;
	SettingsActionReceiver receiver;
	TencentWrapper tencentWrapper;
	WeiboWrapper weiboWrapper;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The host activity is kept for the listeners and for unregistering the receiver in
		// onDestroyView.
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_settings, container, false);
		// One progress dialog is shared by the log-out task and the cache-clearing task.
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(getString(R.string.please_wait));
		loginStatusView = view.findViewById(R.id.login_status);
		userNameText = (TextView) view.findViewById(R.id.login_user_name);
		view.findViewById(R.id.logout_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new LogoutTask(SettingsFragment.this, progressDialog).execute();
			}
		});
		tencentWrapper = TencentWrapper.get(context);
		weiboWrapper = WeiboWrapper.getInstance(context);
		view.findViewById(R.id.bind_account).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Binding reuses the sign-in picker, so LoginSelectListener receives 1 for Weibo
				// or 2 for QQ.
				new SelectLoginDialog(context, new LoginSelectListener(SettingsFragment.this)).show();
			}
		});
		view.findViewById(R.id.unbind_qq).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Account.get().unbind(context, "qq", new TencentUnbindListener(SettingsFragment.this));
			}
		});
		view.findViewById(R.id.unbind_sina).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Account.get().unbind(context, "sina", new WeiboUnbindListener(SettingsFragment.this));
			}
		});
		loadingImageSwitch = (CheckBox) view.findViewById(R.id.loading_image_switch);
		// the image loader's own setting: a stored true turns its network downloads off
		loadingImageSwitch.setChecked(!SettingsManager.getBoolean(context, UniversalImageLoader.LOAD_2G_KEY, false));
		loadingImageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean checked) {
				// Stores the opposite of the switch, so checked (load images) saves false, while
				// the loader is given the switch value itself.
				SettingsManager.setBooleanValue(context, UniversalImageLoader.LOAD_2G_KEY, !checked);
				UniversalImageLoader.setLoadOn2GNetworking(checked);
			}
		});
		view.findViewById(R.id.clear_image_cache).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CacheClearTask(SettingsFragment.this, progressDialog).execute();
			}
		});
		updateStatusView = (TextView) view.findViewById(R.id.update_status);
		view.findViewById(R.id.check_update).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkUpdate();
			}
		});
		// The user info is filled in before the receiver is registered, so the first display does
		// not wait for a broadcast.
		refreshUserInfo();

		receiver = new SettingsActionReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("user_login");
		filter.addAction("user_data_update");
		filter.addAction("set_loading_image_on_2g");
		// Unregistered in onDestroyView through the same context; each new view registers a new
		// receiver.
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	void refreshUserInfo() {
		// The login row is hidden when no one is logged in, but the name text is set either way.
		loginStatusView.setVisibility(Account.get().isLogined() ? View.VISIBLE : View.GONE);
		userNameText.setText(Account.get().getUser_name());
	}

	void checkUpdate() {
		if (checkingUpdate) {
			return;
		}
		checkingUpdate = true;
		// The listener is set on the update agent before forceUpdate, so the result of this check
		// reaches UpdateCheckListener.
		UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
		UmengUpdateAgent.forceUpdate(context);
	}
}
