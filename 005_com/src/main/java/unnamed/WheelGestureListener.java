/*
 * Turns a fling on the wheel into a scroll by the fling's vertical velocity; the horizontal
 * velocity is ignored.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.aliyun.alink.auikit.wheelview.lib.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener
{

    public WheelGestureListener(WheelView wheelview)
    {
       wheel = wheelview;
    }

    @Override
    public final boolean onFling(MotionEvent motionevent, MotionEvent motionevent1, float f, float f1)
    {
        wheel.scrollBy(f1);
        // Returning true marks the fling as handled.
        return true;
    }
   final WheelView wheel;
}
