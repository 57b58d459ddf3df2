package com.renritor.yqq.data;

/**
 * A friend the app added to the phone's address book; remarks is "<millis added>_qiang".
 */
public class Contact {

	long id;
	String name;
	String mobile;
	String remarks;

	public Contact(long id, String name, String mobile, String remarks) {
		this.id = id;
		this.name = name;
		this.mobile = mobile;
		this.remarks = remarks;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getRemarks() {
		return remarks;
	}
}
