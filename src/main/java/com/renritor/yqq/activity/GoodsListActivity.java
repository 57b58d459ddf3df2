/*
 * Shows the goods list for one Channel, Shop or MonitorKey. The object arrives as a Parcelable
 * extra and decides which list fragment, title and follow icon the screen uses. onCreate reads the
 * object from the intent on a fresh start, or from the saved bundle after recreation, and passes
 * it to setListByData; onSaveInstanceState writes the same keys back. onClick routes the title-bar
 * buttons: follow toggles go through the channel, shop or monitor-key helper; the mode button
 * cycles a picture mode shared through the application, settings and a local broadcast; the more
 * button builds and drops down a popup. A local broadcast receiver is registered in onCreate only
 * when data is present and unregistered in onDestroy.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.LoginAlertDialog;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.B2CHelper;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.ChannelsHelper;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.MonitorKeysHelper;
import com.renritor.yqq.data.Shop;
import com.renritor.yqq.data.ShopsHelper;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.fragment.BaseGoodsListFragment;
import com.renritor.yqq.fragment.SimpleChannelGoodsListFragment;
import com.renritor.yqq.fragment.SimpleMonitorGoodsListFragment;
import com.renritor.yqq.fragment.SimpleShopGoodsListFragment;
import com.renritor.yqq.network.NetWorkHelper;
import com.renritor.yqq.sns.TencentWrapper;
import com.renritor.yqq.sns.WeiboWrapper;
import com.renritor.yqq.ui.TitleView;
import com.renritor.yqq.view.TabsIndicatorView;

public class GoodsListActivity extends BaseFragmentActivity implements View.OnClickListener{
	/**
	 * Key used for the extra in startActivity and for the saved-state entry, so the shown object
	 * survives recreation.
	 */
	public static final String DATA_KEY = "data_key";
	/**
	 * The current list fragment. setListByData reuses it when it already has the type that matches
	 * the data, and otherwise creates a new one.
	 */
	private Fragment fragment;
	private TabsIndicatorView tabsIndicator;
	/**
	 * Starting tab from "tab_key". It defaults to 0 when read from the intent and to -1 when read
	 * from a saved bundle, and it is written back in onSaveInstanceState.
	 */
	private int tabIndex;
	private CheckedTextView titleText;
	private ImageView followButton;
	private ImageView modeButton;
	private ImageView moreButton;
	/**
	 * The object being shown. A null value makes onCreate finish the activity.
	 */
	private Parcelable data;
	/**
	 * Created with the activity but registered only after onCreate has found non-null data.
	 */
	private BroadcastReceiver receiver = new GoodsListUpdateReceiver(this);
	LoginAlertDialog loginDialog;//提示登录
	PopupWindow popupWindow;//下拉菜单popup
	/**
	 * After setListByData this is the same object as data, typed Object so onClick and
	 * showMorePopup can branch with instanceof.
	 */
	Object item;
    /**
     * itemName and notes are filled by showMorePopup. notes starts empty, so the trial entry stays
     * hidden until a shop's B2C record supplies non-empty notes_center.
     */
    String itemName="";
	String notes="";
	/**
	 * Picture mode in the range 0..2, cycled by the mode button and mirrored in the application
	 * object.
	 */
	int pictureMode;
    /**
     * Packs the object and the starting tab into the intent and plays the zoom/slide transition.
     * The object must be a Channel, Shop or MonitorKey, or setListByData throws once the screen
     * opens.
     */
    public static void startActivity(Activity activity, final Parcelable data, final int initTabKey) {
        Intent intent = new Intent(activity, GoodsListActivity.class);

        intent.putExtra(DATA_KEY, data);
        intent.putExtra("tab_key", initTabKey);
        activity.startActivity(intent);

        activity.overridePendingTransition(R.anim.zoom_enter_pop,
        		R.anim.slide_out);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
    	super.onActivityResult(requestCode, resultCode, data); 
    	WeiboWrapper.getInstance(this).authorizeCallBack(requestCode, resultCode, data); 
    	TencentWrapper.get(GoodsListActivity.this).authorizeCallBack(requestCode, resultCode, data);
    	} 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_list);

		// 初始化头部控制
		TitleView titleView = (TitleView) findViewById(R.id.header);
		// The title bar's right view doubles as the follow button, so it is made visible here and
		// cast to ImageView below.
		titleView.getRightView().setOnClickListener(this);
		titleView.getRightView().setVisibility(View.VISIBLE);
		followButton = (ImageView) titleView.getRightView();
		modeButton = (ImageView)findViewById(R.id.mode_btn);
		moreButton = (ImageView)findViewById(R.id.more_btn);
		
		
		titleText = (CheckedTextView)titleView.getTitle();
		titleText.setText(2131099918);
		titleText.setOnClickListener(this);
		modeButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		// 初始化Tabs Indicator.
		tabsIndicator = (TabsIndicatorView) findViewById(R.id.tabs_indicator);
		// Starts in the mode last chosen in the app, so the mode icon and the mode button's cycle
		// begin from the shared value.
		pictureMode = QApplication.getApp().getModel();
		// 读取数据
		Intent intent;
		// On a fresh launch the values come from the intent; after recreation they come from the
		// bundle written by onSaveInstanceState.
		if (savedInstanceState == null) {
			intent = getIntent();
			data = intent.getParcelableExtra(DATA_KEY);
			tabIndex = intent.getIntExtra("tab_key", 0);
		} else {
			tabIndex = savedInstanceState.getInt("tab_key", -1);
			data = savedInstanceState.getParcelable(DATA_KEY);
		}

		// With no object there is nothing to list, so the screen closes without setting up views
		// or registering the receiver.
		if (data == null) {
			finish();
		} else {
		  	// The more button is shown for every shop, and for a channel only when its name
		  	// contains the given substring.
		  	if(data instanceof Shop||(data instanceof Channel && ((Channel)data).dataBean.name.contains("元试用"))){ 
				moreButton.setVisibility(View.VISIBLE);
			}
			initMode(pictureMode);
			setListByData(data);
			// When the account is not unlocked the follow button is hidden entirely, even though
			// setListByData has just set its icon.
			if(!Account.get().isUnlocked()){
				followButton.setVisibility(View.GONE);
			}
			// The tabs indicator is always hidden on this screen.
			tabsIndicator.setVisibility(View.GONE);
			IntentFilter filter = new IntentFilter();
			filter.addAction("channels_updated");
			filter.addAction("shops_updated");
			filter.addAction("user_monitor_keys_loaded");
			filter.addAction("has_monitor_goods");
			LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
					filter);
		}
	}

	public void setViewChangeVisible(boolean visible){
		if(visible){
			modeButton.setVisibility(View.VISIBLE);
		}else{
			modeButton.setVisibility(View.GONE);
		}	
	}
	
	/**
	 * Chooses the fragment, title and follow icon from the runtime type of data. For example, a
	 * Shop while the fragment is a SimpleChannelGoodsListFragment creates a new
	 * SimpleShopGoodsListFragment, but a second Shop call reuses the existing instance and only
	 * re-commits it.
	 */
	public void setListByData(final Object data) {
		if (data instanceof Channel) {
			item = data;
			if (fragment == null
					|| !(fragment instanceof SimpleChannelGoodsListFragment)) {
				fragment = SimpleChannelGoodsListFragment
						.newInstanse((Tag) data);
			}
			titleText.setText(((Channel) data).dataBean.name);
            if (item instanceof Channel) {
            	followButton.setImageResource(((Channel)item).isFollowed() ?
            			R.drawable.guanzhu_btn_selected
                        : R.drawable.guanzhu_btn_normal);
            }
		} else if (data instanceof Shop) {
			item = data;
			Shop tbShop = (Shop) data;
			if (fragment == null
					|| !(fragment instanceof SimpleShopGoodsListFragment)) {
				fragment = SimpleShopGoodsListFragment
						.newInstanse(((Shop) data).dataBean);
			}
			titleText.setText((tbShop.dataBean.name));
			if (item instanceof Shop) {
				Shop shop = (Shop) item;
                followButton.setImageResource(shop.dataBean.is_followed ?
                		R.drawable.guanzhu_btn_selected
                        : R.drawable.guanzhu_btn_normal);
            }
		}else if (data instanceof MonitorKey) {
			item = data;
			if (fragment == null
					|| !(fragment instanceof SimpleMonitorGoodsListFragment)) {
				fragment = SimpleMonitorGoodsListFragment
						.newInstanse((MonitorKey) data);
			}
			
			titleText.setText(getString(R.string.monitor_title_pattern,
					((MonitorKey) data).name));
			// A monitor key's followed state comes from the helper's subscription list, not from a
			// flag on the object.
			Boolean isFollowed = MonitorKeysHelper.get()
					.isSubscribed(((MonitorKey) data).name);
			followButton.setImageResource((isFollowed) ?
            		R.drawable.guanzhu_btn_selected
                    : R.drawable.guanzhu_btn_normal);
		}else {

			// Any other type, including null, throws, because null fails every instanceof check.
			throw new IllegalArgumentException("Can't accept type of " + data);
		}

		
		// Each call replaces whatever is in the container with the chosen fragment.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, fragment).commit();
		// Logged-out users always see the unfollowed icon, overriding the state set above.
		if (!Account.get().isLogined()) {
			followButton.setImageResource(R.drawable.guanzhu_btn_normal);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("tab_key", tabIndex);
		outState.putParcelable(DATA_KEY, data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			this.finish();
			break;
		case R.id.follow_btn:
			// add follow.

			if(!NetWorkHelper.IsHaveInternet(getApplicationContext())){
				showHint(getString(R.string.no_network_connection_description));
				return;
			}
				if(!Account.get().isLogined()){
					showLoginDialog();
					return;
				}
				// For channels and shops the local flag and the icon are flipped first, then the
				// toast is shown, then the helper sends the subscription change.
				if (item instanceof Channel) {
					boolean newFollowed = !((Channel)item).isFollowed();
					((Channel)item).setStatus(newFollowed);
				       ((ImageView) v).setImageResource(newFollowed ?
		                		R.drawable.guanzhu_btn_selected
		                        : R.drawable.guanzhu_btn_normal);
					Toast.makeText(
							 this,
							 newFollowed ? getString(R.string.follow_channels_toast) :  getString(R.string.cancel_follow_channels_toast),
							 Toast.LENGTH_LONG).show();
					ChannelsHelper.get(this).subscribeChannel(
							((Channel) item).dataBean.id, newFollowed);
				} else if (item instanceof Shop) {
					boolean newFollowed = !((Shop) item).dataBean.is_followed;
					((Shop) item).dataBean.is_followed = newFollowed;
					 ((ImageView) v).setImageResource(newFollowed ?
			                		R.drawable.guanzhu_btn_selected
			                        : R.drawable.guanzhu_btn_normal);
					Toast.makeText(this,
							newFollowed ? getString(R.string.follow_channels_toast) : getString(R.string.cancel_follow_channels_toast) ,
							Toast.LENGTH_LONG).show();
					ShopsHelper.get(this).subscribeShop(
							((Shop) item).dataBean.id, newFollowed);
				
				} else if (item instanceof MonitorKey) {
                	// For a monitor key, presence in the helper's list decides the action. If
                	// present, the key is deleted. If absent, it is added only while canAddMore
                	// allows; otherwise a limit dialog is shown. Adding shows no toast.
                	MonitorKey info = MonitorKeysHelper.get().getMonitorKeyByName(
                			((MonitorKey)item).name);
                	if (info != null) {
						MonitorKeysHelper.get().deleteKey(this, ((MonitorKey)item).name);
						((ImageView) v).setImageResource(R.drawable.guanzhu_btn_normal);
						Toast.makeText(this, getString(R.string.cancel_follow_channels_toast), Toast.LENGTH_LONG).show();
                	} else {
                    	if (MonitorKeysHelper.get().canAddMore()) {
    						MonitorKeysHelper.get().subscribeKeyword(this, ((MonitorKey)item).name);
    						((ImageView) v).setImageResource(R.drawable.guanzhu_btn_selected);
    					}else {
    						CommonAlertDialog alertDialog = new CommonAlertDialog(this);
    						alertDialog.show();
    						alertDialog.setCustomTitle(getString(R.string.default_title));
							alertDialog.setMessage(getString(R.string.subscribe_monitor_keyword_full_exceed_limit), 0, 0);
    					}
                	}
                }
			break;
		case R.id.mode_btn:
			// Cycles 0→1→2→0; for example, from 2, (2+1)%3 is 0. The new value is stored in the
			// application and in settings under "PICTURE_MODE", then broadcast as "model_change"
			// with the value in "model".
			pictureMode = (pictureMode + 1) % 3;
			QApplication.getApp().setModel(pictureMode);
			SettingsManager.setIntValue(this, "PICTURE_MODE", pictureMode);
			Intent intent = new Intent();
			intent.setAction("model_change");
			intent.setClass(getApplicationContext(), BaseGoodsListFragment.class);
			intent.putExtra("model", pictureMode);
			LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			initMode(pictureMode);
			break;
		case R.id.more_btn:
			showMorePopup();
			// A new popup is built on every tap and dropped below the button, shifted up 8 pixels.
			popupWindow.showAsDropDown(v,0,-8);
			break;
		// The popup's cancel view uses this activity as its click listener, so it is routed here.
		case R.id.more_cancle_btn:
			popupWindow.dismiss();
			break;
		}
	}
	/**
	 * Any value other than 0 or 1 selects the third icon.
	 */
	public void initMode(int mode) {
		if (mode == 0) {
			modeButton.setImageResource(R.drawable.chakann_btn);
		} else if (mode == 1) {
			modeButton.setImageResource(R.drawable.beijingtu_btn);
		} else {
			modeButton.setImageResource(R.drawable.huicha_btn);
		}
	}
	/**
	 * Inflates the popup's views and wires its entries. It runs before each showAsDropDown, so
	 * popupWindow is replaced every time.
	 */
	private void showMorePopup(){
		View contextView = LayoutInflater.from(this).inflate(R.layout.more_popup_window, null);
		TextView bookingView = (TextView) contextView.findViewById(R.id.best_shops);//预约
		TextView testView = (TextView) contextView.findViewById(R.id.try_to_report_btn);
		TextView cancleView = (TextView) contextView.findViewById(R.id.more_cancle_btn);
		
		//获取当前的shopID，在通过ShopID 去获取该shop的所有B2C数据，如果notes不为空显示试用，否则不显示;
		if(item instanceof Shop){
			itemName=((Shop) item).dataBean.name;
			long shopID = ((Shop) item).dataBean.id; 
			// The shop id selects its B2C record, whose notes_center decides below whether the
			// trial entry appears.
			notes = B2CHelper.getInstance(getApplicationContext()).getB2CByUid(shopID).notes_center;
		}else if(item instanceof Channel){
			itemName=((Channel) item).dataBean.name;
		}
		
		//添加组件之后，显示更多按钮，点击更多按钮显示Popup窗体
		popupWindow = new PopupWindow(contextView, LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		// A background drawable is set together with outside-touchable so that a touch outside the
		// popup dismisses it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// notes is never reset here, so for a channel it keeps any value left from an earlier shop
		// lookup, or stays empty.
		if(!notes.equals("")){
			testView.setVisibility(View.VISIBLE);
			testView.setOnClickListener(new GoodsListTrialClickListener(this));
		}
		bookingView.setOnClickListener(new GoodsListOrderClickListener(this));
		cancleView.setOnClickListener(this);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) { 
		// Each event still goes through normal dispatch, but the value returned is the gesture
		// detector's result.
		super.dispatchTouchEvent(ev);
		return mGestureDetector.onTouchEvent(ev); 
		}
	/**
	 * The dialog is shown before its title, message and buttons are set. Cancel and login are
	 * handled by the two listener classes.
	 */
	private void showLoginDialog(){
		loginDialog = new LoginAlertDialog(this);
		loginDialog.show();
		loginDialog.setCustomTitle(getString(R.string.login_title));
		loginDialog.setMessage(getString(R.string.login_message), 0, 0);
		loginDialog.setNegtiveButton(getResources().getString(R.string.cancle_btn), new GoodsListCancelClickListener(this));
		loginDialog.setPositiveButton(getString(R.string.login_btn), new GoodsListLoginClickListener(this));
	}
}
