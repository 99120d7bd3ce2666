package unnamed;

import android.view.MotionEvent;

/**
 * A touch event seen through one type: the single-pointer queries read the event itself, the
 * pointer-indexed ones are {@link MotionEventDelegate}'s, which {@link #wrap} hands out.
 */
public class MotionEventWrapper {
    protected MotionEvent event;

    protected MotionEventWrapper(MotionEvent event) {
        this.event = event;
    }

    public static MotionEventWrapper wrap(MotionEvent event) {
        return new MotionEventDelegate(event);
    }

    public int getAction() {
        return event.getAction();
    }

    public float getX() {
        return event.getX();
    }

    public float getY() {
        return event.getY();
    }

    public float getX(int pointerIndex) {
        return event.getX();
    }

    public float getY(int pointerIndex) {
        return event.getY();
    }

    public int getPointerCount() {
        return 1;
    }

    public int getPointerId(int pointerIndex) {
        return 0;
    }
}
