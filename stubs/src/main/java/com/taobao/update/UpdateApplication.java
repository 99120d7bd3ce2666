// Stand-in for the update bundle's application (named in the bundle listing): it sets the update SDK up when the app starts.
package com.taobao.update;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.taobao.atlas.runtime.ActivityTaskMgr;
import android.taobao.atlas.runtime.RuntimeVariables;

import unnamed.UpdateConfig;
import unnamed.UpdateEnvironment;

/**
 * Starts the update SDK with the host (UpdateManager.initialize) and tells it when the app comes
 * to the front and goes to the background (its activities started and stopped).
 */
public class UpdateApplication extends Application {
    private int started;

    @Override
    public void onCreate() {
        super.onCreate();
        Application host = RuntimeVariables.androidApplication;
        UpdateEnvironment.sContext = host;
        // the bundle framework follows the host's activities from its start (the update's dialogs show on the top one)
        ActivityTaskMgr.getInstance();
        UpdateConfig config = new UpdateConfig();
        config.appName = host.getPackageName();
        UpdateManager.initialize(config);
        host.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    UpdateManager.onAppForeground();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    UpdateManager.onAppInBackground();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
