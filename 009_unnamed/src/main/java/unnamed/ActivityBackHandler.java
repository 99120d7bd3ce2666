/*
 * Back-button fallback for a React Native container: when a back press is left to the default
 * action, the owning activity is finished.
 */
package unnamed;

import com.aliyun.alink.page.rn.RNActivity;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class ActivityBackHandler implements DefaultHardwareBackBtnHandler {
    final RNActivity activity;

    public ActivityBackHandler(RNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        this.activity.finish();
    }
}
