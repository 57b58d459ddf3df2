/*
 * Splits the group-buy index reply into three parallel sets of fields, each holding a goods list,
 * a description and a count. A section that is missing keeps its defaults.
 */
package com.renritor.yqq.data;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The group-buy index page: three sections "chongfu" (重复团), "shouci" (首次团) and "lingyuan"
 * (0元试用), each {"desc","count","goods":[...]}.
 */
public class QiangQiangGroupData {

	/**
	 * These start as empty lists, so a missing section still reads as an empty list, with an empty
	 * description and a count of 0, never null.
	 */
	public List<QiangQiangGoodsData> goodListchongfu = new ArrayList<QiangQiangGoodsData>();
	public List<QiangQiangGoodsData> goodListshouci = new ArrayList<QiangQiangGoodsData>();
	public List<QiangQiangGoodsData> goodListlingyuan = new ArrayList<QiangQiangGoodsData>();
	public String descChongfu = "";
	public String descShouci = "";
	public String descLingyuan = "";
	public int countChongfu;
	public int countShouci;
	public int countLingyuan;

	public static QiangQiangGroupData fromJson(JSONObject data) {
		QiangQiangGroupData group = new QiangQiangGroupData();
		// optJSONObject returns null for a missing or non-object section, and the checks below
		// skip such a section.
		JSONObject chongfu = data.optJSONObject("chongfu");
		JSONObject shouci = data.optJSONObject("shouci");
		JSONObject lingyuan = data.optJSONObject("lingyuan");
		if (chongfu != null) {
			// The goods list is built by QiangQiangGoodsData.fromJsonArray, so a section without
			// "goods" still gets an empty list.
			group.goodListchongfu = QiangQiangGoodsData.fromJsonArray(chongfu.optJSONArray("goods"));
			group.descChongfu = chongfu.optString("desc");
			group.countChongfu = chongfu.optInt("count");
		}
		if (shouci != null) {
			group.goodListshouci = QiangQiangGoodsData.fromJsonArray(shouci.optJSONArray("goods"));
			group.descShouci = shouci.optString("desc");
			group.countShouci = shouci.optInt("count");
		}
		if (lingyuan != null) {
			group.goodListlingyuan = QiangQiangGoodsData.fromJsonArray(lingyuan.optJSONArray("goods"));
			group.descLingyuan = lingyuan.optString("desc");
			group.countLingyuan = lingyuan.optInt("count");
		}
		return group;
	}
}
