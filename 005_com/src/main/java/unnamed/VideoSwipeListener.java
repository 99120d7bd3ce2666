/*
 * Turns horizontal drags on the video view into handler messages, with what set to 0 for a
 * leftward swipe and 1 for a rightward one. The handler receives each message 50 ms after it is
 * sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.aliyun.alink.utils.ALog;

public class VideoSwipeListener extends GestureDetector.SimpleOnGestureListener {

    Handler handler;

    public VideoSwipeListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float px1 = e1.getX();
        float px2 = e2.getX();
        // Distance is measured from the gesture's first touch, so the drag must cover more than
        // 200 px horizontally; every later onScroll call past that point sends another message.
        if (Math.abs(px2 - px1) > 200) {
            Message message = Message.obtain();
            if (px1 > px2) {
                //给播放器发送"left"信号
                message.what = 0;
                logGesture("send left msg");
            } else {
                //给播放器发送“right”信号
                message.what = 1;
                logGesture("send right msg");
            }
            handler.sendMessageDelayed(message, 50);
        }
        // Returning false leaves the scroll unconsumed.
        return false;
    }

    private void logGesture(String msg) {
        ALog.i("VideoViewGestureListener", msg);
    }

}
