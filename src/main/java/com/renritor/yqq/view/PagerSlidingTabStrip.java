/*
 * Draws a row of equal-width tabs over a ViewPager and an underline that slides between them.
 * setViewPager must come first: it installs TabPageChangeListener on the pager and builds one
 * clickable TextView per page through notifyDataSetChanged. currentPosition and positionOffset
 * drive onDraw's underline. updateTabStyles colours the pager's current tab, and scrollToChild
 * scrolls the strip to a tab.
 */
package com.renritor.yqq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs over a ViewPager, one per page titled by the adapter, with a line under the
 * current tab that follows the swipe.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/** An adapter that gives a tab an icon (0 for none). */
	public interface TitleIconProvider {
		int getTitleIconResId(int position);
	}

	ViewPager pager;
	int currentPosition;
	float positionOffset;
	int[] tabColors;
	int indicatorColor = 0xFFE53935;
	ViewPager.OnPageChangeListener delegatePageListener;
	LinearLayout tabsContainer;
	Paint paint = new Paint();

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill viewport stretches the weighted tabs across the full width when they all fit.
		setFillViewport(true);
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		tabsContainer.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 0, 24, 0);
			if (pager.getAdapter() instanceof TitleIconProvider) {
				// A resource id of 0 sets no left drawable, so an adapter can return 0 for tabs
				// without icons.
				tab.setCompoundDrawablesWithIntrinsicBounds(((TitleIconProvider) pager.getAdapter()).getTitleIconResId(i), 0, 0, 0);
			}
			tab.setOnClickListener(new TabClickListener(this, i));
			// Width 0 with weight 1 gives every tab an equal share of the container: with 4 pages
			// on a 720 px strip, each tab is 180 px wide.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// currentPosition is reset to the pager's page so the underline matches after a rebuild.
		currentPosition = pager.getCurrentItem();
		updateTabStyles();
	}

	void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			// This reads the pager's current item, not currentPosition, so text colour and
			// underline can differ mid-swipe.
			tab.setTextColor(i == pager.getCurrentItem() ? indicatorColor : 0xFF555555);
		}
	}

	void scrollToChild(int position, int offset) {
		View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			// The offset is added to the tab's left edge; an offset of 0 scrolls that tab flush
			// with the strip's left edge.
			scrollTo(tab.getLeft() + offset, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabsContainer.getChildAt(currentPosition);
		if (tab == null) {
			return;
		}
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabsContainer.getChildAt(currentPosition + 1);
		if (next != null) {
			// Interpolates toward the next tab by positionOffset. At 0.25, moving from a tab at
			// 0–180 to one at 180–360, the line spans 45–225. On the last tab there is no next
			// tab, so the line stays put.
			left += (next.getLeft() - left) * positionOffset;
			right += (next.getRight() - right) * positionOffset;
		}
		paint.setColor(indicatorColor);
		// The underline is 6 px tall along the strip's bottom edge.
		canvas.drawRect(left, getHeight() - 6, right, getHeight(), paint);
	}
}
