/*
 * Handler callback for the security page. When the fragment's polling is enabled, message 101
 * sends two router status requests for the same three anti counters. One goes to the status
 * listener, and the other goes through the mtop variant, which also asks for "uuid".
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.router.safety.RouterSafetyFragment;

public class SafetyHandlerCallback implements Handler.Callback {

    /**
     * 外部class的实例
     */
    final RouterSafetyFragment fragment;

    public SafetyHandlerCallback(RouterSafetyFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (RouterSafetyFragment.isPollingEnabled(fragment)) {
            switch (msg.what) {
                case 101:
                    RouterMtopApi.requestRouterStatus(RouterSafetyFragment.getStatusListener(fragment),
                            "antiPhishingNum", "antiProbedNum", "antiAttackNum");
                    RouterMtopApi.requestRouterStatusMtop(RouterSafetyFragment.getMtopListener(fragment),
                            "antiPhishingNum", "antiProbedNum", "antiAttackNum", "uuid");
                    break;
                default:
                    break;
            }
        }

        // Returning true marks every message as handled, so the Handler's own handleMessage never
        // runs, even while polling is off.
        return true;
    }

}
