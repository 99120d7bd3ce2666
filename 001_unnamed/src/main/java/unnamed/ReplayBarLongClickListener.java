/*
 * Long-click handler that calls bar.b(bar, true) and returns false, so the long click is not
 * consumed.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarLongClickListener implements View.OnLongClickListener {
    final ChattingReplayBar bar;

    public ReplayBarLongClickListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public boolean onLongClick(View v) {
        bar.b(bar, true);
        return false;
    }
}
