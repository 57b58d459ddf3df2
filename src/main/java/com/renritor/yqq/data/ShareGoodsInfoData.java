/*
 * Carries one group-buy goods' details as private fields that are set and read back one by one
 * through accessors. As a Serializable, it is written out whole, with all of its fields, when
 * serialized.
 */
package com.renritor.yqq.data;

import java.io.Serializable;
import java.util.List;

/**
 * What the take-part screen (CanTuanCompleteActivity) gets of a group-buy goods.
 */
public class ShareGoodsInfoData implements Serializable {

	/**
	 * An int here, while QiangQiangGoods keeps goods_id as a long, so an id has to fit in an int
	 * before setGoods_id.
	 */
	private int goods_id;
	private String goods_desc;
	private int type;
	private String c_price;
	private String goods_url;
	/**
	 * The step is held as text, unlike the int step of QiangQiangOrderData.
	 */
	private String step;
	private String imageUrl;
	/**
	 * Prices are kept as strings, as given, with no number parsing in this class.
	 */
	private String price;
	private String tg_fanli_price;
	private YouhuiContentData youhuiContentData;
	private String youhuijiane;
	private String youhui_info_lianjie;
	private String goods_status_pkid;
	/**
	 * A raw List whose element type this class does not fix.
	 */
	private List couponsData;

	public int getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_desc() {
		return goods_desc;
	}

	public void setGoods_desc(String goods_desc) {
		this.goods_desc = goods_desc;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setC_price(String c_price) {
		this.c_price = c_price;
	}

	public String getGoods_url() {
		return goods_url;
	}

	public void setGoods_url(String goods_url) {
		this.goods_url = goods_url;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getTg_fanli_price() {
		return tg_fanli_price;
	}

	public void setTg_fanli_price(String tg_fanli_price) {
		this.tg_fanli_price = tg_fanli_price;
	}

	public void setYouhuiContentData(YouhuiContentData youhuiContentData) {
		this.youhuiContentData = youhuiContentData;
	}

	public String getYouhuijiane() {
		return youhuijiane;
	}

	public void setYouhuijiane(String youhuijiane) {
		this.youhuijiane = youhuijiane;
	}

	public void setYouhui_info_lianjie(String youhui_info_lianjie) {
		this.youhui_info_lianjie = youhui_info_lianjie;
	}

	public String getGoods_status_pkid() {
		return goods_status_pkid;
	}

	public void setGoods_status_pkid(String goods_status_pkid) {
		this.goods_status_pkid = goods_status_pkid;
	}

	/**
	 * Returns the same list object that setCouponsData stored, so changes made through it show
	 * here.
	 */
	public List getCouponsData() {
		return couponsData;
	}

	public void setCouponsData(List couponsData) {
		this.couponsData = couponsData;
	}
}
