/*
 * Forwards per-pointer coordinate, count and id queries straight to the MotionEvent held by
 * MotionEventWrapper. Pointer indexes must therefore run from 0 to getPointerCount() minus 1 of
 * that event.
 */
package unnamed;

import android.view.MotionEvent;

public class MotionEventDelegate extends MotionEventWrapper {

    protected MotionEventDelegate(MotionEvent event) {
        super(event);
    }

    @Override
    public float getX(int pointerIndex) {
        return event.getX(pointerIndex);
    }

    @Override
    public float getY(int pointerIndex) {
        return event.getY(pointerIndex);
    }

    @Override
    public int getPointerCount() {
        return event.getPointerCount();
    }

    @Override
    public int getPointerId(int pointerIndex) {
        return event.getPointerId(pointerIndex);
    }
}
