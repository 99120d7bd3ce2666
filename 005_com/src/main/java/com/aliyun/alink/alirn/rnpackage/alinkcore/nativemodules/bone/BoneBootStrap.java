/*
 * React Native module "RCTBoneBootStrap" that lets JavaScript signal two start-up milestones to
 * native code: SDK loading and render completion. Native callers can block on SDK load with
 * waitSDKLoadCompletedReady. They can also register a listener, which is told of render completion
 * whether it happened before or after registration.
 */
package com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.common.futures.SimpleSettableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.RnLogger;

public class BoneBootStrap extends ReactContextBaseJavaModule {
    AtomicBoolean sdkLoaded = new AtomicBoolean(false);
    AtomicBoolean renderCompleted = new AtomicBoolean(false);
    SimpleSettableFuture<Boolean> sdkLoadFuture = new SimpleSettableFuture<>();

    RenderCompletedListener renderCompletedListener;

    public BoneBootStrap(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RCTBoneBootStrap";
    }

    /**
     * Called from JavaScript; completing the future releases any thread blocked in
     * waitSDKLoadCompletedReady before the flag is set.
     */
    @ReactMethod
    public void onSDKLoadCompleted() {
        RnLogger.logInfo("BoneBootStrap", "onSDKLoadCompleted");
        if (sdkLoadFuture != null) {
            sdkLoadFuture.set(true);
        }
        sdkLoaded.set(true);
    }

    /**
     * Returns at once after the SDK has loaded; otherwise blocks up to 10 seconds. A
     * TimeoutException is thrown before the future is cleared, so a later call can wait on it
     * again.
     */
    public void waitSDKLoadCompletedReady() throws InterruptedException, ExecutionException, TimeoutException {
        if (!sdkLoaded.get()) {
            SimpleSettableFuture<Boolean> future = sdkLoadFuture;
            if (future != null) {
                future.get(10, TimeUnit.SECONDS);
            }
            // The future is dropped after one wait; a later wait before sdkLoaded is set finds no
            // future and returns, since the SDK has already completed.
            sdkLoadFuture = null;
        }
    }

    @ReactMethod
    public synchronized void onRenderCompleted() {
        RnLogger.logInfo("BoneBootStrap", "onRenderCompleted");

        if (renderCompletedListener != null) {
            renderCompletedListener.onRenderCompleted2();
        }

        renderCompleted.set(true);
    }

    /**
     * Synchronized with onRenderCompleted so a listener set around the time rendering finishes is
     * not missed. If the flag is already set, the listener is called here; otherwise
     * onRenderCompleted calls it.
     */
    public synchronized void setRenderCompletedListener(RenderCompletedListener pListener) {
        renderCompletedListener = pListener;
        if (renderCompleted.get()) {
            renderCompletedListener.onRenderCompleted2();
        }
    }

    public interface RenderCompletedListener {
        void onRenderCompleted2();
    }
}
