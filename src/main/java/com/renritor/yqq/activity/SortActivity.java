/*
 * Hosts a SortGridFragment below a title bar with a search field and a back button. The fragment
 * is added only on a fresh start; after recreation it is looked up in its container. The back
 * button goes through finish, which plays the closing transition.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.fragment.SortGridFragment;

public class SortActivity extends BaseFragmentActivity {
	
	private SortGridFragment gridFragment;
	private EditText searchEdit;
	private ImageView backButton;
	
	
	public static void startActivity(Activity activity) {
		 activity.startActivity(new Intent(activity, SortActivity.class));
		 activity.overridePendingTransition(2131034161, 2131034164);
	 }
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(2130968659);
		
		
		searchEdit = (EditText)findViewById(R.id.title_search);
		backButton = (ImageView)findViewById(R.id.title_close);
		
		searchEdit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		// The back button exits through the overridden finish, so it gets the closing animation.
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
              finish();
			}
		});
		
		
		FragmentManager manager = getSupportFragmentManager();
		// A null bundle means a first creation. Otherwise the FragmentManager has already restored
		// the grid, and adding another would show two.
		if (arg0 == null) {
			FragmentTransaction ft = manager.beginTransaction();
			gridFragment = SortGridFragment.newInstance();
			ft.add(2131558551, gridFragment);
			ft.commit();
		} else {
			gridFragment = (SortGridFragment) manager.findFragmentById(2131558551);
		}
	}
	
	@Override
	public void onResume(){
		super.onResume();		
	}
	@Override
	public void finish() {
		super.finish();
		// Set after super.finish so that this exit animation replaces the default one on every
		// exit path.
		overridePendingTransition(2131034159, 2131034166);
	}

}
