/*
 * Handler that restarts the goal animation on the health home page when one specific message code
 * arrives. All other codes are ignored. It is bound to the looper of the thread that constructs
 * it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.health.main.HealthHomePageActivity;
import com.aliyun.alink.utils.ALog;

public class HealthHomeHandler extends Handler {
    final HealthHomePageActivity activity;

    public HealthHomeHandler(HealthHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(msg.what == 11256099) {
            // isSendingAnimation is cleared before the animation starts. clearAnimation stops any
            // running animation, so mGoalAnimation starts again from its beginning.
            activity.isSendingAnimation = false;
            ALog.d("HealthHomePageActivity", "isSendingAnimation: " + activity.isSendingAnimation);
            ALog.d("HealthHomePageActivity", "mGoalAnimation开始，isDoingAnimation=true;");
            activity.mImageViewGoal.clearAnimation();
            activity.mImageViewGoal.startAnimation(activity.mGoalAnimation);
        }
    }
}
