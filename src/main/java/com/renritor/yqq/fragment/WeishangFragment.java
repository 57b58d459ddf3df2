/*
 * Builds the weishang home screen: a header with the user's name, avatar and new-friend count, and
 * a grid of menu items fetched from MENU_URL. onCreateView only finds views and picks the item
 * click listener. onActivityCreated registers a local receiver for menu, contacts and user-data
 * broadcasts, then loads the menu, fills the header, and offers the publish dialog when the
 * profile has no wx_id. itemClick checks certification, then opens the screen named by the item's
 * type. The receiver lives until onDestroy.
 */
package com.renritor.yqq.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.ArticleCategoryActivity;
import com.renritor.yqq.activity.ArticleTuangouActivity;
import com.renritor.yqq.activity.CommonFragmentActivity;
import com.renritor.yqq.activity.FreedomAddFansActivity;
import com.renritor.yqq.activity.LianmengAddFansActivity;
import com.renritor.yqq.activity.MySharedArticleActivity;
import com.renritor.yqq.activity.PublishWeixinActivity;
import com.renritor.yqq.activity.WeixinWapActivity;
import com.renritor.yqq.adapter.ViewHolder;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.ContactHelper;
import com.renritor.yqq.data.WeishangMenuData;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.network.UniversalImageLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The weishang home: the user's WeChat name and new friends, and the menu of weishang functions
 * (WsApp/getMenuList: "menu" and "guest_menu"); an item opens its screen. A user who has not
 * published a WeChat id is offered to publish it.
 */
public class WeishangFragment extends BaseFragment {

	/**
	 * Target of updateMenu; its JSON reply carries the lists under data.menu and data.guest_menu.
	 */
	static final String MENU_URL = "http://api.example/index.php/Mobile/WsApp/getMenuList";

	/**
	 * Replaced whole by each successful updateMenu; MenuAdapter counts and draws only this list.
	 */
	List<WeishangMenuData> menuItems = new ArrayList<WeishangMenuData>();
	/**
	 * Filled by updateMenu alongside menuItems; the adapter does not read it.
	 */
	List<WeishangMenuData> guestMenuItems = new ArrayList<WeishangMenuData>();
	GridView menuGrid;
	BaseAdapter menuAdapter;
	ImageView avatarView;
	TextView nameText;
	TextView contactsText;
	WeishangReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_weishang, container, false);
		avatarView = (ImageView) view.findViewById(R.id.ws_avatar);
		nameText = (TextView) view.findViewById(R.id.ws_name);
		contactsText = (TextView) view.findViewById(R.id.ws_contacts);
		menuGrid = (GridView) view.findViewById(R.id.weishang_menu);
		menuAdapter = new MenuAdapter();
		menuGrid.setAdapter(menuAdapter);
		// both listeners take menuItems for the pref value they are given
		if (SettingsManager.getInt(getActivity(), "is_first_login_app_weishang_user", -1) == 0) {
			menuGrid.setOnItemClickListener(new WeishangItemClickListener(this));
		} else {
			// Taken for any stored value other than 0, including the -1 returned when the pref is
			// absent.
			menuGrid.setOnItemClickListener(new WeishangItemFallbackClickListener(this));
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated can run again for this instance; dropping the earlier receiver first
		// keeps a single registration, so each broadcast is handled once.
		if (receiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		}
		receiver = new WeishangReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("weishang_menu_list");
		filter.addAction("weishang_update_contacts");
		filter.addAction("user_data_update");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
		updateMenu();
		refreshData();
		updateContacts();
		// An empty wx_id means no WeChat id is published; the dismiss listener is given -1.
		if (Account.get().getProfile("wx_id").length() == 0) {
			Account.get().showPublishDialog(getActivity(), new WeishangDialogDismissListener(this, -1));
		}
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Loads the menus. */
	void updateMenu() {
		// Method 0 with no params; only a successful reply is handled here.
		Networking.get().makeRequst(0, MENU_URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject response) {
				JSONObject data = response.optJSONObject("data");
				// A reply without data, or one arriving after the fragment is detached, changes
				// nothing: the old lists and grid stay as they were.
				if (data == null || getActivity() == null) {
					return;
				}
				menuItems = WeishangMenuData.fromJsonArray(data.optJSONArray("menu"));
				guestMenuItems = WeishangMenuData.fromJsonArray(data.optJSONArray("guest_menu"));
				menuAdapter.notifyDataSetChanged();
			}
		}, null);
	}

	/** Shows the user's WeChat name and avatar. */
	void refreshData() {
		Account account = Account.get();
		// An empty WeChat name falls back to the account's user name.
		nameText.setText(account.getWeiXinName().length() > 0 ? account.getWeiXinName() : account.getUser_name());
		// R.drawable.avatar is passed as the default image for the avatar view.
		UniversalImageLoader.loadImage(avatarView, account.getWeiShangAvatar(), R.drawable.avatar);
	}

	void updateContacts() {
		// Shows the size of the contact helper's net contact list after a fixed label.
		contactsText.setText("新的好友：" + ContactHelper.get(getActivity()).getNetContacts().size());
	}

	/** Opens the item's screen; an item for certified users offers the others to join the union. */
	void itemClick(AdapterView parent, View view, int position, long id, WeishangMenuData item) {
		// The certification check runs before the type is read, so an item marked need_renzheng
		// shows the join dialog to an uncertified user whatever its type.
		if (item.need_renzheng && !Account.get().is_WeishangRenzheng()) {
			Account.get().showJoinDialog(getActivity());
			return;
		}
		// Types are compared with the constant first, so a null type matches none and falls to the
		// web page branch with the item's title and url.
		if ("list".equals(item.type)) {
			CommonFragmentActivity.startActivity(getActivity(), SimpleWeiShangListFragment.class, null);
		} else if ("lianmeng".equals(item.type)) {
			LianmengAddFansActivity.startActivity(getActivity(), item);
		} else if ("freedom".equals(item.type)) {
			FreedomAddFansActivity.startActivity(getActivity(), item);
		} else if ("publish".equals(item.type)) {
			PublishWeixinActivity.startActivityForResult(getActivity(), null);
		} else if ("articles".equals(item.type)) {
			CommonFragmentActivity.startActivity(getActivity(), WeishangArticleFragment.class, null);
		} else if ("tuangou".equals(item.type)) {
			ArticleTuangouActivity.startActivity(getActivity());
		} else if ("shared".equals(item.type)) {
			MySharedArticleActivity.startActivity(getActivity());
		} else if ("notice".equals(item.type)) {
			// Opens a fixed category id and title rather than anything taken from the item.
			ArticleCategoryActivity.startActivity(getActivity(), "41", "微商公告");
		} else {
			WeixinWapActivity.startActivity(getActivity(), item.title, item.url);
		}
	}

	class MenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return menuItems.size();
		}

		@Override
		public Object getItem(int position) {
			return menuItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they change whenever updateMenu replaces the list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused and only its title and icon are reset.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.weishang_menu_item, parent, false);
			}
			WeishangMenuData item = menuItems.get(position);
			((TextView) ViewHolder.get(convertView, R.id.menu_title)).setText(item.title);
			UniversalImageLoader.loadImage((ImageView) ViewHolder.get(convertView, R.id.menu_icon), item.icon,
					R.drawable.weishang_menu_icon);
			return convertView;
		}
	}
}
