// Stand-in for React Native: only the members this project calls; its JS side runs in Rhino (JSCExecutor).
package com.facebook.react;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.cxxbridge.CatalystInstanceImpl;
import com.facebook.react.cxxbridge.JSBundleLoader;
import com.facebook.react.devsupport.DevSupportManager;
import com.facebook.react.devsupport.NativeModuleCallExceptionHandlerProvider;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Makes the React context of one app: its native modules, view managers and the UI manager, with
 * the bundle file run on its JS side; root views attach and run their app.
 */
public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<ReactPackage> packages = new ArrayList<ReactPackage>();
        private Application application;
        private boolean useDeveloperSupport;
        private String jsBundleFile;
        private String jsMainModuleName;
        private NativeModuleCallExceptionHandler exceptionHandler;
        private LifecycleState initialLifecycleState = LifecycleState.BEFORE_CREATE;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            this.useDeveloperSupport = useDeveloperSupport;
            return this;
        }

        public Builder setJSBundleFile(String jsBundleFile) {
            this.jsBundleFile = jsBundleFile;
            return this;
        }

        public Builder setJSMainModuleName(String jsMainModuleName) {
            this.jsMainModuleName = jsMainModuleName;
            return this;
        }

        public Builder setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
            this.exceptionHandler = handler;
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState state) {
            this.initialLifecycleState = state;
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            if (reactPackage != null) {
                packages.add(reactPackage);
            }
            return this;
        }

        public ReactInstanceManager build() {
            if (application == null) {
                throw new IllegalStateException("Application property has not been set with this builder");
            }
            if (jsBundleFile == null && jsMainModuleName == null) {
                throw new IllegalStateException("JS bundle file or main module name has to be provided");
            }
            return new ReactInstanceManager(this);
        }
    }

    private final Builder config;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<ReactInstanceEventListener>();
    private final List<ReactRootView> attachedRootViews = new CopyOnWriteArrayList<ReactRootView>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ReactContext currentReactContext;
    private volatile LifecycleState lifecycleState;
    private boolean creating;
    private DefaultHardwareBackBtnHandler defaultBackButtonHandler;
    private Activity currentActivity;
    private final DevSupportManager devSupportManager = new DevSupportManager() {
        @Override
        public void handleReloadJS() {
            recreateReactContextInBackground();
        }

        @Override
        public void showDevOptionsDialog() {
            if (config.useDeveloperSupport && currentActivity != null) {
                new AlertDialog.Builder(currentActivity)
                        .setItems(new String[]{"Reload"}, (dialog, which) -> handleReloadJS())
                        .show();
            }
        }
    };

    private ReactInstanceManager(Builder config) {
        this.config = config;
        this.lifecycleState = config.initialLifecycleState;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    /** Builds the context on a worker thread, then sets it up and tells the listeners on the main thread. */
    public synchronized void createReactContextInBackground() {
        if (creating || currentReactContext != null) {
            return;
        }
        creating = true;
        new Thread(() -> {
            final ReactApplicationContext context = new ReactApplicationContext(config.application);
            List<NativeModule> modules = new ArrayList<NativeModule>();
            List<ViewManager> viewManagers = new ArrayList<ViewManager>();
            CatalystInstanceImpl instance;
            try {
                for (ReactPackage p : config.packages) {
                    modules.addAll(p.createNativeModules(context));
                    viewManagers.addAll(p.createViewManagers(context));
                }
                modules.add(new UIManagerModule(context, viewManagers));
                instance = new CatalystInstanceImpl(modules);
                context.initializeWithInstance(instance);
                if (config.jsBundleFile != null) {
                    JSBundleLoader.createFileLoader(config.jsBundleFile).loadScript(instance);
                }
            } catch (Exception e) {
                handle(e);
                synchronized (ReactInstanceManager.this) {
                    creating = false;
                }
                return;
            }
            mainHandler.post(() -> setupReactContext(context));
        }, "create_react_context").start();
    }

    public synchronized boolean hasStartedCreatingInitialContext() {
        return creating || currentReactContext != null;
    }

    /** Drops the current context and builds a new one; attached root views attach to it again. */
    public void recreateReactContextInBackground() {
        ReactContext old;
        synchronized (this) {
            old = currentReactContext;
            currentReactContext = null;
        }
        if (old != null) {
            old.destroy();
        }
        createReactContextInBackground();
    }

    public DevSupportManager getDevSupportManager() {
        return devSupportManager;
    }

    public void showDevOptionsDialog() {
        devSupportManager.showDevOptionsDialog();
    }

    /** With no JS engine no page script can take the back press: the host's default runs. */
    public void onBackPressed() {
        if (defaultBackButtonHandler != null) {
            defaultBackButtonHandler.invokeDefaultOnBackPressed();
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactContext context = currentReactContext;
        if (context != null) {
            context.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    private void setupReactContext(ReactContext context) {
        try {
            for (NativeModule m : context.getCatalystInstance().getNativeModules()) {
                m.initialize();
            }
        } catch (Exception e) {
            handle(e);
        }
        synchronized (this) {
            currentReactContext = context;
            creating = false;
        }
        for (ReactRootView rootView : attachedRootViews) {
            rootView.onAttachedToReactInstance(context);
        }
        for (ReactInstanceEventListener l : listeners) {
            l.onReactContextInitialized(context);
        }
    }

    private void handle(Exception e) {
        NativeModuleCallExceptionHandler handler = config.exceptionHandler != null ? config.exceptionHandler
                : NativeModuleCallExceptionHandlerProvider.getDefaultNativeModuleCallExceptionHandler();
        if (handler != null) {
            handler.handleException(e);
        } else {
            throw new RuntimeException(e);
        }
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public String getJSMainModuleName() {
        return config.jsMainModuleName;
    }

    public boolean getDevSupportEnabled() {
        return config.useDeveloperSupport;
    }

    public void attachRootView(ReactRootView rootView) {
        attachedRootViews.add(rootView);
        if (currentReactContext != null) {
            rootView.onAttachedToReactInstance(currentReactContext);
        }
    }

    /** Takes the root view off this instance; its app's views are dropped. */
    public void detachRootView(ReactRootView rootView) {
        ReactContext context = currentReactContext;
        if (attachedRootViews.remove(rootView) && context != null && rootView.isAttachedToReactInstance()) {
            UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
            if (uiManager != null) {
                uiManager.removeRootView(rootView.getRootTag());
            }
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler backButtonHandler) {
        defaultBackButtonHandler = backButtonHandler;
        onHostResume(activity);
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
        ReactContext context = currentReactContext;
        if (context != null) {
            context.onHostResume(activity);
        }
    }

    public void onHostPause(Activity activity) {
        onHostPause();
    }

    public void onHostPause() {
        ReactContext context = currentReactContext;
        if (context != null && lifecycleState == LifecycleState.RESUMED) {
            context.onHostPause();
        }
        lifecycleState = LifecycleState.BEFORE_RESUME;
    }

    public void onHostDestroy(Activity activity) {
        onHostDestroy();
    }

    public void onHostDestroy() {
        currentActivity = null;
        defaultBackButtonHandler = null;
        ReactContext context = currentReactContext;
        if (context != null && lifecycleState != LifecycleState.BEFORE_CREATE) {
            context.onHostDestroy();
        }
        lifecycleState = LifecycleState.BEFORE_CREATE;
    }

    public void destroy() {
        onHostDestroy();
        attachedRootViews.clear();
        ReactContext context = currentReactContext;
        currentReactContext = null;
        if (context != null) {
            context.destroy();
        }
    }
}
