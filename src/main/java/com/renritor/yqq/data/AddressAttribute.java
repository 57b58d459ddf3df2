package com.renritor.yqq.data;

import org.json.JSONObject;

/**
 * One postal address of the user, as the server sends it.
 */
public class AddressAttribute {

	public String address_id;
	public String name;
	public String mobile;
	public String province;
	public String city;
	public String area;
	public String address;

	public AddressAttribute(JSONObject json) {
		address_id = json.optString("address_id");
		name = json.optString("name");
		mobile = json.optString("mobile");
		province = json.optString("province");
		city = json.optString("city");
		area = json.optString("area");
		address = json.optString("address");
	}

	/** The full address on one line. */
	public String getFullAddress() {
		return province + city + area + address;
	}
}
