package com.renritor.yqq.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tags: all tags the server knows (kept in the prefs, so they are there at the next start) and
 * the user's checked tags.
 */
public class TagHelper {

	static final String TAG_URL = "http://api.example/index.php/Mobile/Tag/";

	private static TagHelper helper;

	static final List LOCAL_TAG_IDS = Arrays.asList(new Integer[] { 1, 3, 7, 9 });

	List allTags = new ArrayList();
	List checkedTags = new ArrayList();

	public static TagHelper get(Context context) {
		if (helper == null) {
			helper = new TagHelper();
			helper.loadAllTags();
			helper.updateCheckedTags();
		}
		return helper;
	}

	/** The stored tags at once, then the server's. */
	void loadAllTags() {
		String stored = SettingsManager.getString(QApplication.getApp(), "all_tags");
		if (stored != null) {
			try {
				allTags = Tag.fromJSON(new JSONArray(stored));
			} catch (JSONException e) {
			}
		}
		Networking.get().makeRequst(Request.Method.GET, TAG_URL + "getAllTags", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				JSONArray data = result.optJSONArray("data");
				if (result.optInt("errno") == 0 && data != null) {
					allTags = Tag.fromJSON(data);
					SettingsManager.setStringValue(QApplication.getApp(), "all_tags", data.toString());
				}
			}
		}, null);
	}

	/** Loads the tags the user checked; listeners of "tag_changed" rebuild their channels. */
	public void updateCheckedTags() {
		Networking.get().makeRequst(Request.Method.GET, TAG_URL + "getUserTags", new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				if (result.optInt("errno") == 0) {
					checkedTags = Tag.fromJSON(result.optJSONArray("data"));
					LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(new Intent("tag_changed"));
				}
			}
		}, null);
	}

	/** The tags the user checked, in their order (the server's default ones for a guest). */
	public List getCheckedTags(Context context) {
		return checkedTags;
	}

	/** How many of the user's tags are fixed local ones (they lead my channels and cannot be deleted). */
	public int getLocalTagIdsSize() {
		int size = 0;
		for (int i = 0; i < checkedTags.size(); i++) {
			if (LOCAL_TAG_IDS.contains(Integer.valueOf(((Tag) checkedTags.get(i)).tag_id))) {
				size++;
			}
		}
		return size;
	}

	/** The fixed tags the app knows: the home pages of entries 1 to 3 are the group-buy lists. */
	public List getLocalTagIds() {
		return LOCAL_TAG_IDS;
	}

	/** Every tag the server knows. */
	public List getAllTags() {
		return allTags;
	}

	/** null when no tag has this id. */
	public Tag getTagById(int tagId) {
		for (int i = 0; i < allTags.size(); i++) {
			if (((Tag) allTags.get(i)).tag_id == tagId) {
				return (Tag) allTags.get(i);
			}
		}
		return null;
	}
}
