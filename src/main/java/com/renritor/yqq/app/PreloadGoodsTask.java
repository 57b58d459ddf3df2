/*
 * Scans a list of Goods and loads, in the WebView held by PreloadGoodsData, the goods_new_url of
 * the first item from each of two fixed shop ids. The pending flags in that shared data stop each
 * shop from loading more than once. Every item must be a Goods with a non-null shop and dataBean.
 */
package com.renritor.yqq.app;

import com.renritor.yqq.data.Goods;

import java.util.List;

class PreloadGoodsTask implements Runnable{
	final PreloadGoodsData data;
	final List goods;
	
	PreloadGoodsTask(PreloadGoodsData d, List g){
		this.data = d;
		this.goods = g;
	}

	@Override
	public void run() {
		for(int i = 0; i < goods.size(); i++){
			if(data.firstShopPending && ((Goods)goods.get(i)).shop.dataBean.id == 441981){
				
				data.webView.loadUrl(((Goods)goods.get(i)).goods_new_url);
				data.firstShopPending = false;
			}
			
			if(data.secondShopPending && ((Goods)goods.get(i)).shop.dataBean.id == 337590){
				
				data.webView.loadUrl(((Goods)goods.get(i)).goods_new_url);
				data.secondShopPending = false;
			}
			
		}

	}

}
