/*
 * Click handler that hides the bar's window and then calls onReplyBarClick on the object from
 * ChattingReplayBar.n. After that, it clears the text of ChattingReplayBar.B, but only when
 * bar.A(bar) returns null or an empty string.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarCancelClickListener implements View.OnClickListener {
    final ChattingReplayBar bar;

    public ReplayBarCancelClickListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public void onClick(View v) {
        bar.hideWindow();
        ChattingReplayBar.n(bar).onReplyBarClick();
        if (TextUtils.isEmpty(bar.A(bar))) {
            ChattingReplayBar.B(bar).setText("");
        }
    }
}
