/*
 * Click handler that only calls ChattingReplayBar.e(bar). ReplayBarKeyListener makes the same call
 * for Ctrl followed by Enter.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarToggleClickListener implements View.OnClickListener {
    final ChattingReplayBar bar;

    public ReplayBarToggleClickListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public void onClick(View v) {
        ChattingReplayBar.e(bar);
    }
}
