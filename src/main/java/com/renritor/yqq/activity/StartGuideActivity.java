/*
 * Walks the user through three guide images in a swipeable pager; swiping past the last page
 * leaves for customizing, login or the main screen. initPages builds one ImageView per image once,
 * and GuideAdapter serves them from guidePages. The starting page comes from the stored
 * FirstOpenedPosition setting. Back presses are swallowed, so swiping out at the end is the only
 * way forward.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.utils.LeastMemoryUtils;
import com.renritor.yqq.view.SwipeOutViewPager;
import com.renritor.yqq.view.SwipeOutViewPager.OnSwipeOutListener;

import java.util.ArrayList;
import java.util.List;

public class StartGuideActivity extends BaseActivity {
	/**
	 * Each resource id here becomes one guide page, so the array length sets the page count.
	 */
	static final int[] guideImages = { 2130837995,
			2130837996, 2130837997 };

	List guidePages;
	public final static int FIRST_OPEN_VERSION = 2;
	/**
	 * Read from settings in onCreate. It picks both the opening page and the branch taken when
	 * swiping out at the end.
	 */
	int firstOpenedPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130968970);

		firstOpenedPosition = SettingsManager.getInt(this,
				"FirstOpenedPosition", 0);
		initPages();
		SwipeOutViewPager viewPager = (SwipeOutViewPager) findViewById(R.id.guide_pager);
		viewPager.setAdapter(new GuideAdapter());
		viewPager.setOnSwipeOutListener(new OnSwipeOutListener() {

			@Override
			public void onSwipeOutAtEnd() {
				// Customizing is chosen whenever the stored position is 0 or the API level is
				// above 14. Only on API 14 or lower with a non-zero position does login state
				// decide; for example, API 21 always goes to customizing.
				if (StartGuideActivity.this.firstOpenedPosition == 0 || Build.VERSION.SDK_INT > 14) {
					launchCustomizing();
				} else if (!Account.get().isLogined()) {
					launchLogin();
				} else {
					launchMain();
				}
			}

			@Override
			public void onSwipeOutAtStart() {
			}
		});
		viewPager.setVisibility(View.VISIBLE);
		// Called after setAdapter, since the pager needs pages before it can move to one.
		viewPager.setCurrentItem(firstOpenedPosition);
		viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int index, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int index) {
			}

		});
	}

	private void initPages() {
		guidePages = new ArrayList();
		ImageView guidePage;
		for (int i = 0, size = guideImages.length; i < size; i++) {
			guidePage = new ImageView(this);
			guidePage.setBackgroundResource(guideImages[i]);
			// Each image is decoded as ARGB_8888 and set as the page background through a
			// drawable.
			Bitmap bitmap = LeastMemoryUtils.getBitmapByIdAndConfig(
					guideImages[i], Bitmap.Config.ARGB_8888);
			guidePage.setBackgroundDrawable(LeastMemoryUtils
					.changeBitmapToDrawable(bitmap));

			guidePages.add(guidePage);

			if (bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}

	class GuideAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity check
			// matches the page with its key.
			return arg0 == arg1; 
		}

		@Override
		public int getCount() {
			return guidePages.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Pages come from the prebuilt list and are not recreated; destroyItem only detaches
			// the same view, so it can be added again later.
			container.addView((View) guidePages.get(position), 0);
			return guidePages.get(position);
		}
	}

	/**
	 * Not calling super means the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	final void launchCustomizing() {
		startActivity(new Intent(this, CustomizingActivity.class));
		
		
		// The overridden finish also requests a garbage collection; the transition is set after
		// it.
		finish();		
		overridePendingTransition(2131034161, 2131034164);
	}

	final void launchLogin() {
		// Only the login path stores FIRST_OPEN as 1.
		SettingsManager.setIntValue(StartGuideActivity.this, "FIRST_OPEN", 1);
		
		Intent intent = new Intent(this, UserGeneralLoginActivity.class);
		startActivity(intent);
		
		finish();	
		overridePendingTransition(2131034161, 2131034164);
	}

	final void launchMain() {
	
		startActivity(new Intent(this, NewMainActivity.class));
		
		
		finish();	
		overridePendingTransition(2131034161, 2131034164);
	}

	@Override
	public void finish() {
		super.finish();
		// Only a request: the VM may ignore it.
		System.gc();

	}
}
