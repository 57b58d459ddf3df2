package com.renritor.yqq.data;

import java.util.List;

/**
 * The plan of a group-buy order (Tuan/getOrderPlan "data", read by fastjson): the goods, the
 * coupon used and the steps to follow.
 */
public class ShareGoodsInfoData_v2 {

	public String order_id;
	public String goods_name;
	public String goods_image_url;
	public String price;
	public String coupon_title;
	public List<String> plan;
}
