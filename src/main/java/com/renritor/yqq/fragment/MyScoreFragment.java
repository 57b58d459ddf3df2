/*
 * Shows the user's score and score tasks from ScoreHelper, with buttons that open the score record
 * and the exchange screen. onCreateView builds the views, registers a receiver for login, profile,
 * exchange and score broadcasts, and draws the current state through setUserLoginInfo. For a
 * logged-in user it then asks ScoreHelper to update the task list; a guest gets a dialog offering
 * login instead. tasks holds the task JSON objects in the same order as the adapter's text rows,
 * which is how a tap finds its task.
 */
package com.renritor.yqq.fragment;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.IntegralConvertActivity;
import com.renritor.yqq.activity.IntegralRecordActivity;
import com.renritor.yqq.activity.MyScoreDetailActivity;
import com.renritor.yqq.app.BaseFragment;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.ScoreHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * My score and my score tasks; a guest is asked to log in. The score history and the exchange
 * mall open from here.
 */
public class MyScoreFragment extends BaseFragment {

	Activity activity;
	CommonAlertDialog loginDialog;
	TextView scoreText;
	ListView taskList;
	ArrayAdapter adapter;
	/**
	 * Parallel to the adapter's rows: index i here is row i on screen.
	 */
	List tasks = new ArrayList();
	MyScoreReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		View view = inflater.inflate(R.layout.fragment_my_score, container, false);
		scoreText = (TextView) view.findViewById(R.id.score_text);
		taskList = (ListView) view.findViewById(R.id.task_list);
		adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, new ArrayList());
		taskList.setAdapter(adapter);
		taskList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				// The tapped position picks the task's JSON object, and its JSON text is what the
				// detail screen receives.
				MyScoreDetailActivity.startActivity(activity, tasks.get(position).toString());
			}
		});
		view.findViewById(R.id.score_record_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntegralRecordActivity.startActivity(activity);
			}
		});
		view.findViewById(R.id.score_mall_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntegralConvertActivity.startActivity(activity);
			}
		});
		receiver = new MyScoreReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("user_login");
		filter.addAction("user_data_update");
		filter.addAction("convert_succeed");
		filter.addAction("change_score");
		// Registered before the task update is requested. onDestroyView unregisters it with the
		// same saved activity.
		LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
		setUserLoginInfo();
		// Checked once per view creation, and only this check decides whether the login dialog
		// appears.
		if (Account.get().isLogined()) {
			ScoreHelper.get().updateUserTaskList(false);
		} else {
			loginDialog = new CommonAlertDialog(activity);
			loginDialog.setMessage(getString(R.string.score_need_login), 0, 0);
			loginDialog.setNegtiveButton(getString(R.string.cancel), new MyScoreCancelClickListener(this));
			loginDialog.setPositiveButton(getString(R.string.login), new MyScoreLoginClickListener(this));
			loginDialog.show();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
		super.onDestroyView();
	}

	/** Shows the score and the tasks ScoreHelper holds, or the login hint for a guest. */
	void setUserLoginInfo() {
		// The rows and tasks both start empty, so a guest sees no tasks and no rows from an
		// earlier call remain.
		adapter.clear();
		tasks = new ArrayList();
		if (!Account.get().isLogined()) {
			scoreText.setText(R.string.not_logined);
		} else {
			scoreText.setText(getString(R.string.my_score_text, ScoreHelper.get().score));
			// A copy, so later changes to ScoreHelper's list cannot shift tasks away from the rows
			// already drawn.
			tasks = new ArrayList(ScoreHelper.get().getUserTaskList());
			for (int i = 0; i < tasks.size(); i++) {
				JSONObject task = (JSONObject) tasks.get(i);
				// Each row is the title, the score and, when done is "1", the done label. A task
				// with task_title "Sign in", task_score "5" and done "1" shows as "Sign in    +5
				// " followed by that label.
				adapter.add(task.optString("task_title") + "    +" + task.optString("task_score")
						+ ("1".equals(task.optString("done")) ? "    " + getString(R.string.task_done) : ""));
			}
		}
		adapter.notifyDataSetChanged();
	}
}
