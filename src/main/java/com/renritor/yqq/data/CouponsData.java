package com.renritor.yqq.data;

import java.io.Serializable;

/**
 * A coupon kind that a group-buy goods accepts (the goods' "coupons": {"cou_id"}).
 */
public class CouponsData implements Serializable {

	private String cou_id;

	public String getCou_id() {
		return cou_id;
	}

	public void setCou_id(String cou_id) {
		this.cou_id = cou_id;
	}
}
