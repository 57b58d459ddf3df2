package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Replacement for the kankan wheel library's WheelView (the library is not served): a vertical
 * picker. It shows the adapter's items in a column with the current item in the middle between
 * two lines, moves by drag and fling (then settles on the nearest item), by a tap on an item or
 * by setCurrentItem. Changing listeners hear each change of the current item (also while
 * moving); scrolling listeners hear when it starts moving and when it has settled.
 */
public class WheelView extends LinearLayout {

	private static final int SETTLE_DURATION = 300;

	private WheelViewAdapter viewAdapter;

	private int currentItem = 0;

	private int visibleItems = 5;

	private List changingListeners = new ArrayList();

	private List scrollingListeners = new ArrayList();

	private Scroller scroller;

	private Handler handler = new Handler();

	private VelocityTracker velocityTracker;

	private int touchSlop;

	private int minFlingVelocity;

	private float downY;

	private float lastY;

	private boolean dragging;

	/** Between onScrollingStarted and onScrollingFinished. */
	private boolean scrolling;

	/** The running animation is the settle onto the current item. */
	private boolean settling;

	private Paint linePaint = new Paint();

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		setWillNotDraw(false);
		scroller = new Scroller(context);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		linePaint.setColor(0xFFBBBBBB);
		linePaint.setStrokeWidth(2);
	}

	public void setViewAdapter(WheelViewAdapter adapter) {
		viewAdapter = adapter;
		removeAllViews();
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				addView(adapter.getItem(i, null, this));
			}
		}
		requestLayout();
		invalidate();
	}

	public WheelViewAdapter getViewAdapter() {
		return viewAdapter;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * An index outside the items is ignored. Animated, the wheel moves to the item as if
	 * scrolled; otherwise it jumps there.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		if (animated) {
			startScrolling();
			settleTo(index);
			return;
		}
		stopAnimation();
		int old = currentItem;
		currentItem = index;
		scrollTo(0, targetY(index));
		if (old != index) {
			notifyChanged(old, index);
		}
		if (scrolling && !dragging) {
			finishScrolling();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int itemCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	private int itemHeight() {
		return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
	}

	/** Distance from the top of the wheel to the top of the middle item. */
	private int centerOffset() {
		return (getHeight() - itemHeight()) / 2 - getPaddingTop();
	}

	private int targetY(int index) {
		return index * itemHeight() - centerOffset();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Items keep their own height; the wheel shows visibleItems of them.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int h = itemHeight();
		if (h == 0) {
			h = (int) (40 * getResources().getDisplayMetrics().density);
		}
		int height = resolveSize(h * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!scrolling) {
			scrollTo(0, targetY(currentItem));
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int h = itemHeight();
		if (h > 0) {
			float top = getScrollY() + getPaddingTop() + centerOffset();
			canvas.drawLine(0, top, getWidth(), top, linePaint);
			canvas.drawLine(0, top + h, getWidth(), top + h, linePaint);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The wheel takes every touch; items are only shown.
		return isEnabled() && itemCount() > 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stopAnimation();
			downY = lastY = event.getY();
			dragging = false;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float y = event.getY();
			if (!dragging && Math.abs(y - downY) > touchSlop) {
				dragging = true;
				lastY = y;
				startScrolling();
			}
			if (dragging) {
				moveTo(getScrollY() + (int) (lastY - y));
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				dragging = false;
				velocityTracker.computeCurrentVelocity(1000);
				int velocity = (int) velocityTracker.getYVelocity();
				if (Math.abs(velocity) > minFlingVelocity) {
					settling = false;
					scroller.fling(0, getScrollY(), 0, -velocity, 0, 0, targetY(0), targetY(itemCount() - 1));
					handler.post(animationStep);
				} else {
					settleTo(currentItem);
				}
			} else {
				// A tap on an item brings it to the middle.
				int h = itemHeight();
				int index = h > 0 ? (int) Math.floor((getScrollY() + event.getY() - getPaddingTop()) / h) : -1;
				if (index >= 0 && index < itemCount() && index != currentItem) {
					setCurrentItem(index, true);
				} else if (scrolling) {
					settleTo(currentItem);
				}
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				settleTo(currentItem);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	/** Scrolls within the items and makes the item under the middle the current one. */
	private void moveTo(int y) {
		int count = itemCount();
		y = Math.max(targetY(0), Math.min(y, targetY(count - 1)));
		scrollTo(0, y);
		int h = itemHeight();
		if (h > 0 && count > 0) {
			int index = Math.round((y + centerOffset()) / (float) h);
			index = Math.max(0, Math.min(index, count - 1));
			if (index != currentItem) {
				int old = currentItem;
				currentItem = index;
				notifyChanged(old, index);
			}
		}
	}

	private void settleTo(int index) {
		stopAnimation();
		int dy = targetY(index) - getScrollY();
		if (dy == 0) {
			finishScrolling();
			return;
		}
		settling = true;
		scroller.startScroll(0, getScrollY(), 0, dy, SETTLE_DURATION);
		handler.post(animationStep);
	}

	private Runnable animationStep = new Runnable() {
		public void run() {
			if (scroller.computeScrollOffset()) {
				moveTo(scroller.getCurrY());
			}
			if (!scroller.isFinished()) {
				handler.postDelayed(this, 16);
			} else if (!settling) {
				// A fling ended: settle onto the item it stopped at.
				settleTo(currentItem);
			} else {
				settling = false;
				finishScrolling();
			}
		}
	};

	private void stopAnimation() {
		handler.removeCallbacks(animationStep);
		scroller.forceFinished(true);
		settling = false;
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (int i = 0; i < scrollingListeners.size(); i++) {
				((OnWheelScrollListener) scrollingListeners.get(i)).onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		if (scrolling) {
			scrolling = false;
			for (int i = 0; i < scrollingListeners.size(); i++) {
				((OnWheelScrollListener) scrollingListeners.get(i)).onScrollingFinished(this);
			}
		}
	}

	private void notifyChanged(int oldValue, int newValue) {
		for (int i = 0; i < changingListeners.size(); i++) {
			((OnWheelChangedListener) changingListeners.get(i)).onChanged(this, oldValue, newValue);
		}
	}
}
