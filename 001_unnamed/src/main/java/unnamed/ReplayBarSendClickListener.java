/*
 * Click handler that passes true to the static ChattingReplayBar.a, calls f, and stops if the
 * activity is finishing. Then, if h is checked, it runs the checked-state steps and notifies n.
 * Otherwise it hides the window.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarSendClickListener implements View.OnClickListener {
    final ChattingReplayBar bar;

    public ReplayBarSendClickListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public void onClick(View v) {
        ChattingReplayBar.a(true);
        ChattingReplayBar.f(bar);
        if (ChattingReplayBar.g(bar).isFinishing()) {
            return;
        }
        if (ChattingReplayBar.h(bar).isChecked()) {
            bar.hideKeyBoard();
            // Cancels pending message 5 because the face handler schedules 5 and cancels 2. Only
            // the delayed message from the latest of the two clicks stays queued.
            bar.a_3.removeMessages(5);
            ChattingReplayBar.i(bar);
            ChattingReplayBar.j(bar);
            ChattingReplayBar.k(bar);
            ChattingReplayBar.l(bar);
            ChattingReplayBar.m(bar);
            // Message 2 goes out 150 ms later, after the keyboard-hide call above.
            bar.a_3.sendEmptyMessageDelayed(2, 150);
            ChattingReplayBar.n(bar).onReplyBarClick();
        } else {
            bar.hideWindow();
        }
    }
}
