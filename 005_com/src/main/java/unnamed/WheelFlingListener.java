/*
 * Gesture listener that passes only the vertical fling velocity to the WheelView's scrollBy and
 * returns true to mark the fling as handled.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;

/**
 * Scrolls the wheel on fling.
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheelView;

	public WheelFlingListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		wheelView.scrollBy(velocityY);
		return true;
	}
}
