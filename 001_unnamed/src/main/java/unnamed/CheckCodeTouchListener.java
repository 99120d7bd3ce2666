/*
 * Turns each touch-down on the challenge image into an authCheckCode request. The request carries
 * the session id, the image id, the view size and the touch point, and CheckCodeCallback handles
 * the reply.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.kit.CheckCodeFragment;

public class CheckCodeTouchListener implements View.OnTouchListener {
    final CheckCodeFragment checkCodeFragment;

    public CheckCodeTouchListener(final CheckCodeFragment checkCodeFragment) {
        this.checkCodeFragment = checkCodeFragment;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN. Moves and ups send nothing, but they are still consumed by
        // returning true.
        if (action == 0) {
            WXAPI.getInstance().authCheckCode(this.checkCodeFragment.sessionid, this.checkCodeFragment.imgid, view.getWidth(), view.getHeight(), motionEvent.getX(), motionEvent.getY(), new CheckCodeCallback(this));
        }
        return true;
    }
}
