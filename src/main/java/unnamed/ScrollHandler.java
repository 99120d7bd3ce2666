package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.health.view.MyScrollView;

/**
 * Watches a scroll view after the finger lifts: while its offset still changes it checks again
 * 5 ms later; once it holds still the listener hears that scrolling stopped.
 */
public class ScrollHandler extends Handler {
    final MyScrollView scrollView;

    public ScrollHandler(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != scrollView.touchEventId || msg.obj != scrollView) {
            return;
        }
        int y = scrollView.getScrollY();
        if (y != scrollView.lastY) {
            scrollView.lastY = y;
            sendMessageDelayed(obtainMessage(scrollView.touchEventId, scrollView), 5);
        } else if (scrollView.scrollListener != null) {
            scrollView.scrollListener.scrollStop();
        }
    }
}
