/*
 * Implemented as a Runnable so it can be posted to run later. run sets the wheel to GONE rather
 * than INVISIBLE, so the wheel also frees its layout space.
 */
package unnamed;

import android.view.View;

import com.alibaba.mobileim.fundamental.widget.ProgressWheel;
import com.alibaba.mobileim.kit.chat.ChattingDetailAdapter$16;

/**
 * Hides the given progress wheel.
 */
public class ProgressWheelHideRunnable implements Runnable {
    final ChattingDetailAdapter$16 outer;
    final ProgressWheel wheel;

    public ProgressWheelHideRunnable(final ChattingDetailAdapter$16 outer, final ProgressWheel wheel) {
        this.outer = outer;
        this.wheel = wheel;
    }
    
    @Override
    public void run() {
        this.wheel.setVisibility(View.GONE);
    }
}
