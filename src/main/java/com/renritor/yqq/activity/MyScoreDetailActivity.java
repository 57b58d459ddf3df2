/*
 * Shows one score task passed in as a JSON string, lets the user submit it as done, and offers to
 * share it. startActivity puts the task JSON under the "task" extra, and onCreate parses it back.
 * The title, the description and the score line all come from that one object. The submit button
 * posts the task_id to the submit endpoint through Networking, and ScoreDetailSubmitListener gets
 * the reply. The share dialog on the title's right slot gets a ScoreDetailShareListener bound to
 * this activity, along with a share text built from the task title and the fixed share address.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.SelectShareDialog;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A score task: what to do, "submit" once done (the score is added), or share it.
 */
public class MyScoreDetailActivity extends BaseFragmentActivity {

	static final String SUBMIT_URL = "http://api.example/index.php/Mobile/Score/submitTask";
	static final String SHARE_URL = "http://m.shop.example/";

	Context context;
	JSONObject task;
	TextView submitButton;
	View beforeSubmitView;
	View afterSubmitView;

	/**
	 * The task travels as a JSON string, not as a parsed object, and onCreate parses it again.
	 */
	public static void startActivity(Activity activity, String task) {
		Intent intent = new Intent(activity, MyScoreDetailActivity.class);
		intent.putExtra("task", task);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_my_score_detail);
		// A malformed extra leaves an empty task, so every optString below yields an empty string
		// and the screen still opens.
		try {
			task = new JSONObject(getIntent().getStringExtra("task"));
		} catch (JSONException e) {
			task = new JSONObject();
		}
		TitleView titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleText(task.optString("task_title"));
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}

			@Override
			public void onRightClick() {
				SelectShareDialog.getInstance().setOnSelectShareListener(new ScoreDetailShareListener(MyScoreDetailActivity.this),
						getString(R.string.task_share_text, task.optString("task_title")), SHARE_URL)
						.show(getSupportFragmentManager(), SelectShareDialog.TAG);
			}
		});
		((TextView) findViewById(R.id.task_desc)).setText(task.optString("task_desc") + "\n"
				+ getString(R.string.task_score_text, task.optString("task_score")));
		beforeSubmitView = findViewById(R.id.before_submit);
		afterSubmitView = findViewById(R.id.after_submit);
		submitButton = (TextView) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	void submit() {
		// While the request runs, the button ignores taps and shows the submitting text, so this
		// screen can't send the same task twice at once.
		submitButton.setClickable(false);
		submitButton.setText(R.string.submitting);
		HashMap params = new HashMap();
		// Only the task id is sent, and it is an empty string when the task has none.
		params.put("task_id", task.optString("task_id"));
		Networking.get().makeRequst(Request.Method.POST, SUBMIT_URL, new ScoreDetailSubmitListener(this), params);
	}

	/** The task done: its title, the score earned and the score now. */
	void showToast(String taskTitle, String taskScore, String totalScore, int x, int y) {
		// The three values fill task_done_toast in the order title, earned score, total score, and
		// the toast is made on the application context rather than on this activity.
		Toast.makeText(getApplicationContext(), getString(R.string.task_done_toast, taskTitle, taskScore, totalScore),
				Toast.LENGTH_LONG).show();
	}
}
