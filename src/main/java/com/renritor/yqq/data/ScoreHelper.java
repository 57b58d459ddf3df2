package com.renritor.yqq.data;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's score tasks, loaded from the server.
 */
public class ScoreHelper {

	static final String TASK_URL = "http://api.example/index.php/Mobile/Score/getUserTaskList";

	private static ScoreHelper helper;

	/** The tasks as the server sent them (JSONObjects). */
	List userTaskList = new ArrayList();

	/** The user's score, sent with the tasks. */
	public int score;

	public static ScoreHelper get() {
		if (helper == null) {
			helper = new ScoreHelper();
		}
		return helper;
	}

	/** Reloads the tasks, then "change_score" redraws the score screens. The flag's use is not known (every caller passes false). */
	public void updateUserTaskList(boolean flag) {
		Networking.get().makeRequst(Request.Method.GET, TASK_URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject result) {
				JSONArray data = result.optJSONArray("data");
				if (result.optInt("errno") == 0 && data != null) {
					List list = new ArrayList();
					for (int i = 0; i < data.length(); i++) {
						list.add(data.optJSONObject(i));
					}
					userTaskList = list;
					score = result.optInt("score");
					LocalBroadcastManager.getInstance(QApplication.getApp()).sendBroadcast(new Intent("change_score"));
				}
			}
		}, null);
	}

	public List getUserTaskList() {
		return userTaskList;
	}
}
