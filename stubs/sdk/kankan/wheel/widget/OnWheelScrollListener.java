package kankan.wheel.widget;

/**
 * Replacement for the kankan wheel library's scroll listener (the library is not served): told
 * when the wheel starts moving and when it has stopped on an item.
 */
public interface OnWheelScrollListener {

	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
