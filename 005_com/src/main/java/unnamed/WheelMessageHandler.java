/*
 * Runs the wheel's scroll-task messages on the handler's looper thread rather than on the timer
 * thread: 1000 redraws, 2000 starts a fling-mode smooth scroll and 3000 reports the selected item.
 * Other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;

/**
 * Handle message by the wheel.
 */
public final class WheelMessageHandler extends Handler {
	final WheelView wheelView;

	public WheelMessageHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1000: { // redraw
				wheelView.invalidate();
				break;
			}
			case 2000: { // fling finished, smooth scroll
				wheelView.smoothScroll(WheelView.ACTION.FLING);
				break;
			}
			case 3000: { // item selected
				wheelView.onItemSelected();
				break;
			}
			default:
				break;
		}
	}
}
