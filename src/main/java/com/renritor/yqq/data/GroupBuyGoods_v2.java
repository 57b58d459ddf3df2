package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * A group-buy goods (area 8 adds what its screens read).
 */
public class GroupBuyGoods_v2 implements Serializable {

	public String goods_id = "";
	public String goods_name = "";
	public String goods_image_url = "";
	public int status_step;
	public int tuangou_count;
}
