// Stand-in for the bundle framework's activity stack: the app's open activities, in order.
package android.taobao.atlas.runtime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities of the process, oldest first, as the framework tracks them (it follows the
 * application's activity callbacks from the first use on, and follows a new application anew).
 */
public class ActivityTaskMgr implements Application.ActivityLifecycleCallbacks {
    private static ActivityTaskMgr instance;
    private static Application followed;
    private final List<Activity> stack = new ArrayList<Activity>();

    public static synchronized ActivityTaskMgr getInstance() {
        if (instance == null || followed != RuntimeVariables.androidApplication) {
            instance = new ActivityTaskMgr();
            followed = RuntimeVariables.androidApplication;
            if (followed != null) {
                followed.registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    /** The activity on top that is not finishing, or null when none is open. */
    public synchronized Activity peekTopActivity() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).isFinishing()) {
                return stack.get(i);
            }
        }
        return null;
    }

    /** Finishes every open activity, newest first. */
    public void clearActivityStack() {
        List<Activity> open;
        synchronized (this) {
            open = new ArrayList<Activity>(stack);
            stack.clear();
        }
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).finish();
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        stack.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        stack.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
