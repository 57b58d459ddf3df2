/*
 * Lists the goods the user watches. onCreate sends one POST with empty parameters to LIST_URL. On
 * success the "data" array goes through AttentionGoods.fromJsonArray, is appended to goodsList and
 * is drawn by AttentionGoodsListAdapter. The empty view shows loading until the request ends
 * either way. A tap opens GoodsDetailActivity1 for that goods, and title events go to
 * AttentionGoodsTitleListener.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.adapter.AttentionGoodsListAdapter;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.data.AttentionGoods;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.ui.EmptyView;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods the user watches (关注的商品) with their price charts; the title's right button opens
 * the cart.
 */
public class AttentionGoodsListActivity extends BaseFragmentActivity {

	/**
	 * Takes an empty POST body.
	 */
	static final String LIST_URL = "http://api.example/index.php/Mobile/Collect/getAttentionGoods";

	/**
	 * Shared with the adapter, so every change must be followed by notifyDataSetChanged.
	 */
	List<AttentionGoods> goodsList = new ArrayList<AttentionGoods>();
	AttentionGoodsListAdapter adapter;
	ListView listView;
	EmptyView emptyView;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity, AttentionGoodsListActivity.class));
		// The transition is set straight after startActivity so that it applies to this launch.
		activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention_goods_list);
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(getString(R.string.attention_goods));
		titleView.setOnTitleEventListener(new AttentionGoodsTitleListener(this));
		listView = (ListView) findViewById(R.id.attention_list);
		emptyView = (EmptyView) findViewById(R.id.attention_empty);
		emptyView.setEmptyInfo(R.drawable.empty_image, R.string.attention_empty);
		// The empty view takes the list's place while goodsList has no items.
		listView.setEmptyView(emptyView);
		adapter = new AttentionGoodsListAdapter(this, goodsList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
				// The position is used as the index as it is, because this plain ListView has no
				// header rows.
				GoodsDetailActivity1.startActivity(AttentionGoodsListActivity.this, goodsList.get(position).getGoods());
			}
		});
		Networking.get().makeRequst(Request.Method.POST, LIST_URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				emptyView.setLoading(false);
				// Results are appended, not replaced; the list is loaded only once, in onCreate.
				goodsList.addAll(AttentionGoods.fromJsonArray(result.optJSONArray("data")));
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(com.renritor.yqq.app.QError error) {
				// On error the list stays empty and the empty view stops showing loading.
				emptyView.setLoading(false);
			}
		}, new java.util.HashMap());
	}
}
