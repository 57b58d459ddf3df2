/*
 * Lets the user search tags by keyword and shows the tags found. The history rows lead to
 * getAllTag. getAllTag sends a GET with type, key and num to TAG_URL and, when errno is 0, passes
 * the parsed tags to showResult. The history list (SearchLabelHelper through SearchHistoryAdapter)
 * and the result list share the screen: showResult hides the history and shows the results, plus
 * an empty label when no tag came back. The last history row opens a confirmation dialog whose
 * buttons go to listeners that hold this activity.
 */
package com.renritor.yqq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.SearchLabelHelper;
import com.renritor.yqq.data.Tag;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Search: the keyword box, the history under it, and the tags found for the keyword.
 */
public class SearchActivity extends BaseActivity {

	/**
	 * Endpoint queried by getAllTag; its parameters are joined onto this URL by
	 * Utils.splitParamsWithUrlToInterface rather than sent in a body.
	 */
	static final String TAG_URL = "http://api.example/index.php/Mobile/Tag/getAllTag";

	EditText searchInput;
	SearchLabelHelper labelHelper;
	SearchHistoryAdapter historyAdapter;
	LayoutInflater inflater;
	ListView historyList;
	ListView resultList;
	TextView resultEmpty;
	/**
	 * Raw adapter of formatted strings, one per tag, filled by showResult from
	 * R.string.search_result_row.
	 */
	ArrayAdapter resultAdapter;

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, SearchActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		inflater = LayoutInflater.from(this);
		labelHelper = SearchLabelHelper.get(this);
		findViewById(R.id.search_back).setOnClickListener(new SearchBackListener(this));
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		historyList = (ListView) findViewById(R.id.search_history_list);
		historyAdapter = new SearchHistoryAdapter(this);
		// Loaded before setAdapter so the first layout already lists the stored keywords.
		historyAdapter.refreshItems();
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view, int position, long id) {
				// The last row is the clear entry, not a keyword: with 3 keywords plus that row
				// (count 4), position 3 asks to clear and positions 0 to 2 search.
				if (position == historyAdapter.getCount() - 1) {
					showClearDialog();
				} else {
					// a past keyword is searched again
					searchInput.setText(historyAdapter.getLabel(position).name);
					// The keyword is stored again before searching; type 4 asks for keyword tags
					// and 45 caps how many come back.
					labelHelper.addHistory(historyAdapter.getLabel(position).name);
					getAllTag(4, historyAdapter.getLabel(position).name, 45);
				}
			}
		});
		resultList = (ListView) findViewById(R.id.search_result_list);
		resultEmpty = (TextView) findViewById(R.id.search_result_empty);
		resultAdapter = new ArrayAdapter(this, R.layout.search_result_item, new ArrayList());
		resultList.setAdapter(resultAdapter);
	}

	void showClearDialog() {
		CommonAlertDialog dialog = new CommonAlertDialog(this);
		dialog.setMessage(getString(R.string.search_clear_confirm), 0, 0);
		dialog.setNegtiveButton(getString(R.string.cancel), new SearchCancelListener(this));
		dialog.setPositiveButton(getString(R.string.ok), new SearchClearHistoryListener(this));
		dialog.show();
	}

	/** Asks the server for the tags of a channel (1), shop (2) or keyword (4); num caps the count. */
	void getAllTag(int type, String key, int num) {
		Map params = new HashMap();
		params.put("type", type);
		params.put("key", key);
		params.put("num", num);
		Networking.get().makeRequst(Request.Method.GET, Utils.splitParamsWithUrlToInterface(TAG_URL, params),
				new SimpleResponseListener() {
					@Override
					public void onSucceed(JSONObject result) {
						// Only errno 0 shows results; other errno values, and request errors (the
						// error listener is null), leave the screen as it was.
						if (result.optInt("errno") == 0) {
							showResult(Tag.fromJSON(result.optJSONArray("data")));
						}
					}
				}, null);
	}

	/** The history gives way to the tags found. */
	void showResult(List tags) {
		// Reloads the history from storage so the adapter holds the keyword added before the
		// request, even though the list is hidden next.
		historyAdapter.refreshItems();
		historyList.setVisibility(View.GONE);
		// Old rows are cleared first, so a repeated search replaces the results instead of
		// appending to them.
		resultAdapter.clear();
		for (int i = 0; i < tags.size(); i++) {
			Tag tag = (Tag) tags.get(i);
			resultAdapter.add(getString(R.string.search_result_row, tag.tag_name, tag.goods_count));
		}
		resultList.setVisibility(View.VISIBLE);
		// The empty label is shown only when the server returned no tags, e.g. an empty data
		// array; otherwise it is gone.
		resultEmpty.setVisibility(tags.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
