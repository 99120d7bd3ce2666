/*
 * Feeds each touch event to a MultiTouchGestureDetector first and to the regular GestureDetector
 * handling only if that listener does not consume it.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A GestureDetector that also notifies a MultiTouchGestureDetector of touch
 * events
 */
public class TouchAwareGestureDetector extends GestureDetector {

	MultiTouchGestureDetector listener;
	
	public TouchAwareGestureDetector(Context context, MultiTouchGestureDetector listener) {
		super(context, listener);
		this.listener = listener;
	}
	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Because of the short-circuit ||, a true result from the listener keeps the event from
		// GestureDetector. A null listener leaves only the superclass handling.
		return (listener != null ? listener.onTouchEvent(event) : false) || super.onTouchEvent(event);
	}
		
}
