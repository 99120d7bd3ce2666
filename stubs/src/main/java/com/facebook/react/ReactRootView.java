// Stand-in for React Native: only the members this project calls; its JS side runs in Rhino (JSCExecutor).
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;

/**
 * The view a React app renders into. It holds the app it runs (module name, launch options) while
 * attached to an instance manager; once the instance has its context the app runs and puts its views in here.
 */
public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private String jsModuleName;
    private Bundle launchOptions;
    private boolean attachedToReactInstance;
    private int rootTag;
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

    /** Files this view with the UI manager and runs its app on the JS side: AppRegistry.runApplication(module, {rootTag, initialProps}). */
    void onAttachedToReactInstance(ReactContext context) {
        attachedToReactInstance = true;
        WritableMap params = Arguments.createMap();
        rootTag = context.getNativeModule(UIManagerModule.class).addMeasuredRootView(this);
        params.putInt("rootTag", rootTag);
        params.putMap("initialProps", Arguments.fromBundle(launchOptions));
        context.getCatalystInstance().callFunction(null, "AppRegistry", "runApplication",
                Arguments.fromJavaArgs(new Object[] {jsModuleName, params}));
    }

    public boolean isAttachedToReactInstance() {
        return attachedToReactInstance;
    }

    int getRootTag() {
        return rootTag;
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
