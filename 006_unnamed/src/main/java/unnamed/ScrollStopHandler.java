/*
 * Polls a MyScrollView's scroll position to detect when scrolling ends. Each message whose what
 * equals touchEventId compares the view's current scrollY with the stored lastY. A match means the
 * view has not moved since the last read, so scrollStop is reported. Otherwise the message is
 * re-posted after 5 ms and lastY is updated.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.aliyun.alink.page.health.view.MyScrollView;

public class ScrollStopHandler extends Handler {
    final MyScrollView scrollView;

    public ScrollStopHandler(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View view = (View) msg.obj;
        if (msg.what == scrollView.touchEventId) {
            if (scrollView.lastY == view.getScrollY()) {
                //代表滚动停止了
                if (scrollView.scrollListener != null) {
                    scrollView.scrollListener.scrollStop();
                }
            } else {
                scrollView.handler.sendMessageDelayed(scrollView.handler.obtainMessage(scrollView.touchEventId, view), 5);
                scrollView.lastY = view.getScrollY();
            }
        }

    }
}
