// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The view a React app renders into. It holds the app it runs (module name, launch options) while
 * attached to an instance manager; with no JS engine nothing is drawn into it.
 */
public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle launchOptions;
    private boolean attachedToReactInstance;
    private boolean childIsHandlingNativeGesture;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle launchOptions) {
        if (this.reactInstanceManager != null) {
            throw new IllegalStateException("This root view has already been attached to a catalyst instance manager");
        }
        this.reactInstanceManager = reactInstanceManager;
        this.jsModuleName = moduleName;
        this.launchOptions = launchOptions;
        reactInstanceManager.createReactContextInBackground();
        reactInstanceManager.attachRootView(this);
    }

    public void unmountReactApplication() {
        if (reactInstanceManager != null) {
            reactInstanceManager.detachRootView(this);
            reactInstanceManager = null;
        }
        attachedToReactInstance = false;
        removeAllViews();
    }

    void onAttachedToReactInstance() {
        attachedToReactInstance = true;
    }

    public boolean isAttachedToReactInstance() {
        return attachedToReactInstance;
    }

    public String getJSModuleName() {
        return jsModuleName;
    }

    public Bundle getLaunchOptions() {
        return launchOptions;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    /** A child began a native gesture (a scroll): the JS side gets no touches until it ends. */
    public void onChildStartedNativeGesture(MotionEvent ev) {
        childIsHandlingNativeGesture = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            childIsHandlingNativeGesture = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean isChildHandlingNativeGesture() {
        return childIsHandlingNativeGesture;
    }
}
