/*
 * Tracks whether any activity of the app is visible by counting activities that are started but
 * not yet stopped. It tells a listener when that count leaves or returns to zero.
 */
package com.aliyun.alink.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Desc: 检测整个应用是否处在前台
 */
public class ActivityLifeCycleTools {

    public static interface IListener {
        void onAppear();

        void onDisappear();
    }

    /**
     * Number of activities between onStart and onStop; a value above zero means the app is in the
     * foreground.
     */
    private volatile int foregroundCount = 0;
    private IListener listener = null;

    class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private LifecycleCallbacks() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // onAppear fires before the increment, only on the 0 to 1 step: A starts (0 to 1,
            // onAppear), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0, onDisappear).
            if (foregroundCount == 0 && null != listener) {
                listener.onAppear();
            }
            foregroundCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            foregroundCount--;
            if (foregroundCount == 0 && null != listener) {
                listener.onDisappear();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Only activity starts after this call are counted, so isAtFrontStage reflects activities
     * started from then on.
     */
    public void setup(Application application, IListener I) {
        listener = I;
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    }

    public boolean isAtFrontStage() {
        return foregroundCount > 0;
    }
}
