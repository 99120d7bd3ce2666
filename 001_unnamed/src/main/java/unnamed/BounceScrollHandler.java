/*
 * Animates a bounce back to rest. Each message of type 1 moves the BounceScrollView's child by
 * mScrollDy toward offset zero, then sends itself again 20 ms later. It keeps going only while
 * mScrollY is non-zero and mTouchStop is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.alibaba.mobileim.kit.chat.widget.BounceScrollView;

public class BounceScrollHandler extends Handler {
    final BounceScrollView scrollView;

    public BounceScrollHandler(BounceScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void handleMessage(Message msg) {
        if (1 == msg.what && scrollView.mScrollY != 0
                && scrollView.mTouchStop) {
            scrollView.mScrollY -= scrollView.mScrollDy;

            // Clamps overshoot. For example, mScrollY 5 minus mScrollDy 10 gives -5, which is
            // forced to 0 so the child never passes its rest position.
            if ((scrollView.mScrollDy < 0 && scrollView.mScrollY > 0)
                    || (scrollView.mScrollDy > 0 && scrollView.mScrollY < 0)) {
                scrollView.mScrollY = 0;
            }

            scrollView.mChildRootView.scrollTo(0, scrollView.mScrollY);
            // This resends even after the clamp to 0. The next message then fails the guard above,
            // which ends the loop.
            sendEmptyMessageDelayed(1, 20);
        }
    }
}
