/*
 * Builds the personal-centre screen: a text list whose rows open the profile, settings and many
 * other screens, plus two checkboxes for the home screen's welfare and daily-goods bars, read from
 * SettingsManager. UserAdapter rebuilds every row from Account each time it is notified, so
 * setUserLoginInfo only has to notify it. A receiver covers login, score, profile and bar
 * broadcasts between onCreateView and onDestroyView. onRowClick first matches the tapped row by
 * its text and falls back to its position only for the first rows, whose places are fixed. Taps on
 * the bar rows go through showOptionDialog for confirmation.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.JoinUsActivity;
import com.renritor.yqq.activity.LabelEditActivity;
import com.renritor.yqq.activity.MySettingActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.activity.UserProfileActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Account;

import java.util.ArrayList;

/**
 * The personal centre tab: the user (or the login prompt) at its top, then the rows that open
 * the profile, settings, labels and "join us" (and a weishang user's WeChat options), and the
 * switches of the home screen's bars.
 */
public class PersonalCenterFragment extends Fragment {

	public UserAdapter userAdapter;
	Activity activity;
	ListView listView;
	LoginAlertDialog loginDialog;
	CommonAlertDialog optionDialog;
	String userSign;
	CheckBox welfareSwitch;
	CheckBox dayGoodsSwitch;
	PersonalCenterBroadcastReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_personal_center, container, false);
		listView = (ListView) view.findViewById(R.id.personal_list);
		userAdapter = new UserAdapter();
		listView.setAdapter(userAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				onRowClick(position);
			}
		});
		welfareSwitch = (CheckBox) view.findViewById(R.id.welfare_switch);
		dayGoodsSwitch = (CheckBox) view.findViewById(R.id.day_goods_switch);
		// Both bars count as shown until a value has been saved.
		welfareSwitch.setChecked(SettingsManager.getBoolean(activity, "welfare_layout_is_open", true));
		dayGoodsSwitch.setChecked(SettingsManager.getBoolean(activity, "day_goods_layout_is_open", true));
		view.findViewById(R.id.welfare_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message follows the checkbox's current state: a checked box offers to hide
				// the welfare bar and an unchecked one to show it. Action 2 goes with the OK
				// button.
				showOptionDialog(welfareSwitch.isChecked() ? R.string.hide_welfare : R.string.show_welfare, 2);
			}
		});
		view.findViewById(R.id.day_goods_row).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same for the daily-goods bar, with action 3.
				showOptionDialog(dayGoodsSwitch.isChecked() ? R.string.hide_day_goods : R.string.show_day_goods, 3);
			}
		});
		setUserLoginInfo();

		receiver = new PersonalCenterBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("user_login");
		filter.addAction("change_score");
		filter.addAction("user_data_update");
		filter.addAction("change_welfare_layout");
		filter.addAction("change_day_goods_layout");
		// Paired with the unregister in onDestroyView, which uses the same saved activity.
		LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	/** Redraws the user row after a login, a logout or a profile change. */
	void setUserLoginInfo() {
		userSign = Account.get().getUser_sign();
		// The adapter's own notifyDataSetChanged refills every row, so the name row picks up the
		// new Account state.
		userAdapter.notifyDataSetChanged();
	}

	void onRowClick(int position) {
		// Read once here, so the position branches below all use the same login state.
		boolean logined = Account.get().isLogined();
		// the rows added after the others
		Object row = userAdapter.getItem(position);
		// Matching by text lets these rows work wherever they sit. This matters because the
		// optional weishang row pushes every later row down by one.
		if (getString(R.string.subscribe_home_title).equals(row)) {
			((NewMainActivity) activity).openSection(R.id.section_subscribe);
			return;
		} else if (getString(R.string.monitor_keys_title).equals(row)) {
			((NewMainActivity) activity).openSection(R.id.section_monitor_keys);
			return;
		} else if (getString(R.string.stare_at_title).equals(row)) {
			com.renritor.yqq.activity.CommonFragmentActivity.startActivity(activity, SimpleStareAtGoodsListFragment.class, null);
			return;
		} else if (getString(R.string.my_collection).equals(row)) {
			com.renritor.yqq.activity.CollectGoodsListFragmentActivity.startActivity(activity);
			return;
		} else if (getString(R.string.attention_goods).equals(row)) {
			com.renritor.yqq.activity.AttentionGoodsListActivity.startActivity(activity);
			return;
		} else if (getString(R.string.record_goods).equals(row)) {
			((NewMainActivity) activity).openSection(R.id.section_record);
			return;
		} else if (getString(R.string.discuss_title).equals(row)) {
			com.renritor.yqq.activity.CommonFragmentActivity.startActivity(activity, DiscussAllFragment.class, null);
			return;
		} else if (getString(R.string.notification_settings).equals(row)) {
			com.renritor.yqq.activity.NotificationSettingsActivity.startActivity(activity);
			return;
		} else if (getString(R.string.my_score).equals(row)) {
			// the score rows
			com.renritor.yqq.activity.CommonFragmentActivity.startActivity(activity, MyScoreFragment.class, null);
			return;
		} else if (getString(R.string.integral_convert_title).equals(row)) {
			com.renritor.yqq.activity.IntegralConvertActivity.startActivity(activity);
			return;
		} else if (getString(R.string.get_hp_title).equals(row)) {
			com.renritor.yqq.activity.GetHPActivity.startActivity(activity);
			return;
		} else if (getString(R.string.jifen_mall_title).equals(row)) {
			com.renritor.yqq.activity.JiFenMall.startActivity(activity);
			return;
		} else if (getString(R.string.qiang_qiang_group).equals(row)) {
			com.renritor.yqq.activity.CommonFragmentActivity.startActivity(activity, QiangQiangGroupFragment.class, null);
			return;
		} else if (getString(R.string.my_qiang_qiang_order).equals(row) || getString(R.string.my_coupon).equals(row)) {
			// the order and coupon rows (a login first)
			if (!Account.get().isLogined()) {
				com.renritor.yqq.activity.LoginOrSignActivity.startActivity(activity);
			} else if (getString(R.string.my_coupon).equals(row)) {
				com.renritor.yqq.activity.MyCouponActivity.startActivity(activity);
			} else {
				com.renritor.yqq.activity.MyQiangQiangOrderActvity.startActivity(activity);
			}
			return;
		} else if (getString(R.string.manage_post_address).equals(row) || getString(R.string.contacts_title).equals(row)) {
			// my postal addresses, add fans (a login first)
			if (!Account.get().isLogined()) {
				com.renritor.yqq.activity.LoginOrSignActivity.startActivity(activity);
			} else if (getString(R.string.contacts_title).equals(row)) {
				com.renritor.yqq.activity.ContactsActivity.startActivity(activity);
			} else {
				com.renritor.yqq.activity.PostAddressManagerActivity.startActivity(activity);
			}
			return;
		}
		// Reached only for positions 0 to 5, because every later row has already matched by text.
		// Position 5 gets here only when it is the weishang row, since otherwise it holds the
		// subscribe row. A guest tapping row 0 gets the login prompt with this fragment's
		// listeners.
		if (position == 0 && !logined) {
			loginDialog = LoginAlertDialog.showLoginPrompt(activity, new PersonalCenterCancelListener(this),
					new PersonalCenterLoginDialogListener(this));
		} else if (position <= 1) {
			if (logined) {
				UserProfileActivity.startActivity(activity, 0);
			} else {
				((NewMainActivity) activity).showLoginDialog();
			}
		} else if (position == 2) {
			MySettingActivity.startActivity(activity);
		} else if (position == 3) {
			LabelEditActivity.startActivity(activity, "setting");
		} else if (position == 4) {
			JoinUsActivity.startActivity(activity);
		} else if (position == 5) {
			// a weishang user: publish my WeChat, or how to get verified
			optionDialog = new CommonAlertDialog(activity);
			optionDialog.setCustomTitle(getString(R.string.weishang_row));
			optionDialog.setMessage(getString(R.string.weishang_option_message), 0, 0);
			// The number given to each listener tells the two choices apart: 1 for how to get
			// verified, 0 for publishing the WeChat account.
			optionDialog.setNegtiveButton(getString(R.string.how_to_renzheng), new PersonalCenterOptionClickListener(this, 1));
			optionDialog.setPositiveButton(getString(R.string.publish_weixin), new PersonalCenterOptionClickListener(this, 0));
			optionDialog.show();
		}
	}

	/** Asks before showing or hiding a bar of the home screen (action 2 welfare, 3 daily goods). */
	void showOptionDialog(int message, int action) {
		// Each call replaces optionDialog with a new dialog. Cancel goes to a dismiss listener,
		// and OK passes the action number to the option listener.
		optionDialog = new CommonAlertDialog(activity);
		optionDialog.setMessage(getString(message), 0, 0);
		optionDialog.setNegtiveButton(getString(R.string.cancel), new PersonalCenterDismissListener(this));
		optionDialog.setPositiveButton(getString(R.string.ok), new PersonalCenterOptionClickListener(this, action));
		optionDialog.show();
	}

	/** The rows: the user's name (or the login prompt), then the screens. */
	public class UserAdapter extends ArrayAdapter {
		/**
		 * Built from onCreateView, after the fragment is attached, so getActivity returns the
		 * context the base constructor needs.
		 */
		UserAdapter() {
			super(getActivity(), android.R.layout.simple_list_item_1, new ArrayList());
			// Without this, ArrayAdapter would call notifyDataSetChanged after every add, and the
			// override below would then refill inside a refill.
			setNotifyOnChange(false);
			fill();
		}

		void fill() {
			// Starts empty each time, so after a login or logout no old name row or weishang row
			// remains.
			clear();
			add(Account.get().isLogined() ? Account.get().getUser_name() : getString(R.string.not_logined));
			add(getString(R.string.my_profile));
			add(getString(R.string.settings));
			add(getString(R.string.user_setting_label_manager));
			add(getString(R.string.join_us));
			// Only a logged-in weishang user gets this sixth row, which gives them 23 rows and
			// everyone else 22.
			if (Account.get().isLogined() && Account.get().is_Weishang()) {
				add(getString(R.string.weishang_row));
			}
			add(getString(R.string.subscribe_home_title));
			add(getString(R.string.monitor_keys_title));
			add(getString(R.string.stare_at_title));
			add(getString(R.string.my_collection));
			add(getString(R.string.attention_goods));
			add(getString(R.string.record_goods));
			add(getString(R.string.notification_settings));
			add(getString(R.string.my_score));
			add(getString(R.string.integral_convert_title));
			add(getString(R.string.get_hp_title));
			add(getString(R.string.jifen_mall_title));
			add(getString(R.string.discuss_title));
			add(getString(R.string.qiang_qiang_group));
			add(getString(R.string.my_qiang_qiang_order));
			add(getString(R.string.my_coupon));
			add(getString(R.string.manage_post_address));
			add(getString(R.string.contacts_title));
		}

		@Override
		public void notifyDataSetChanged() {
			// ArrayAdapter.notifyDataSetChanged turns notify-on-change back on, so it is turned
			// off again before fill. Otherwise each add in fill would call this method again and
			// recurse.
			setNotifyOnChange(false);
			fill();
			super.notifyDataSetChanged();
		}
	}
}
