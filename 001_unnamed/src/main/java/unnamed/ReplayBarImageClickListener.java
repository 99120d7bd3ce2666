/*
 * Click handler that acts only while H is enabled and the clicked view's tag is an ImageItem. In
 * that case it passes the item's image path to c(bar, path) and then calls c(bar).
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarImageClickListener implements View.OnClickListener {
    final ChattingReplayBar bar;

    public ReplayBarImageClickListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public void onClick(View v) {
        if (ChattingReplayBar.H(bar).isEnabled()) {
            Object object = v.getTag();
            // instanceof is false for a null tag, so an untagged view does nothing.
            if (object instanceof ImageItem) {
                String path = ((ImageItem) object).getImagePath();
                ChattingReplayBar.c(bar, path);
                ChattingReplayBar.c(bar);
            }
        }
    }
}
