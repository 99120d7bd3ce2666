package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zalnolio.smartsdk.CCHelperActivityManager;

/**
 * Tells the remote-help SDK which of the app's pages exist and which one is in front, so that
 * screenshots show it; a page in front also gets the SDK's window and keyboard hooks.
 */
class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    private final SdkController controller;

    ActivityLifecycleHandler(SdkController controller) {
        this.controller = controller;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        CCHelperActivityManager.getInstance().addActivity2(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        CCHelperActivityManager.getInstance().setResumeActivity2(activity);
        controller.hookWindowCallback(activity);
        controller.attachKeyboardListener(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        CCHelperActivityManager.getInstance().setPausedActivity2(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        CCHelperActivityManager.getInstance().removeActivity2(activity);
    }
}
