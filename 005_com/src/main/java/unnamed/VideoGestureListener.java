/*
 * Turns horizontal scrolls on a video view into left or right messages sent to a Handler. Message
 * what 0 means leftward and 1 means rightward, each sent after 50 ms.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.aliyun.alink.utils.ALog;

public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Horizontal pixel distance a drag must exceed before a message is sent.
     */
    static final int SWIPE_MIN_DISTANCE = 200;
    Handler handler;

    public VideoGestureListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float distanceX2 = e1.getX() - e2.getX();
        // Start x 500 and current x 250 give 250, which is above 200, so a left message is sent;
        // onScroll repeats while dragging, so one swipe can send several.
        if (Math.abs(distanceX2) > SWIPE_MIN_DISTANCE) {
            Message msg = Message.obtain();
            if (e1.getX() > e2.getX()) {
                msg.what = 0;
                log("send left msg");
            } else {
                msg.what = 1;
                log("send right msg");
            }

            handler.sendMessageDelayed(msg, 50);
        }
        // Returning false leaves the scroll unconsumed.
        return false;
    }

    private void log(String msg) {
        ALog.i("VideoViewGestureListener", msg);
    }
}
