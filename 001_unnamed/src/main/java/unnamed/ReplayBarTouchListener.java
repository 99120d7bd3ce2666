/*
 * Touch listener that calls bar.L(bar) on press. On release or cancel it removes pending posts of
 * the bar.M(bar) runnable from bar.a_3, which the long-click repeater posts. It returns false so
 * the view still handles the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarTouchListener implements View.OnTouchListener {
    final ChattingReplayBar bar;

    public ReplayBarTouchListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // A null event is ignored, and the listener still returns false.
        if (event != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                bar.L(bar);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                bar.a_3.removeCallbacks(bar.M(bar));
            }
        }
        return false;
    }
}
