/*
 * Shows hot goods through the nested HotGoodsListFragment, which tags each goods item with the
 * inherited currentActivityName. The launcher passes no extras, so the url, tag_id and name read
 * here come back null or 0. In the title bar, the left button finishes and the right button cycles
 * the stored picture mode.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseFragmentActivity;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Goods;
import com.renritor.yqq.fragment.BaseHotGoodsListFragment;
import com.renritor.yqq.ui.TitleView;
import com.renritor.yqq.ui.TitleView.OnTitleEventListener;

public class TaoHotGoodsActivity extends BaseFragmentActivity {
	private TitleView titleView;
	private CheckedTextView titleText;
	private BaseHotGoodsListFragment listFragment;
	private int currentPage = 1;
	private int tagId;
	private String tagName;
	private int pictureMode;
	
	

	/**
	 * Held per instance.
	 */
	private ImageView rightIcon;

	public static void startActivity(Activity activity) {
		activity.startActivity(new Intent(activity,
				TaoHotGoodsActivity.class));
		activity.overridePendingTransition(2131034161, 2131034164);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		
		setContentView(2130968965);

		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		// The launcher sends no extras, so url is null and tagId is 0 here.
		tagId = intent.getIntExtra("tag_id", 0);
		

		initView();

		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		listFragment = new HotGoodsListFragment();
		// A list the system restored is replaced, so the screen holds one.
		ft.replace(R.id.recommend_general_goods_list_content, listFragment);
		ft.commit();
	}

	/**
	 * Static, so the system can re-create it on restore through its no-argument constructor.
	 */
	public static class HotGoodsListFragment extends BaseHotGoodsListFragment {

		@Override
		protected void setGoodsTag(Goods goods) {
			// Stamps models_name on each goods item with the inherited currentActivityName.
			goods.dataBean.models_name = currentActivityName;
		}

	}

	public void initView() {
		pictureMode = SettingsManager.getInt(this, "PICTURE_MODE", 0);
		titleView = (TitleView) findViewById(R.id.title);
		rightIcon = (ImageView) titleView.getRightView();
		titleText = (CheckedTextView) titleView.getTitle();
		tagName = getIntent().getStringExtra("name");

		titleView.setOnTitleEventListener(new OnTitleEventListener() {

			@Override
			public void doRight(View view) {
				// Runs 100 ms later on the inherited handler. The mode cycles 0 to 1 to 2 and back
				// to 0, and any unknown value resets to 0.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (pictureMode == 0) {
							SettingsManager.setPictureMode(TaoHotGoodsActivity.this, 1);
						} else if (pictureMode == 1) {
							SettingsManager.setPictureMode(TaoHotGoodsActivity.this, 2);
						} else {
							SettingsManager.setPictureMode(TaoHotGoodsActivity.this, 0);
						}
						// Re-reading the saved value keeps the field in step with settings. For
						// example, from 1 it stores 2 and the field becomes 2, so the next tap
						// stores 0.
						pictureMode = SettingsManager.getInt(TaoHotGoodsActivity.this,
								"PICTURE_MODE", 0);
					}
				}, 100);
			}

			@Override
			public void doLeft(View view) {
				finish();
			}

			@Override
			public String getTitle() {
				return null;
			}

			@Override
			public void onTitleChange(String title) {

			}
		});

		updatePictureMode(pictureMode);
	}

   	public String getTheTitle() {
   		return titleText.getText().toString();
   	}

   	/**
   	 * Maps mode 0 and mode 1 to their own icons and every other value to the third. The icon ends
   	 * up hidden whatever the mode.
   	 */
   	private void updatePictureMode(int pictureMode) {
        if (pictureMode == 0) {
            rightIcon.setImageResource(2130838590);
        } else if (pictureMode == 1) {
            rightIcon.setImageResource(2130838329);
        } else {
            rightIcon.setImageResource(2130837681);
        }
        rightIcon.setVisibility(View.GONE);
    }

	@Override
	public void finish() {
		super.finish();
	}

}
