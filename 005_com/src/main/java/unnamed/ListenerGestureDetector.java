/*
 * Routes each touch event to a multi-touch listener first, then to standard gesture detection,
 * with that same listener receiving the gesture callbacks.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.pnf.dex2jar3;

public class ListenerGestureDetector extends GestureDetector {

    MultiTouchGestureListener listener;

    public ListenerGestureDetector(Context context,
                                   MultiTouchGestureListener listener) {
        super(context, listener);
        // Kept so onTouchEvent can hand raw events to the listener directly.
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        boolean result = false;
        // A null listener leaves result false, so the base detector handles every event.
        if (this.listener != null) {
            result = this.listener.onTouchEvent(ev);
        }
        // the base detector only sees the event when the listener did not consume it
        return result || super.onTouchEvent(ev);
    }
}
