/*
 * Opens the matching screen when a row of the collect list is tapped. The tapped position becomes
 * an index into the activity's collectArray, and that JSON item's object_type picks the branch.
 * Goods (0) and articles (1) are built from their nested JSON and handed back to the activity.
 * Type 2 builds a Goods by hand and opens the web page, and type 3 opens the image screen. Any
 * other type, including a missing one read as "", does nothing.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renritor.yqq.data.Article;
import com.renritor.yqq.data.Goods;

import org.json.JSONException;
import org.json.JSONObject;

class CollectGoodsItemClickListener implements AdapterView.OnItemClickListener {

	private JSONObject itemJson;
	final CollectGoodsListFragmentActivity activity;

	CollectGoodsItemClickListener(CollectGoodsListFragmentActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The pull-to-refresh ListView counts header rows in position, so they are subtracted;
		// with one header, position 3 maps to collectArray index 2 and tapping the header itself
		// gives -1.
		int index = position - ((ListView) activity.listView.getRefreshableView()).getHeaderViewsCount();
		try {
			// JSONArray.get throws JSONException for an index with no value, such as -1, and the
			// catch below only logs it.
			itemJson = (JSONObject) activity.collectArray.get(index);
			String object_type = itemJson.optString("object_type");
			if (object_type.equals("0")) { // 商品
				Goods goods = Goods.fromJson(itemJson.optJSONObject("goods_info"));
				activity.itemGoodsClickTo(goods, activity);	
				
			} else if (object_type.equals("1")) { // 文章
				Article article = Article.fromJson(itemJson
						.optJSONObject("article_info"));
				activity.itemArticleClickTo(article, activity);
			}else if(object_type.equals("2")){
				// Type 2 has no fromJson step here, so the Goods is filled field by field from
				// goods_info; a missing key gives 0, false or "".
				JSONObject goods_info_json = itemJson.optJSONObject("goods_info");
				int id = goods_info_json.optInt("goods_id");
				String title = goods_info_json.optString("title");
				String shop = goods_info_json.optString("shop");
				// Price arrives as a string. An empty or non-numeric value reads as 0.
				float price = (float) goods_info_json.optDouble("price", 0);
				String image_url = goods_info_json.optString("image_url");
				String image_min_url = goods_info_json.optString("image_min_url");
				boolean collection_status = goods_info_json.optBoolean("collection_status");
				String goods_url = goods_info_json.optString("url");
				String goods_new_url = goods_info_json.optString("url");		
				String goods_short_url = goods_info_json.optString("url");		
				Goods goods = new Goods();
				goods.id = id;
				goods.name = title;
				goods.price = price;
				goods.goods_url = goods_url;
				goods.goods_new_url = goods_new_url;
				goods.goods_short_url = goods_short_url;
				goods.collection_status = collection_status;
				goods.shop.dataBean.name = shop;
				 // Opens the web page for the goods, passing the goods id both inside the Goods
				 // and on its own.
				 OrignalWebActivity.startActivity(activity, title, goods_new_url,goods, "", -1, id, "文章");
				
			} else if (object_type.equals("3")) { // 图片
				// Image items keep their fields at the top level of the item rather than in a
				// nested object, and they travel as string extras to the image screen.
				String article_id = itemJson.optString("article_id");
				String article_title = itemJson.optString("article_title");
				String image_path = itemJson.optString("image_path");
				Intent intent = new Intent(activity, ArticleCollectImageActivity.class);
				intent.putExtra("article_id", article_id);
				intent.putExtra("article_title", article_title);
				intent.putExtra("image_path", image_path);
				activity.startActivity(intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
