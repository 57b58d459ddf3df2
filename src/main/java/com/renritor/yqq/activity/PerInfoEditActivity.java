/*
 * Lets the user edit one profile value in a single text box. onCreate reads "editType" and the
 * current "value" from the launching intent and prefills the box. The save button goes to
 * PerInfoSaveClickListener, which gets this activity and so can reach editType and inputEdit
 * through their package-level fields.
 */
package com.renritor.yqq.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.ui.TitleView;

/**
 * Edits one profile field (editType "0" nickname, "1" intro, "3" name, "4" ID number, "5" QQ);
 * save gives it back to UserProfileActivity.
 */
public class PerInfoEditActivity extends BaseActivity {

	TitleView titleView;
	EditText inputEdit;
	/**
	 * The raw extra as passed by the caller; it is null when the intent carries no "editType".
	 */
	String editType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_per_info_edit);
		editType = getIntent().getStringExtra("editType");
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitle(R.string.my_profile);
		titleView.hideRight();
		titleView.setOnTitleEventListener(new TitleView.OnTitleEventListener() {
			@Override
			public void onBackClick() {
				finish();
			}
		});
		inputEdit = (EditText) findViewById(R.id.input_edit);
		inputEdit.setText(getIntent().getStringExtra("value"));
		findViewById(R.id.save_btn).setOnClickListener(new PerInfoSaveClickListener(this));
	}
}
