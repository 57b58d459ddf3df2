package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.fragment.PersonalCenterFragment;
import com.renritor.yqq.fragment.RecommendHomeFragment;
import com.renritor.yqq.fragment.RecommendHomeFragment$OnShowClickListener;
import com.renritor.yqq.ui.TabView;
import com.renritor.yqq.ui.TitleView;

/**
 * The main screen: a title bar, the section of the selected tab and
 * the tab bar. It follows the app's events through MainActionReceiver.
 */
public class NewMainActivity extends BaseFragmentActivity {

	static final String[] ACTIONS = { "start_guide_finished", "user_login", "unlocked_new_channel",
			"post_address_change", "model_change", "tag_changed", "unlock_wuyuan", "unlock_wuyuan_filter",
			"update_device_info", "show_new_tag_remind", "pull_down_tag_view", "pull_up_tag_view",
			"weishang_renzheng_succeed", "show_red_paper_tab" };

	/** 0 until the end of the guide has been handled. */
	static int temp = 0;
	/** Index of the current tab. */
	public static int mTab = 0;

	TitleView titleView;
	TabView tabView;
	int currentTabId;
	PersonalCenterFragment userFragment;
	View loginStateView;
	int articleNewCount;
	TextView articleCountView;
	Tag remindTag;
	TextView remindTagText;
	View tagView;
	LoginAlertDialog loginDialog;
	boolean pendingFlag;
	TextView popupText;
	PopupWindow popupWindow;
	View popupAnchor;
	String shareIdFirst, shareIdSecond, shareIdThird, shareIdFourth, shareIdFifth, shareIdSixth;
	View shareTipView;
	MainActionReceiver receiver;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_main);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.app_name));
		titleView.hideRight();
		titleView.setOnTitleEventListener(new MainTitleListener(this));
		tabView = (TabView) findViewById(R.id.tab_view);
		tabView.setOnTabClickListener(new MainTabClickListener(this));
		tabView.setRedPaperTabVisiable(SettingsManager.getBoolean(this, "is_show_red_paper_tab", false));
		loginStateView = findViewById(R.id.login_state);
		articleCountView = (TextView) findViewById(R.id.article_new_count);
		tagView = findViewById(R.id.remind_tag_view);
		remindTagText = (TextView) findViewById(R.id.remind_tag_text);
		// the reminded tag's name opens its goods
		remindTagText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (remindTag != null) {
					SimpleTagGoodsActivity.startActivity(NewMainActivity.this,
							"http://api.example/index.php/Mobile/Goods/getTagGoodsList_v1", remindTag.tag_name, remindTag.tag_id, "0");
				}
			}
		});
		shareTipView = findViewById(R.id.share_tip);
		// The tip shows until the user shares from it (MainShareListener hides it).
		shareTipView.setVisibility(View.VISIBLE);
		shareTipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				com.renritor.yqq.fragment.SelectShareDialog.getInstance()
						.setOnSelectShareListener(new MainShareListener(NewMainActivity.this), null, null)
						.show(getSupportFragmentManager(), com.renritor.yqq.fragment.SelectShareDialog.TAG);
			}
		});
		popupAnchor = findViewById(R.id.popup_anchor);
		popupText = new TextView(this);
		popupText.setBackgroundColor(getResources().getColor(R.color.text_dark));
		popupText.setTextColor(getResources().getColor(R.color.white));
		popupText.setPadding(16, 8, 16, 8);
		popupWindow = new PopupWindow(popupText, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);

		receiver = new MainActionReceiver(this);
		IntentFilter filter = new IntentFilter();
		for (String action : ACTIONS) {
			filter.addAction(action);
		}
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

		// the personal centre is built at once: login events refresh its user row
		switchTab(R.id.toolbar_setting, false);
		getSupportFragmentManager().executePendingTransactions();
		switchTab(R.id.toolbar_home, false);
		handler.post(new InitStartupTasksRunnable(this));
		new ContactLoadHandler(this).sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	void onTabClicked(View view) {
		// a tap on the shown home tab takes the home back to its top
		if (view.getId() == R.id.toolbar_home && currentTabId == R.id.toolbar_home) {
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("go_to_header"));
		}
		switchTab(view.getId(), true);
	}

	/** The fragment of a tab; sections that are not joined yet keep their place empty. */
	Fragment createTabFragment(int tabId) {
		if (tabId == R.id.toolbar_home) {
			// its edit entry pulls down the tag view over it, and pulls it up when it is down
			RecommendHomeFragment home = RecommendHomeFragment.newInstance(0);
			home.SetOnShowClickListener(new RecommendHomeFragment$OnShowClickListener() {
				public void onShowClick() {
					if (tagView.getVisibility() == View.VISIBLE) {
						LocalBroadcastManager.getInstance(NewMainActivity.this).sendBroadcast(new Intent("pull_up_tag_view"));
					} else {
						pullDownTagView();
					}
				}
			});
			return home;
		}
		if (tabId == R.id.toolbar_explore) {
			return com.renritor.yqq.fragment.SimpleArticleGoodsListFragment.newInstanse(null);
		}
		if (tabId == R.id.toolbar_cart_communities) {
			return new com.renritor.yqq.fragment.WeishangFragment();
		}
		if (tabId == R.id.toolbar_red_paper) {
			return new com.renritor.yqq.fragment.UnoficialRedPaperFragment();
		}
		if (tabId == R.id.toolbar_setting) {
			userFragment = new PersonalCenterFragment();
			return userFragment;
		}
		if (tabId == R.id.section_subscribe) {
			return new com.renritor.yqq.fragment.SubscribeHomeFragment();
		}
		if (tabId == R.id.section_record) {
			return new com.renritor.yqq.fragment.RecordGoodsListFragment();
		}
		if (tabId == R.id.section_monitor_keys) {
			return new com.renritor.yqq.fragment.UserMonitorKeysFragment();
		}
		return null;
	}

	/** Shows a section that no tab shows (my subscriptions, my monitor keys). */
	public void openSection(int sectionId) {
		switchTab(sectionId, true);
	}

	/** Shows the section of the tab, creating its fragment the first time. */
	void switchTab(int viewId, boolean byUser) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment current = getSupportFragmentManager().findFragmentByTag("tab" + currentTabId);
		if (current != null) {
			ft.hide(current);
		}
		Fragment next = getSupportFragmentManager().findFragmentByTag("tab" + viewId);
		if (next != null) {
			ft.show(next);
		} else {
			next = createTabFragment(viewId);
			if (next != null) {
				ft.add(R.id.main_container, next, "tab" + viewId);
			}
		}
		ft.commitAllowingStateLoss();
		if (viewId != R.id.toolbar_home) {
			// the tag view lies over every tab; only the home tab's edit entry closes it
			pullUpTagView();
		}
		currentTabId = viewId;
		for (int i = 0; i < tabView.getChildCount(); i++) {
			if (tabView.getChildAt(i).getId() == viewId) {
				mTab = i;
			}
		}
		tabView.setSelectView(viewId);
		loginStateView.setVisibility(viewId == R.id.toolbar_setting
				&& com.renritor.yqq.data.Account.get().isLogined() ? View.VISIBLE : View.GONE);
	}

	/** Asks a logged-out user to log in first. */
	public void showLoginDialog() {
		loginDialog = LoginAlertDialog.showLoginPrompt(this, new NoopDialogClickListener(this),
				new LoginDialogClickListener(this));
	}

	/** The end of the guide: offer the home-screen shortcut once. */
	void onStartGuideFinished() {
		if (SettingsManager.getBoolean(this, "HasHintedCeateShotcut")) {
			return;
		}
		CommonAlertDialog dialog = new CommonAlertDialog(this);
		dialog.setCustomTitle(getString(R.string.app_name));
		dialog.setMessage(getString(R.string.shortcut_hint), 0, 0);
		dialog.setNegtiveButton(getString(R.string.cancel), new HintedDialogClickListener(this, this));
		dialog.setPositiveButton(getString(R.string.ok), new ShortcutDialogClickListener(this, this));
		dialog.show();
	}

	void createShortcut(Context context) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(context, WelcomeActivity.class)
				.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.guide_page_1));
		context.sendBroadcast(shortcut);
	}

	/**
	 * The picture mode changed: the current section is built again in the new mode. The home
	 * tab's goods lists follow "model_change" themselves.
	 */
	void onModelChanged() {
		if (currentTabId == R.id.toolbar_home) {
			return;
		}
		Fragment current = getSupportFragmentManager().findFragmentByTag("tab" + currentTabId);
		// the home's pages follow the mode themselves, and its pager cannot be built again
		// inside a transaction (its pages live in this same manager)
		if (current != null && !(current instanceof RecommendHomeFragment)) {
			getSupportFragmentManager().beginTransaction().detach(current).attach(current).commitAllowingStateLoss();
		}
	}

	void showArticleNewCount() {
		articleCountView.setText(String.valueOf(articleNewCount));
		articleCountView.setVisibility(articleNewCount > 0 ? View.VISIBLE : View.GONE);
	}

	void pullDownTagView() {
		((com.renritor.yqq.view.MyChannelView) findViewById(R.id.my_channel_view)).setTags();
		tagView.setVisibility(View.VISIBLE);
	}

	void pullUpTagView() {
		tagView.setVisibility(View.GONE);
	}

	public void appearTab() {
		tabView.setVisibility(View.VISIBLE);
	}

	/** A short hint under the title; a new one waits until the shown one has gone. */
	@Override
	public void showHint(String hint) {
		if (pendingFlag) {
			return;
		}
		pendingFlag = true;
		handler.post(new ShowPopupRunnable(this, hint));
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				popupWindow.dismiss();
			}
		}, 2000);
		handler.postDelayed(new ResetFlagRunnable(this), 2000);
	}

	@Override
	public void onBackPressed() {
		CommonAlertDialog dialog = new CommonAlertDialog(this);
		dialog.setMessage(getString(R.string.exit_confirm), 0, 0);
		dialog.setNegtiveButton(getString(R.string.cancel), new CancelDialogClickListener(this));
		dialog.setPositiveButton(getString(R.string.ok), new FinishDialogClickListener(this));
		dialog.show();
	}
}
