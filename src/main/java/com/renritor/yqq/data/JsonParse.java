package com.renritor.yqq.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the report lists of Tuan/getReportList and Tuan/getShowOrderList: {errno, data [report]}.
 */
public class JsonParse {

	/** The reports of a goods; null when the reply is a refusal. */
	public static ArrayList<TryReportData> parseTryReports(Object result, String goodsId) throws Exception {
		return parseShowOrdersReports(result);
	}

	public static ArrayList<TryReportData> parseShowOrdersReports(Object result) throws Exception {
		JSONObject object = (JSONObject) result;
		if (object.optInt("errno") != 0) {
			return null;
		}
		JSONArray data = object.getJSONArray("data");
		ArrayList<TryReportData> list = new ArrayList<TryReportData>();
		for (int i = 0; i < data.length(); i++) {
			list.add(TryReportData.fromJson(data.getJSONObject(i)));
		}
		return list;
	}
}
