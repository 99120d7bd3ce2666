/*
 * Forwards pointer coordinates, pointer count and pointer ids to the MotionEvent in the inherited
 * event field, so callers work through the MotionEventWrapper type.
 */
package unnamed;

import android.view.MotionEvent;

public class MotionEventProxy extends MotionEventWrapper {
    protected MotionEventProxy(MotionEvent event) {
        super(event);
    }

    @Override
    public float getX(int index) {
        // index is a pointer index from 0 to getPointerCount()-1, not a pointer id.
        return this.event.getX(index);
    }

    @Override
    public float getY(int index) {
        return this.event.getY(index);
    }

    @Override
    public int getPointerCount() {
        return this.event.getPointerCount();
    }

    @Override
    public int getPointerId(int index) {
        return this.event.getPointerId(index);
    }
}
