package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the ViewPagerIndicator library's TabPageIndicator (the served builds lack
 * setHorizontalStyle): a row of tabs over a ViewPager, titled by the adapter's getPageTitle. A
 * tab click shows its page; a page change marks its tab (coloured, underlined) and scrolls it
 * into view. The indicator is the pager's page change listener.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private static final int SELECTED_COLOR = 0xFFE4393C;

	private static final int NORMAL_COLOR = 0xFF555555;

	private LinearLayout tabLayout;

	private ViewPager viewPager;

	private int selectedIndex;

	private int horizontalStyle;

	private Paint underlinePaint = new Paint();

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		underlinePaint.setColor(SELECTED_COLOR);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	/**
	 * Style 1 spreads the tabs over the whole width; any other style keeps each tab as wide as its
	 * title. Applied at the next notifyDataSetChanged.
	 */
	public void setHorizontalStyle(int style) {
		horizontalStyle = style;
	}

	/** Rebuilds the tabs from the pager's adapter. */
	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		setFillViewport(horizontalStyle == 1);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = adapter.getPageTitle(i);
			tab.setText(title == null ? "" : title);
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(15);
			tab.setPadding(pad, 0, pad, 0);
			tab.setTag(Integer.valueOf(i));
			tab.setOnClickListener(tabClickListener);
			LinearLayout.LayoutParams lp;
			if (horizontalStyle == 1) {
				lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
			} else {
				lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
			}
			tabLayout.addView(tab, lp);
		}
		select(viewPager.getCurrentItem());
		requestLayout();
	}

	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			viewPager.setCurrentItem(((Integer) v.getTag()).intValue());
		}
	};

	private void select(int index) {
		selectedIndex = index;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			tab.setSelected(i == index);
			tab.setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
		}
		post(scrollToSelected);
		invalidate();
	}

	private Runnable scrollToSelected = new Runnable() {
		public void run() {
			View tab = tabLayout.getChildAt(selectedIndex);
			if (tab != null) {
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	};

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		View tab = tabLayout.getChildAt(selectedIndex);
		if (tab != null) {
			int h = (int) (3 * getResources().getDisplayMetrics().density);
			canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), underlinePaint);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		select(position);
	}

	public void onPageScrollStateChanged(int state) {
	}
}
