package com.renritor.yqq.data;

import android.content.Context;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.app.SettingsManager;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history, newest first, kept in the prefs.
 */
public class SearchLabelHelper {

	static final String KEY = "search_history";

	private static SearchLabelHelper helper;

	public static SearchLabelHelper get(Context context) {
		if (helper == null) {
			helper = new SearchLabelHelper();
		}
		return helper;
	}

	List load() {
		List names = new ArrayList();
		String stored = SettingsManager.getString(QApplication.getApp(), KEY);
		if (stored != null) {
			try {
				JSONArray array = new JSONArray(stored);
				for (int i = 0; i < array.length(); i++) {
					names.add(array.getString(i));
				}
			} catch (JSONException e) {
			}
		}
		return names;
	}

	void save(List names) {
		SettingsManager.setStringValue(QApplication.getApp(), KEY, new JSONArray(names).toString());
	}

	/** The keyword goes to the top; an earlier same keyword is dropped. */
	public void addHistory(String name) {
		List names = load();
		names.remove(name);
		names.add(0, name);
		save(names);
	}

	/** The keywords, then the clear-history row that the list draws last; null when there is none. */
	public List getHistorys() {
		List names = load();
		if (names.isEmpty()) {
			return null;
		}
		List labels = new ArrayList();
		for (int i = 0; i < names.size(); i++) {
			labels.add(new SearchLabel((String) names.get(i)));
		}
		labels.add(new SearchLabel(QApplication.getApp().getString(R.string.search_clear_history)));
		return labels;
	}

	public void deleteHistory(SearchLabel label) {
		List names = load();
		names.remove(label.name);
		save(names);
	}

	public void removeAllHistorys() {
		save(new ArrayList());
	}
}
