package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * The discount of a group-buy goods (the goods' "youhui_content"): the amount taken off
 * (youhui_info_jiane) and the link of the shop's discount (youhui_info_lianjie).
 */
public class YouhuiContentData implements Serializable {

	public String youhui_info_jiane = "";
	public String youhui_info_lianjie = "";
}
