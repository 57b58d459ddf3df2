package com.renritor.yqq.server;

import com.alibaba.fastjson.JSONObject;

/**
 * Stands in for the app's own server, which cannot be had: /index.php/Mobile/Detail/...
 * Data: the "goods" table; collect state from "collections" (CollectModule).
 */
public class DetailModule {

    /** GET getGoodsDetail/goods_id/N: the goods with the user's collect state and the collect count (its own plus the collections); errno 1404 if none. */
    public static Object getGoodsDetail(Req r) {
        String goodsId = r.param("goods_id", "");
        JSONObject goods = Data.find("goods", "id", goodsId);
        if (goods == null) {
            return Reply.error("1404", "商品不存在");
        }
        return Reply.ok(GoodsModule.withCollect(r, goods));
    }
}
