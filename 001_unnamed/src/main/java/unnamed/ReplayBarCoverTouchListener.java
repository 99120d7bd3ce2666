/*
 * Touch listener that logs a debug line when IMChannel.a_3 is set and calls bar.c(bar) on every
 * touch. It returns false, so the event is not consumed and other handlers still receive it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.kit.chat.widget.ChattingReplayBar;

public class ReplayBarCoverTouchListener implements View.OnTouchListener {
    final ChattingReplayBar bar;

    public ReplayBarCoverTouchListener(ChattingReplayBar bar) {
        this.bar = bar;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (IMChannel.a_3) {
            Logger3.logDebug(bar.a() + "@contact", "mPopupPhotoWindowWholeCover onTouch! ");
        }
        bar.c(bar);
        return false;
    }
}
