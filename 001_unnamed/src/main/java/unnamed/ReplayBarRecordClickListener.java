/*
 * Click handler for the record control. It lets ChattingReplayBar.o handle the click first. Only
 * when o is absent or returns false does it switch the input area between two layouts, chosen by
 * whether r is checked, and then call onReplyBarClick on n.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarRecordClickListener implements View.OnClickListener {
    final ChattingReplayBar bar;

    public ReplayBarRecordClickListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public void onClick(View v) {

        boolean customFlag = false;
        if (ChattingReplayBar.o(bar) != null) {
            customFlag = ChattingReplayBar.o(bar).onRecordItemClick(ChattingReplayBar.p(bar), ChattingReplayBar.q(bar).getConversation());
        }

        Logger3.logWarn(bar.a(), "mRecordView.onClick, customFlag = " + customFlag);

        if (!customFlag) {
            // Checked: hides s and t, shows r and u, and limits s to one line. It then runs v, w,
            // j, k, l and m, hides the keyboard, and passes false to the static a.
            if (ChattingReplayBar.r(bar).isChecked()) {
                ChattingReplayBar.s(bar).setVisibility(View.GONE);
                ChattingReplayBar.t(bar).setVisibility(View.GONE);
                ChattingReplayBar.r(bar).setVisibility(View.VISIBLE);
                ChattingReplayBar.s(bar).setMaxLines(1);
                ChattingReplayBar.u(bar).setVisibility(View.VISIBLE);
                ChattingReplayBar.v(bar);
                ChattingReplayBar.w(bar);
                ChattingReplayBar.j(bar);
                ChattingReplayBar.k(bar);
                ChattingReplayBar.l(bar);
                ChattingReplayBar.m(bar);
                bar.hideKeyBoard();
                bar.hideKeyBoard();
                ChattingReplayBar.a(false);
            } else {
                // Unchecked: shows s, then shows t if s already holds text and r if it does not.
                // Either way exactly one of t and r is visible.
                ChattingReplayBar.s(bar).setVisibility(View.VISIBLE);
                if (ChattingReplayBar.s(bar).getText().length() > 0) {
                    ChattingReplayBar.t(bar).setVisibility(View.VISIBLE);
                    ChattingReplayBar.r(bar).setVisibility(View.GONE);
                } else {
                    ChattingReplayBar.r(bar).setVisibility(View.VISIBLE);
                    ChattingReplayBar.t(bar).setVisibility(View.GONE);
                }
                // Restores s's line limit to the value from x, undoing the one-line limit set in
                // the checked branch.
                ChattingReplayBar.s(bar).setMaxLines(ChattingReplayBar.x(bar));
                ChattingReplayBar.u(bar).setVisibility(View.GONE);
                // This branch passes true to the static a, the opposite of the checked branch, and
                // then calls y and f.
                ChattingReplayBar.a(true);
                ChattingReplayBar.y(bar);
                ChattingReplayBar.f(bar);
            }
            // Runs after either branch, but never when the custom handler has claimed the click.
            ChattingReplayBar.n(bar).onReplyBarClick();
        }

    }
}
