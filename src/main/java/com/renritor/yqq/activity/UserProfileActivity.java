/*
 * Shows five profile fields and edits them one at a time. Each row starts PerInfoEditActivity with
 * its edit type and current value. The result code that comes back picks the profile key under
 * which the new value is posted to UPDATE_URL. On success the returned data is saved through
 * Account and every row is redrawn; otherwise a toast shows the server message or a network error.
 * ROWS, ROW_NAMES, EDIT_TYPES and KEYS are parallel arrays indexed by the same row number.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.network.Networking;
import com.renritor.yqq.network.SimpleResponseListener;
import com.renritor.yqq.ui.TitleView;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * My profile: nickname, intro, name, ID number and QQ; a row opens PerInfoEditActivity and the
 * value it gives back is saved on the server.
 */
public class UserProfileActivity extends BaseActivity {

	static final String UPDATE_URL = "http://api.example/index.php/Mobile/User/updateProfile";
	/** Row ids, the editType of each and the profile key of each result code (0 to 4). */
	static final int[] ROWS = { R.id.profile_nickname, R.id.profile_intro, R.id.profile_name, R.id.profile_id_card,
			R.id.profile_qq };
	static final int[] ROW_NAMES = { R.string.profile_nickname, R.string.profile_intro, R.string.profile_name,
			R.string.profile_id_card, R.string.profile_qq };
	/**
	 * The edit types skip "2": row 2 (name) sends "3", row 3 sends "4" and row 4 sends "5".
	 */
	static final String[] EDIT_TYPES = { "0", "1", "3", "4", "5" };
	/**
	 * Index 0 maps result code 0 to user_name, although value(0) reads that field through
	 * getUser_name rather than getProfile.
	 */
	static final String[] KEYS = { "user_name", "intro", "real_name", "id_card", "qq" };

	TitleView titleView;

	public static void startActivity(Activity activity, int from) {
		Intent intent = new Intent(activity, UserProfileActivity.class);
		intent.putExtra("from", from);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_profile);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle(R.string.my_profile);
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		for (int i = 0; i < ROWS.length; i++) {
			// Copied to a final local so each listener keeps its own row, e.g. the QQ row keeps 4.
			final int row = i;
			findViewById(ROWS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(UserProfileActivity.this, PerInfoEditActivity.class);
					intent.putExtra("editType", EDIT_TYPES[row]);
					intent.putExtra("value", value(row));
					// Request code 1 is not checked on return; the result code alone picks the
					// key.
					startActivityForResult(intent, 1);
				}
			});
		}
		showProfile();
	}

	String value(int row) {
		// Row 0 reads the nickname from the account itself; the other rows read its profile by
		// their KEYS entry.
		return row == 0 ? Account.get().getUser_name() : Account.get().getProfile(KEYS[row]);
	}

	void showProfile() {
		for (int i = 0; i < ROWS.length; i++) {
			((TextView) findViewById(ROWS[i])).setText(getString(ROW_NAMES[i]) + "：" + value(i));
		}
	}

	/** Result codes 0 to 4 carry the new value ("send"); a back press gives 0 without data. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes outside 0 to 4 end here without a request, and so does a missing intent; RESULT_OK
		// (-1) is one such code.
		if (data == null || resultCode < 0 || resultCode >= KEYS.length) {
			return;
		}
		HashMap params = new HashMap();
		params.put(KEYS[resultCode], data.getStringExtra("send"));
		Networking.get().makeRequst(Request.Method.POST, UPDATE_URL, new SimpleResponseListener() {
			@Override
			public void onSucceed(JSONObject response) {
				// Both errno 0 and a data object are needed; errno 0 without data falls to the
				// toast branch with whatever errmsg holds.
				if (response.optInt("errno") == 0 && response.optJSONObject("data") != null) {
					Account.get().saveProfile(UserProfileActivity.this, response.optJSONObject("data"));
					showProfile();
				} else {
					Toast.makeText(UserProfileActivity.this, response.optString("errmsg"), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onError(QError error) {
				Toast.makeText(UserProfileActivity.this, R.string.no_network, Toast.LENGTH_SHORT).show();
			}
		}, params);
	}
}
