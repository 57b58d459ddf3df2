/*
 * Builds the add-address form and its region picker. loadRegions turns KEYS and the string-array
 * resources into a table of cities per province and a table of districts per city, and three
 * wheels in a dialog browse those tables. The wheel and button listeners created in initViews
 * receive this activity and share its wheels, adapters and tables, while saveAddress checks the
 * form and hands it to AddressHelper. Subclasses reuse onCreate and change the screen by
 * overriding initViews and saveAddress; onCreate registers the receiver that initViews creates,
 * and onDestroy unregisters it.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.adapter.WheelAdapter;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.AddressHelper;
import com.renritor.yqq.ui.TitleView;

import java.util.HashMap;

import kankan.wheel.widget.WheelView;

/**
 * Adds a postal address; province, city and district are picked on three wheels.
 */
public class PostAddressAddActivity extends BaseFragmentActivity {

	/** Names of the region arrays: "<province>:<city>,<city>..." in province_item order. */
	static final String[] KEYS = {
		"beijin:beijin",
		"tianjin:tianjin",
		"heibei:shijiazhuang,tangshan,qinghuangdao,handan,xingtai,baoding,zhangjiakou,chengde,cangzhou,langfang,hengshui",
		"shanxi1:taiyuan,datong,yangquan,changzhi,jincheng,shuozhou,jinzhong,yuncheng,xinzhou,linfen,lvliang",
		"neimenggu:huhehaote,baotou,wuhai,chifeng,tongliao,eerduosi,hulunbeier,bayannaoer,wulanchabu,xinganmeng,xilinguolemeng,alashanmeng",
		"liaoning:shenyang,dalian,anshan,wushun,benxi,dandong,liaoning_jinzhou,yingkou,fuxin,liaoyang,panjin,tieling,zhaoyang,huludao",
		"jilin:changchun,jilin,siping,liaoyuan,tonghua,baishan,songyuan,baicheng,yanbian",
		"heilongjiang:haerbing,qiqihaer,jixi,hegang,shuangyashan,daqing,heilongjiang_yichun,jiamusi,qitaihe,mudanjiang,heihe,suihua,daxinganling",
		"shanghai:shanghai",
		"jiangsu:nanjing,wuxi,xuzhou,changzhou,nanjing_suzhou,nantong,lianyungang,huaian,yancheng,yangzhou,zhenjiang,jiangsu_taizhou,suqian",
		"zhejiang:hangzhou,ningbo,wenzhou,jiaxing,zhejiang_huzhou,shaoxing,jinhua,quzhou,zhoushan,zhejiang_taizhou,lishui",
		"anhui:hefei,wuhu,bengbu,huainan,maanshan,huaibei,tongling,anqing,huangshan,chuzhou,fuyang,anhui_suzhou,chaohu,luan,haozhou,chizhou,xuancheng",
		"fujian:huzhou,xiamen,putian,sanming,quanzhou,zhangzhou,nanp,longyan,ningde",
		"jiangxi:nanchang,jingdezhen,pingxiang,jiujiang,xinyu,yingtan,ganzhou,jian,jiangxi_yichun,jiangxi_wuzhou,shangrao",
		"shandong:jinan,qingdao,zaobo,zaozhuang,dongying,yantai,weifang,jining,taian,weihai,rizhao,laiwu,linxi,dezhou,liaocheng,shandong_bingzhou,heze",
		"henan:zhenshou,kaifang,luoyang,kaipingshan,anyang,hebi,xinxiang,jiaozuo,buyang,xuchang,leihe,sanmenxia,nanyang,shangqiu,xinyang,zhoukou,zhumadian",
		"hubei:wuhan,huangshi,shiyan,yichang,xiangpan,erzhou,jinmen,xiaogan,hubei_jinzhou,huanggang,xianning,suizhou,enshi,shenglongjia",
		"hunan:changsha,zhuzhou,xiangtan,hengyang,shaoyang,yueyang,changde,zhangjiajie,yiyang,hunan_bingzhou,yongzhou,huaihua,loudi,xiangxi",
		"guangdong:guangzhou,shaoguan,shenzhen,zhuhai,shantou,foshan,jiangmen,zhangjiang,maoming,zhaoqing,huizhou,meizhou,shanwei,heyuan,yangjiang,qingyuan,dongguan,zhongshan,chaozhou,jiyang,yunfu",
		"guangxi:nanning,liuzhou,guilin,guangxi_wuzhou,beihai,fangchenggang,qinzhou,guigang,yuelin,baise,hezhou,hechi,laibing,chuangzuo",
		"hainan:haikou,sanya",
		"chongqing:chongqing",
		"sichuan:chengdu,zigong,panzhihua,luzhou,deyang,mianyang,guangyuan,suining,neijiang,leshan,nanchong,meishan,yibing,guangan,dazhou,yaan,bazhong,ziyang,abei,ganmu,liangshan",
		"guizhou:guiyang,lupanshui,zhunyi,anshun,biji,tongren,qingxinan,qingdongnan,qingnan",
		"yunnan:kunming,qujing,yuexi,baoshan,zhaotong,lijiang,simao,lingcang,chuxiong,honghe,wenshan,xishuangbanna,dali,dehuang,nujiang,diqing",
		"xizang:lasa,rgeze,changdu,linzhi,shannan,naqu,ali",
		"shanxi2:xian,tongchuan,baoji,xianyang,weinan,yanan,hanzhong,yulin,ankang,shangluo",
		"gansu:lanzhou,jiayuguan,jinchang,baiyin,tianshui,wuwei,zhangyue,pingliang,jiuquan,qingyang,dingxi,longnan,linxia,gannan",
		"qinghai:xining,haidong,haibai,huangnan,hainan,guluo,yushu,haixi",
		"linxia:yinchuan,shizuishan,wuzhong,guyuan,zhongwei",
		"xinjiang:wulumuqi,kelamayi,tulyfan,hami,changji,boertala,bayinguolen,akesu,kemuleisu,geshen,hetian,yili,tacheng,aleitai,shihezi,alaer,tumushihe,wujiaqu",
		"taiwan:,,,,,,",
		"hongkong:,,,,,,,,,,,,,,,,,",
		"aomen:,,,,,,,",
	};

	/**
	 * Static, so it holds the caller of the latest startActivity(Activity, String) call and
	 * outlives the screen it was set for.
	 */
	static Activity fromActivity;

	TitleView titleView;
	EditText nameEdit;
	EditText mobileEdit;
	EditText detailEdit;
	TextView addressText;
	Dialog pickerDialog;
	WheelView provinceWheel;
	WheelView cityWheel;
	WheelView areaWheel;
	WheelAdapter provinceAdapter;
	WheelAdapter cityAdapter;
	WheelAdapter areaAdapter;
	/**
	 * cities[p] lists the cities of province p, and areas[p][c] lists the districts of city c of
	 * that province; a city with an empty key holds the single empty string.
	 */
	String[][] cities;
	String[][][] areas;
	boolean scrolling;
	/**
	 * Created by initViews, so it can only be registered after initViews has run.
	 */
	BroadcastReceiver receiver;

	public static void startActivity(Activity activity) {
		startActivity(activity, null);
	}

	/** From the exchange: goodsDetail goes on to the exchange confirmation once saved. */
	public static void startActivity(Activity activity, String goodsDetail) {
		fromActivity = activity;
		// A null goodsDetail is still put as an extra, so the one-argument overload yields the
		// same intent with no value under "goodsDetail".
		activity.startActivity(new Intent(activity, PostAddressAddActivity.class).putExtra("goodsDetail", goodsDetail));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_address_edit);
		titleView = (TitleView) findViewById(R.id.title);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		mobileEdit = (EditText) findViewById(R.id.mobile_edit);
		detailEdit = (EditText) findViewById(R.id.address_edit);
		addressText = (TextView) findViewById(R.id.area_text);
		addressText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pickerDialog is read only on a tap, which comes after onCreate has built the
				// dialog below.
				pickerDialog.show();
			}
		});
		// Must run before the first updateCities and updateAreas calls, which index into cities
		// and areas.
		loadRegions();
		pickerDialog = new Dialog(this);
		pickerDialog.setContentView(R.layout.dialog_address_picker);
		provinceWheel = (WheelView) pickerDialog.findViewById(R.id.province_wheel);
		cityWheel = (WheelView) pickerDialog.findViewById(R.id.city_wheel);
		areaWheel = (WheelView) pickerDialog.findViewById(R.id.area_wheel);
		// The province wheel's index selects cities[p] and areas[p], so the order of province_item
		// must match the order of KEYS.
		provinceAdapter = new WheelAdapter(this, getResources().getStringArray(R.array.province_item));
		provinceWheel.setViewAdapter(provinceAdapter);
		// Starts on the first province and its first city, so the three wheels show a consistent
		// set before any listener is attached.
		updateCities(cityWheel, cities, 0);
		updateAreas(areaWheel, areas, 0, 0);
		// Comes after the wheels and the dialog exist, because the listeners attach to them; it
		// also creates receiver, which the next line registers.
		initViews();
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("address_helper_change"));
	}

	/** Title, wheel and dialog listeners and the receiver of this screen. */
	void initViews() {
		titleView.setTitleText(getString(R.string.add_post_address));
		titleView.setOnTitleEventListener(new AddressAddTitleListener(this));
		provinceWheel.addChangingListener(new AddressWheelChangeListener(this));
		provinceWheel.addScrollingListener(new AddressWheelScrollListener(this));
		cityWheel.addChangingListener(new AddressWheelNoOpListener(this));
		cityWheel.addScrollingListener(new AreaWheelScrollListener(this));
		// The confirm and cancel buttons belong to the dialog's layout, so they are looked up
		// through pickerDialog, not through the activity.
		pickerDialog.findViewById(R.id.confirm_btn).setOnClickListener(new AddressPickConfirmListener(this));
		pickerDialog.findViewById(R.id.cancel_btn).setOnClickListener(new AddressPickCancelListener(this));
		receiver = new AddressHelperChangeReceiver(this);
	}

	@Override
	protected void onDestroy() {
		// Unregistering needs the same object that was registered, so receiver must not be
		// replaced after onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Reads every province's cities and every city's districts from the region arrays. */
	void loadRegions() {
		// One row per KEYS entry; the index i is shared by cities, areas and the province wheel.
		cities = new String[KEYS.length][];
		areas = new String[KEYS.length][][];
		for (int i = 0; i < KEYS.length; i++) {
			// For example, "hainan:haikou,sanya" splits into the prefix "hainan" and the city list
			// "haikou,sanya".
			String[] keys = KEYS[i].split(":");
			// For that entry this loads the array named hainan_province_item as the city names.
			cities[i] = getArray(keys[0] + "_province_item");
			// The limit of -1 keeps trailing empty strings, so "taiwan:,,,,,," gives seven empty
			// keys instead of none.
			String[] cityKeys = keys[1].split(",", -1);
			// The length of areas[i] follows the city keys, and a city wheel index is used
			// directly as the second index. Every city in cities[i] therefore needs a key at the
			// same position.
			areas[i] = new String[cityKeys.length][];
			for (int j = 0; j < cityKeys.length; j++) {
				// An empty key gets one blank entry, so areas[i][j] is never an empty array and
				// the district wheel still has one item.
				areas[i][j] = cityKeys[j].length() == 0 ? new String[] {""} : getArray(cityKeys[j] + "_city_item");
			}
		}
	}

	String[] getArray(String name) {
		// Resolves the array by its resource name at run time; an unknown name yields identifier
		// 0, and getStringArray then throws Resources.NotFoundException.
		return getResources().getStringArray(getResources().getIdentifier(name, "array", getPackageName()));
	}

	void updateCities(WheelView wheel, String[][] cities, int province) {
		// A new adapter on each call, so cityAdapter always matches the province last passed here;
		// saveAddress reads the city text from it.
		cityAdapter = new WheelAdapter(this, cities[province]);
		wheel.setViewAdapter(cityAdapter);
		// Resets to the first city, since the previous index may not exist in the new list.
		wheel.setCurrentItem(0);
	}

	void updateAreas(WheelView wheel, String[][][] areas, int province, int city) {
		// Same pattern for districts: areaAdapter always matches the last province and city passed
		// here.
		areaAdapter = new WheelAdapter(this, areas[province][city]);
		wheel.setViewAdapter(areaAdapter);
		wheel.setCurrentItem(0);
	}

	/** Puts the wheels on the given region (edit screen). */
	void selectRegion(String province, String city, String area) {
		// indexOf falls back to 0, so an unknown province selects the first one instead of
		// failing.
		int p = indexOf(provinceAdapter.name, province);
		provinceWheel.setCurrentItem(p);
		int c = indexOf(cities[p], city);
		// updateCities resets the city wheel to 0, so the city index is set only after it. The
		// same order holds for the districts below.
		updateCities(cityWheel, cities, p);
		cityWheel.setCurrentItem(c);
		updateAreas(areaWheel, areas, p, c);
		areaWheel.setCurrentItem(indexOf(areas[p][c], area));
	}

	/**
	 * Exact-match linear search that returns the first hit. It returns 0 when nothing matches or
	 * the array is empty, so a result of 0 does not tell "first item" from "not found".
	 */
	static int indexOf(String[] names, String name) {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(name)) {
				return i;
			}
		}
		return 0;
	}

	void saveAddress() {
		saveAddress(null);
	}

	/** Posts the form; address_id null adds a new address. */
	void saveAddress(String addressId) {
		// All three fields are trimmed, so input made only of spaces counts as empty.
		String name = nameEdit.getText().toString().trim();
		String mobile = mobileEdit.getText().toString().trim();
		String detail = detailEdit.getText().toString().trim();
		// addressText is checked by its text length, so the form is refused until some region text
		// has been put there.
		if (name.length() == 0 || mobile.length() == 0 || detail.length() == 0 || addressText.length() == 0) {
			showHint(getString(R.string.address_incomplete));
			return;
		}
		HashMap params = new HashMap();
		// Only an existing address carries address_id; the one-argument overload passes null,
		// which makes this a new address.
		if (addressId != null) {
			params.put("address_id", addressId);
		}
		params.put("name", name);
		params.put("mobile", mobile);
		// The region sent is whatever the wheels show at save time, read through the current
		// adapters, not the text in addressText.
		params.put("province", provinceAdapter.getItemText(provinceWheel.getCurrentItem()));
		params.put("city", cityAdapter.getItemText(cityWheel.getCurrentItem()));
		params.put("area", areaAdapter.getItemText(areaWheel.getCurrentItem()));
		params.put("address", detail);
		// The request and its outcome are left to AddressHelper; this method returns right after
		// handing off.
		AddressHelper.getInstance(this).saveAddress(this, params);
	}
}
