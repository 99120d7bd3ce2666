/*
 * Long-click handler that posts the runnable from bar.M(bar) onto bar.a_3 at once. It returns
 * false so the long click is not consumed. ReplayBarTouchListener removes that runnable on
 * release.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarLongClickRepeater implements View.OnLongClickListener {
    final ChattingReplayBar bar;

    public ReplayBarLongClickRepeater(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public boolean onLongClick(View v) {
        bar.a_3.post(bar.M(bar));
        return false;
    }
}
