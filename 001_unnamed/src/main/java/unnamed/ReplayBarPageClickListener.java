/*
 * Click handler that finds its layout's position among the children of ChattingReplayBar.N and
 * makes that position the current item of ChattingReplayBar.O.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarPageClickListener implements View.OnClickListener {
    final LinearLayout layout;
    final ChattingReplayBar bar;

    public ReplayBarPageClickListener(ChattingReplayBar bar, LinearLayout layout) {
        this.bar = bar;
        this.layout = layout;
    }

    public void onClick(View v) {
        // indexOfChild returns -1 if the layout is no longer a child, and that value is passed on
        // unchanged.
        int index = ChattingReplayBar.N(bar).indexOfChild(layout);
        ChattingReplayBar.O(bar).setCurrentItem(index);
    }
}
