package kankan.wheel.widget;

/**
 * Replacement for the kankan wheel library's change listener (the library is not served): told
 * each time the wheel's current item changes.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
