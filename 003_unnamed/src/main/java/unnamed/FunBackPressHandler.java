/*
 * Back-button handler for the React Native host in FunActivity: when the default back action is
 * invoked, it simply finishes the activity.
 */
package unnamed;

import com.aliyun.alink.page.home3.fun.FunActivity;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class FunBackPressHandler implements DefaultHardwareBackBtnHandler {
    final FunActivity activity;

    public FunBackPressHandler(FunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        activity.finish();
    }
}
