/*
 * Touch listener that hands every touch event on its view to the fragment's mGestureDetector and
 * returns whether the detector consumed it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.alibaba.mobileim.kit.common.IMBaseFragment;

public class GestureTouchListener implements View.OnTouchListener {
    final IMBaseFragment fragment;

    public GestureTouchListener(IMBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.mGestureDetector.onTouchEvent(event);
    }
}
