/*
 * Activity that shows the activity_jifen_mall layout and fills its four @Bind title-bar fields
 * through ButterKnife; a static helper opens it with a slide-in animation.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renritor.yqq.R;
import com.renritor.yqq.ui.TitleView;

public class JiFenMall extends Activity{
	public static void startActivity(Context context){
		// The cast below requires the context to be an Activity, and it runs only after the
		// activity has already been started.
		Intent i=new Intent(context,JiFenMall.class);
		context.startActivity(i);
		((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.zoom_in);
	}

	@Bind(R.id.titleBack) ImageView titleBack;
	@Bind(R.id.titleText) CheckedTextView titleText;
	@Bind(R.id.titleRight) ImageView titleRight;
	@Bind(R.id.title) TitleView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jifen_mall);
		// Must come after setContentView, because binding finds the views in the layout that was
		// just set.
		ButterKnife.bind(this);
	}
}
