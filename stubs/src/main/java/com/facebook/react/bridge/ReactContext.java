// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/** A context tied to one catalyst instance, passing the host activity's events to listeners. */
public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleListeners =
            new CopyOnWriteArraySet<LifecycleEventListener>();
    private final CopyOnWriteArraySet<ActivityEventListener> activityListeners =
            new CopyOnWriteArraySet<ActivityEventListener>();
    private CatalystInstance catalystInstance;
    private WeakReference<Activity> currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance instance) {
        if (catalystInstance != null) {
            throw new IllegalStateException("ReactContext has been already initialized");
        }
        catalystInstance = instance;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public boolean hasActiveCatalystInstance() {
        return catalystInstance != null && !catalystInstance.isDestroyed();
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        if (catalystInstance == null) {
            throw new IllegalStateException("Trying to call JS module on a context without a catalyst instance");
        }
        return catalystInstance.getJSModule(jsInterface);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        if (catalystInstance == null) {
            throw new IllegalStateException("Trying to call native module on a context without a catalyst instance");
        }
        return catalystInstance.getNativeModule(nativeModuleInterface);
    }

    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.remove(listener);
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        activityListeners.remove(listener);
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
        for (LifecycleEventListener l : lifecycleListeners) {
            l.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener l : lifecycleListeners) {
            l.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener l : lifecycleListeners) {
            l.onHostDestroy();
        }
        currentActivity = null;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener l : activityListeners) {
            l.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (ActivityEventListener l : activityListeners) {
            l.onNewIntent(intent);
        }
    }

    public void destroy() {
        if (catalystInstance != null) {
            catalystInstance.destroy();
        }
    }
}
