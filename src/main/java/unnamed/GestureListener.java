package unnamed;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns horizontal flings into handler messages: a fling to the left sends 0 (move on to the next
 * item), a fling to the right sends 1 (back to the previous one). Short or mostly vertical flings
 * are ignored.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final int MOVE_LEFT = 0;
    private static final int MOVE_RIGHT = 1;
    private static final float MIN_DISTANCE = 100f;

    private final Handler handler;

    public GestureListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) < MIN_DISTANCE || Math.abs(dx) < Math.abs(dy)) {
            return false;
        }
        handler.sendEmptyMessage(dx < 0 ? MOVE_LEFT : MOVE_RIGHT);
        return true;
    }
}
