/*
 * Runnable that calls bar.L(bar) and then asks bar.a_3 to run the runnable returned by bar.M(bar)
 * 50 ms later.
 */
package unnamed;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarDelayedRunnable implements Runnable {
    final ChattingReplayBar bar;

    public ReplayBarDelayedRunnable(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public void run() {
        bar.L(bar);
        bar.a_3.postDelayed(bar.M(bar), 50);
    }
}
