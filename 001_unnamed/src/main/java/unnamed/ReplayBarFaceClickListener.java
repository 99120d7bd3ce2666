/*
 * Click handler for the face control. It first offers the click to ChattingReplayBar.o. Only when
 * o is null or returns false does it run the default path, which branches on whether
 * ChattingReplayBar.z is checked.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarFaceClickListener implements View.OnClickListener {
    final ChattingReplayBar bar;

    public ReplayBarFaceClickListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public void onClick(View v) {

        Logger3.logWarn(bar.a(), "mFaceView.onClick, mAspectFragment = " + ChattingReplayBar.o(bar));

        boolean customFlag = false;
        // With no o, customFlag stays false, so the default handling always runs.
        if (ChattingReplayBar.o(bar) != null) {
            customFlag = ChattingReplayBar.o(bar).onFastReplyClick(
                    ChattingReplayBar.p(bar), ChattingReplayBar.q(bar).getConversation());
        }

        Logger3.logWarn(bar.a(), "mFaceView.onClick, customFlag = " + customFlag);

        if (!customFlag) {
            ChattingReplayBar.a(true);
            ChattingReplayBar.f(bar);
            // Returns before touching any views once the activity from ChattingReplayBar.g is
            // finishing.
            if (ChattingReplayBar.g(bar).isFinishing()) {
                return;
            }

            // Removing pending message 2 before scheduling message 5 undoes the send handler,
            // which does the reverse. After either click, only the delayed message from the latest
            // choice stays queued.
            if (ChattingReplayBar.z(bar).isChecked()) {
                bar.hideKeyBoard();
                ChattingReplayBar.i(bar);
                ChattingReplayBar.v(bar);
                ChattingReplayBar.w(bar);
                bar.a_3.removeMessages(2);
                bar.a_3.sendEmptyMessageDelayed(5, 150);
                ChattingReplayBar.n(bar).onReplyBarClick();
            } else {
                // Unchecked case: hides the window and calls y, and does not notify n.
                bar.hideWindow();
                ChattingReplayBar.y(bar);
            }
        }
    }
}
