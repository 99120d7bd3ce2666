/*
 * GestureDetector that lets its listener see each touch event first. Standard gesture detection
 * runs only when the listener is null or returns false.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class ForwardingGestureDetector extends GestureDetector {
    GestureLogTrigger listener;
    public ForwardingGestureDetector(Context context, GestureLogTrigger listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = listener != null && listener.onTouchEvent(ev);

        return result || super.onTouchEvent(ev);
    }
}
