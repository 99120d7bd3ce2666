/*
 * Builds a React Native instance from a cached or downloaded JS bundle and wraps it with its
 * render state, root view and exception handler. The Builder resolves the bundle file, creates the
 * ReactInstanceManager, starts its context on the main thread and blocks until the context is
 * ready. With pre-rendering on, it also mounts the module into an off-screen root view and waits
 * for a ready signal. On failure, build returns null and leaves an error code and exception on the
 * Builder. The wrapper then moves from base loaded or rendered to biz loaded through onBizLoaded,
 * and detach and destroy tear it down.
 */
package unnamed;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import com.aliyun.alink.alirn.cache.Cache;
import com.aliyun.alink.alirn.cache.CacheHolder;
import com.aliyun.alink.alirn.launch.LaunchOptionsFactory;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBridge;
import com.aliyun.alink.sdk.alirn.RenderState;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.common.futures.SimpleSettableFuture;
import com.facebook.react.cxxbridge.UiThreadUtil;
import com.facebook.react.devsupport.NativeModuleCallExceptionHandlerProvider;
import com.facebook.react.shell.MainReactPackage;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

public class ReactInstanceManagerWrapper {

    /**
     * Set to Initialized by the constructor, then BaseLoaded or BaseRendered by the Builder,
     * BizLoaded by onBizLoaded and Destroyed by destroy.
     */
    RenderState state;
    ReactRootView rootView;
    ReactInstanceManager reactInstanceManager;
    /**
     * The same object is registered on the instance manager, so setWrappedHandler and detach
     * change where native module errors are forwarded.
     */
    WrappedExceptionHandler exceptionHandler;
    String moduleName;
    /**
     * Stays null until onBizLoaded accepts a non-empty URL and stores it with its query parameters
     * appended.
     */
    String bundleUrl;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * After build returns null, the caller reads errorCode, errorMessage and exception from this
     * Builder to report the failure.
     */
    public static class Builder {
        Application application;
        String jsBundle;
        String moduleName;
        CacheHolder cacheHolder;
        BizPackageManager bizPackageHolder;
        boolean preRender;
        /**
         * Set by build and getDownloadedBundleFile: 1 means no network, 2 a failed download, 3 a
         * timeout, 4 a context without an active instance, 10 a failed root view; it stays 0 when
         * nothing sets it.
         */
        int errorCode;
        String errorMessage;
        Exception exception;
        LaunchOptionsFactory launchOptionsFactory;

        /**
         * Bound to the main looper so that createReactContextInBackground runs on the UI thread
         * while build waits on its own thread.
         */
        Handler mainHandler;

        public Builder() {
            mainHandler = new Handler(Looper.getMainLooper());
        }

        public Builder setApplication(Application application) {
            this.application = application;

            return this;
        }

        public Builder setJsBundle(String jsBundle) {
            this.jsBundle = jsBundle;

            return this;
        }

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;

            return this;
        }

        public Builder setBizPackageHolder(BizPackageManager bizPackageHolder) {
            this.bizPackageHolder = bizPackageHolder;

            return this;
        }

        public Builder setCacheHolder(CacheHolder cacheHolder) {
            this.cacheHolder = cacheHolder;

            return this;
        }

        public Builder setPreRender(boolean preRender) {
            this.preRender = preRender;

            return this;
        }

        public Builder setLaunchOptionsFactory(LaunchOptionsFactory launchOptionsFactory) {
            this.launchOptionsFactory = launchOptionsFactory;

            return this;
        }

        /**
         * Blocks for up to 10 seconds for the context, plus the ready wait when pre-rendering. If
         * called on the main thread, the task posted to mainHandler cannot run until the wait
         * ends, so the wait times out with error 3. It returns null on every failure path.
         */
        public ReactInstanceManagerWrapper build() {
            ReactInstanceManagerWrapper wrapper = null;
            RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "build Start");
            BoneLogger logger = BoneLogger.create();
            // Clears the shared logger's earlier entries before recording this build's fields and
            // timing marks.
            logger.reset();
            logger.put("runtimeVersion", "2.0.0");
            logger.put("jsBundle", jsBundle);
            logger.put("cdnEnv", RnEnvironment.environment);
            logger.put("boneKey", String.valueOf(RnEnvironment.apiVersion));
            logger.mark("begin");

            RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "getDownloadedBundleFile Start");
            logger.mark("download");
            String jsBundleFile = getDownloadedBundleFile();
            RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "getDownloadedBundleFile End:" + jsBundleFile);
            // An unusable file skips the whole build and returns null, keeping the error code set
            // by getDownloadedBundleFile.
            if(RnUtils.isValidFile(jsBundleFile)) {
                WrappedExceptionHandler exceptionHandler = new WrappedExceptionHandler();
                ReactInstanceManager.Builder builder = ReactInstanceManager.builder();
                builder.setApplication(application)
                        .setUseDeveloperSupport(false)
                        .setJSBundleFile(jsBundleFile)
                        .setJSMainModuleName(moduleName)
                        .setNativeModuleCallExceptionHandler(exceptionHandler)
                        .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
                ;
                // Also installed as the process-wide default, so native call errors raised outside
                // this manager reach the same handler.
                NativeModuleCallExceptionHandlerProvider.setDefaultNativeModuleCallExceptionHandler(exceptionHandler);
                builder.addPackage(new MainReactPackage());
                builder.addPackage(new BoneReactPackage());
                builder.addPackage(new ModuleReactPackage());

                // Falls back to a fresh BizPackageManager when none was set, so a biz package is
                // always added.
                if(null == bizPackageHolder) {
                    bizPackageHolder = new BizPackageManager();
                }
                builder.addPackage(bizPackageHolder.getBizPackage());

                RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "create ReactInstanceManager");
                final ReactInstanceManager reactInstanceManager = builder.build();

                // Completed by the listener once the context is initialized. This is the only way
                // the wait below gets a non-null result.
                final SimpleSettableFuture<ReactInstanceManager> readyReactInstanceManagerFuture = new SimpleSettableFuture<>();
                reactInstanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                    @Override
                    public void onReactContextInitialized(ReactContext context) {
                        readyReactInstanceManagerFuture.set(reactInstanceManager);
                    }
                });

                BoneLogger.create().mark("waitingUIThreadToLoad");
                // The background context creation is started from the main thread. Completion is
                // reported only through the listener above.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "createReactContextInBackground Start");
                        BoneLogger.create().mark("load");
                        reactInstanceManager.createReactContextInBackground();
                    }
                });

                ReactInstanceManager readyReactInstanceManger = null;
                RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "get ReactInstanceManager Start");
                try {
                    // Waits at most 10 seconds. On timeout, interrupt or execution failure the
                    // result stays null and the manager is released below.
                    readyReactInstanceManger = readyReactInstanceManagerFuture.get(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (TimeoutException e) {
                    e.printStackTrace();
                    // Only a timeout records an error code and exception. An interrupt or
                    // execution failure leaves both unchanged.
                    errorCode = 3;
                    exception = e;
                }
                RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "get ReactInstanceManager End");

                if (readyReactInstanceManger != null) {
                    ReactContext currentReactContext = readyReactInstanceManger.getCurrentReactContext();
                    // The listener fired, but the context may no longer have an active instance.
                    // That case is treated as destroyed, with the handler's last captured
                    // exception as the cause.
                    if(currentReactContext != null && currentReactContext.hasActiveCatalystInstance()) {
                        ReactInstanceManagerWrapper readyWrapper = new ReactInstanceManagerWrapper(readyReactInstanceManger, moduleName, exceptionHandler);
                        readyWrapper.state = RenderState.BaseLoaded;

                        // Pre-rendering mounts the module in a full-screen root view before any
                        // screen shows it. The result is BaseRendered instead of BaseLoaded.
                        if (preRender) {
                            RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "pre render start");
                            ReactRootView rootView = null;
                            try {
                                rootView = new ReactRootView(application);
                                // lay out the root view at full screen size ahead of attaching it
                                DisplayMetrics metrics = application.getResources().getDisplayMetrics();
                                int width = metrics.widthPixels;
                                int height = metrics.heightPixels;
                                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
                                rootView.measure(widthMeasureSpec, heightMeasureSpec);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Creating or measuring the view failed. A null view leads to the
                                // early return below, while a view that threw during measuring is
                                // still used.
                                errorCode = 10;
                                exception = e;
                            }

                            if(rootView == null) {
                                RnLogger.logError("ReactInstanceManagerWrapper.Builder", "failed to create ReactRootView");
                                return wrapper;
                            }
                            RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "ReactRootView created");

                            // Uses the default factory when none was set. The chosen factory is
                            // kept on the Builder.
                            if (null == launchOptionsFactory) {
                                launchOptionsFactory = new DefaultLaunchOptionsFactory();
                            }

                            final Bundle launchOptions = launchOptionsFactory.create();
                            // Final copies so the UI thread runnable can capture them.
                            final String moduleName = this.moduleName;
                            final ReactRootView readyRootView = rootView;

                            BoneLogger.create().mark("waitingUIThreadToRender");
                            UiThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    readyRootView.startReactApplication(reactInstanceManager, moduleName, launchOptions);
                                    BoneLogger.create().mark("render");
                                    RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "startReactApplication");
                                }
                            });

                            RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "wait BoneWillRender");
                            // Without a PerformanceTrackerModule there is nothing to wait for, and
                            // the wrapper is marked BaseRendered right after posting
                            // startReactApplication.
                            PerformanceTrackerModule performanceTrackerModule = currentReactContext.getNativeModule(PerformanceTrackerModule.class);
                            if(performanceTrackerModule != null) {
                                boolean rendered = false;
                                try {
                                    // Blocks until the module reports that JS is ready to render.
                                    // A timeout sets error 3, and the other two failures set no
                                    // code.
                                    performanceTrackerModule.waitBoneReady();
                                    RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "received BoneWillRender");
                                    rendered = true;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                } catch (TimeoutException e) {
                                    e.printStackTrace();
                                    errorCode = 3;
                                    exception = e;
                                }
                                // The wrapper already built is dropped, and its instance manager
                                // and root view are released on the UI thread.
                                if(!rendered) {
                                    RnLogger.logError("ReactInstanceManagerWrapper.Builder", "failed to receive BoneWillRender");
                                    releaseOnUiThread(reactInstanceManager, readyRootView);
                                    return wrapper;
                                }
                            }

                            // The view is stored on the wrapper only after the ready signal. Any
                            // failure before this returns null instead.
                            readyWrapper.rootView = rootView;
                            readyWrapper.state = RenderState.BaseRendered;
                            RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "pre render end");
                        }
                        RnLogger.logInfo("ReactInstanceManagerWrapper.Builder", "build End");
                        wrapper = readyWrapper;
                    } else {
                        RnLogger.logError("ReactInstanceManagerWrapper.Builder", "readyReactInstanceManger has been destroyed" + readyReactInstanceManger);
                        errorCode = 4;
                        exception = exceptionHandler.getLastException();
                        // The manager built here is destroyed on the UI thread, because no wrapper
                        // will own it.
                        releaseOnUiThread(reactInstanceManager, null);
                    }
                } else {
                    RnLogger.logError("ReactInstanceManagerWrapper.Builder", "readyReactInstanceManger = " + readyReactInstanceManger);
                    // Reached on timeout, interrupt or execution failure. No view exists yet, so
                    // only the manager is destroyed.
                    releaseOnUiThread(reactInstanceManager, null);
                }
            }

            return wrapper;
        }

        /**
         * Unmounts the view before destroying the manager, both on the UI thread. A null view is
         * skipped.
         */
        private static void releaseOnUiThread(final ReactInstanceManager manager, final ReactRootView view) {
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (view != null) {
                        view.unmountReactApplication();
                    }
                    manager.destroy();
                }
            });
        }

        /**
         * Tries the cache first and downloads only when the cached path is not a valid file. It
         * returns an empty string when neither works. cacheHolder must be set, because it is
         * dereferenced without a check.
         */
        String getDownloadedBundleFile() {
            String jsBundleFile = "";

            Cache cache = cacheHolder.getCache();
            if(cache != null) {
                jsBundleFile = cache.getCacheFile(application, jsBundle);
            }

            if(!RnUtils.isValidFile(jsBundleFile)) {
                // With no network there is no download attempt, and the error carries a fixed
                // message for the user instead of an exception.
                if (!RnUtils.isNetworkAvailable(application)) {
                    errorCode = 1;
                    errorMessage = "请开启网络再重试";
                } else {
                    BundleDownloader downloader = BundleDownloader.create(application);
                    try {
                        jsBundleFile = downloader.download(application, jsBundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The exception is kept and the empty or invalid path is returned, so
                        // build stops at its file check.
                        errorCode = 2;
                        exception = e;
                    }
                }
            }

            return jsBundleFile;
        }
    }

    /**
     * Only the Builder creates wrappers, and always with a context that has an active instance.
     * The state set here is overwritten by build right away.
     */
    private ReactInstanceManagerWrapper(ReactInstanceManager reactInstanceManager, String moduleName, WrappedExceptionHandler exceptionHandler) {
        this.state = RenderState.Initialized;
        this.rootView = null;
        this.reactInstanceManager = reactInstanceManager;
        this.moduleName = null;
        this.bundleUrl = null;

        this.moduleName = moduleName;
        this.exceptionHandler = exceptionHandler;
    }

    public RenderState getState() {
        return state;
    }

    public ReactRootView getRootView() {
        return rootView;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * Forwards to the shared handler, so errors from this instance go to the given handler.
     * Passing null, as detach does, stops forwarding.
     */
    public void setWrappedHandler(NativeModuleCallExceptionHandler handler) {
        exceptionHandler.setWrappedHandler(handler);
    }

    /**
     * Accepted only from BaseRendered, so only pre-rendered wrappers can become BizLoaded. Any
     * other state or an empty URL is logged and ignored, and the state stays unchanged.
     */
    public void onBizLoaded(String bundleUrl, String bizParams, String initialProperties) {
        if(RenderState.BaseRendered != state) {
            RnLogger.logError("ReactInstanceManagerWrapper", "onBizLoaded: error state @ " + state);
            return;
        }

        if(TextUtils.isEmpty(bundleUrl)) {
            RnLogger.logError("ReactInstanceManagerWrapper", "onBizLoaded: invalid cacheKey @ " + bundleUrl);
            return;
        }

        state = RenderState.BizLoaded;
        // The stored URL carries both JSON arguments flattened into the query, which isReady
        // requires to be non-empty.
        this.bundleUrl = buildUrl(bundleUrl, bizParams, initialProperties);
    }

    /**
     * Unhooks the wrapper from its current screen and listeners but keeps the view and manager
     * alive. Calling it again does no harm because each step checks for null or the current
     * lifecycle state.
     */
    public void detach() {
        exceptionHandler.setWrappedHandler(null);
        if(rootView != null) {
            // Removing the view from its parent lets it be attached to another container later.
            ViewParent parent = rootView.getParent();
            if(parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }

        if(reactInstanceManager != null) {
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            if(reactContext != null) {
                HotLoaderModule hotLoaderModule = reactContext.getNativeModule(HotLoaderModule.class);
                if(hotLoaderModule != null) {
                    hotLoaderModule.setHotLoadListener(null);
                }

                BoneBridge boneBridge = reactContext.getNativeModule(BoneBridge.class);
                if(boneBridge != null) {
                    boneBridge.setReloadHandler(null);
                }

                // a resumed host is paused first, which then lets it be destroyed below
                if(LifecycleState.RESUMED == reactInstanceManager.getLifecycleState()) {
                    reactInstanceManager.onHostPause();
                }

                if(LifecycleState.BEFORE_RESUME == reactInstanceManager.getLifecycleState()) {
                    reactInstanceManager.onHostDestroy();
                }
            }
        }
    }

    /**
     * Runs once: the Destroyed state makes later calls do nothing. It detaches first, then
     * unmounts the view and destroys the manager, and clears both references.
     */
    public void destroy() {
        if(state != RenderState.Destroyed) {
            state = RenderState.Destroyed;

            detach();

            if(rootView != null) {
                rootView.unmountReactApplication();
                rootView = null;
            }

            if(reactInstanceManager != null) {
                reactInstanceManager.destroy();
                reactInstanceManager = null;
            }
        }
    }

    /**
     * Returns false after destroy, because the manager is then null, or when no context exists
     * yet.
     */
    public boolean isCatalystInstanceActive() {
        boolean catalystInstanceActive = false;
        if(reactInstanceManager != null) {
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            if(reactContext != null) {
                catalystInstanceActive = reactContext.hasActiveCatalystInstance();
            }
        }
        return catalystInstanceActive;
    }

    /**
     * Appends each non-empty query with "?" if the URL has none yet, else with "&". Example:
     * "b.js" with bizParams {"b":2,"a":"z"} and initialProperties {"p":true} gives
     * "b.js?a=z&b=2&p=true".
     */
    public static String buildUrl(String bundleUrl, String bizParams, String initialProperties) {
        String queryBizParams = "";
        String queryInitialProperties = "";
        if(!TextUtils.isEmpty(bizParams)) {
            queryBizParams = toQueryString(bizParams);
        }
        if(!TextUtils.isEmpty(initialProperties)) {
            queryInitialProperties = toQueryString(initialProperties);
        }
        // If both JSON strings are empty, invalid or hold empty objects, the URL is returned
        // unchanged.
        if(!TextUtils.isEmpty(queryBizParams) || !TextUtils.isEmpty(queryInitialProperties)) {
            String url = bundleUrl;
            if(!TextUtils.isEmpty(queryBizParams)) {
                if(url.contains("?")) {
                    url += "&";
                } else {
                    url += "?";
                }
                url = url + queryBizParams;
            }
            if(!TextUtils.isEmpty(queryInitialProperties)) {
                if(url.contains("?")) {
                    url += "&";
                } else {
                    url += "?";
                }
                url = url + queryInitialProperties;
            }
            bundleUrl = url;
        }
        return bundleUrl;
    }

    /**
     * Ready means BizLoaded with an active instance, a non-empty URL and a root view whose tree
     * holds no WebView.
     */
    public boolean isReady() {
        boolean baseReady = RenderState.BizLoaded == getState() && isCatalystInstanceActive() && !TextUtils.isEmpty(getBundleUrl());
        boolean halfReady = getRootView() != null;
        boolean isReady =  baseReady && halfReady;
        if(isReady) {
            isReady = !containsWebView(getRootView());
        }
        return isReady;
    }

    /**
     * Depth-first search that stops at the first WebView found at any depth below viewGroup.
     * viewGroup itself is not tested.
     */
    static boolean containsWebView(ViewGroup viewGroup) {
        boolean containsWebView = false;
        int count = viewGroup.getChildCount();
        for(int i = 0; i < count; ++i) {
            View child = viewGroup.getChildAt(i);
            if(child instanceof WebView) {
                containsWebView = true;
                break;
            } else if((child instanceof ViewGroup) && containsWebView((ViewGroup)child)) {
                containsWebView = true;
                break;
            }
        }
        return containsWebView;
    }

    /**
     * Turns a flat JSON object into key=value pairs joined by "&". Values are written as their
     * string form without escaping. Invalid JSON or an empty object gives an empty string.
     */
    static String toQueryString(String json) {
        String queryString = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.length() != 0) {
                Iterator<String> ite = jsonObject.keys();
                // The TreeMap orders the keys, so the same JSON always gives the same query, for
                // example {"b":2,"a":1} gives "a=1&b=2".
                SortedMap<String, Object> map = new TreeMap<>();
                while (ite.hasNext()) {
                    String key = ite.next();
                    map.put(key, jsonObject.get(key));
                }
                StringBuilder stringBuilder = new StringBuilder();
                boolean first = true;
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if(first) {
                        first = false;
                    } else {
                        stringBuilder.append("&");
                    }
                    stringBuilder.append(entry.getKey()).append("=").append(entry.getValue());
                }
                queryString = stringBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryString;
    }
}
