package com.renritor.yqq.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renritor.yqq.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The rebate dialog's form: the Alipay account the rebate goes to (a mobile number or an e-mail),
 * its real name and the user's QQ number.
 */
class AlipayForm {

	final View view;
	final EditText idEdit;
	final EditText nameEdit;
	final EditText qqEdit;

	AlipayForm(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.dialog_alipay_form, null);
		idEdit = (EditText) view.findViewById(R.id.alipay_id_edit);
		nameEdit = (EditText) view.findViewById(R.id.alipay_name_edit);
		qqEdit = (EditText) view.findViewById(R.id.alipay_qq_edit);
	}

	/**
	 * 0 when the form can be sent; 1 the account is not a mobile number nor an e-mail, 2 no name,
	 * 3 the QQ number is not 5 to 11 digits. The field at fault tells why.
	 */
	int getAlipayParamsStatus() {
		if (!getAlipayId().matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			idEdit.setError("请填写正确的支付宝账号（手机号或邮箱）");
			return 1;
		}
		if (getAlipayName().length() == 0) {
			nameEdit.setError("请填写支付宝账号的真实姓名");
			return 2;
		}
		if (!getAlipayQQNumber().matches("[1-9]\\d{4,10}")) {
			qqEdit.setError("请填写正确的QQ号");
			return 3;
		}
		return 0;
	}

	Map<String, String> getAlipayParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("alipay_id", getAlipayId());
		params.put("alipay_name", getAlipayName());
		params.put("qq", getAlipayQQNumber());
		return params;
	}

	String getAlipayId() {
		return idEdit.getText().toString().trim();
	}

	String getAlipayName() {
		return nameEdit.getText().toString().trim();
	}

	String getAlipayQQNumber() {
		return qqEdit.getText().toString().trim();
	}
}
