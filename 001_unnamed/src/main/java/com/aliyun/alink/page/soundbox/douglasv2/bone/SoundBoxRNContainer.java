/*
 * Hosts a React Native page inside a FrameLayout. loadBundle validates and records the business
 * bundle URL and module name once, then renders in one of two modes. Developer mode builds a
 * ReactInstanceManager directly against a dev server URL. The other mode starts an asynchronous
 * download of the base bundle with a callback holding this container; createReactContext builds an
 * instance from a local bundle file, and renderBizBundle has HotLoaderModule load the business
 * bundle, with BizHotLoadListener reporting the outcome. Lifecycle, key, back and activity-result
 * calls go to the instance manager or out as Bone events, while loading progress fans out through
 * notifyLoadingStatusChanged.
 */
package com.aliyun.alink.page.soundbox.douglasv2.bone;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.aliyun.alink.alirn.RNContainerConfig;
import com.aliyun.alink.alirn.launch.LaunchOptionsFactory;
import com.aliyun.alink.alirn.launch.LoadingStatus;
import com.aliyun.alink.alirn.launch.OnLoadingStatusChangedListener;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBridge;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.hotloader.HotLoadListener;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.devsupport.NativeModuleCallExceptionHandlerProvider;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RNRuntimeConfig;
import unnamed.CacheHolder;
import unnamed.DefaultLaunchOptionsFactory;
import unnamed.LoadingStateTracker;
import unnamed.LoadingStateReporter;
import unnamed.ReactInstancePool;
import unnamed.ReactInstanceManagerWrapper;
import unnamed.NativeModuleCallExceptionHandlerWrapper;
import unnamed.CoreReactPackage;
import unnamed.ContainerReactPackage;
import unnamed.HotLoaderModule;
import unnamed.KeyEventModule;
import unnamed.LoadEventModule;
import unnamed.BizPackageHolder;
import unnamed.DebugServerConfig;
import unnamed.RNLog;
import unnamed.RNUtils;
import unnamed.StackTraceUtils;
import unnamed.SoundBoxReactPackage;
import unnamed.BackBtnHandlerProxy;
import unnamed.DevSupportInstanceListener;
import unnamed.BaseBundleDownloadCallback;
import unnamed.SoundBoxInstanceListener;

/**
 * RN容器, 用于展示具体bundle的内容
 * <p>
 * 注意: 本容器只能用一次
 */
public class SoundBoxRNContainer extends FrameLayout implements BoneBridge.IReloadable {
    private static final String TAG = "SoundBoxRNContainer";

    /**
     * URL of the base bundle downloaded by renderBySoundBox. It is static and public, so it must
     * be set before any non-developer render.
     */
    public static String BASE_BUNDLE_JS = "";

    /**
     * Set only by loadBundle. A non-empty value makes a second loadBundle throw, and reload does
     * nothing until both this and moduleName are set.
     */
    protected String bizJs;

    protected String moduleName;

    /**
     * Assigned at the end of renderByDevSupport and cleared by onDestroy. Until then, emit, key
     * and lifecycle calls that need it do nothing.
     */
    public ReactRootView reactRootView;

    public ReactInstanceManager reactInstanceManager;

    /**
     * Returned to ReactInstancePool on teardown. The shown render paths never set it to a live
     * wrapper themselves.
     */
    public ReactInstanceManagerWrapper reactInstanceManagerWrapper;

    /**
     * Launch-option overrides from loadBundle. They are merged into the launch Bundle, read for
     * params and config after a successful business load, and may receive a bundleUrl entry from
     * onLoadStarted.
     */
    protected Bundle extras;

    /**
     * Chooses the render path and how onDestroy and reload clean up. It is fixed for the
     * container's life once loadBundle runs.
     */
    protected boolean devSupport;

    /**
     * 是否start
     */
    public boolean isStarted = false;

    /**
     * 是否resume
     */
    public boolean isResumed = false;

    /**
     * 是否pause
     */
    protected boolean isPaused = false;

    /**
     * 是否destroy
     */
    public boolean isDestroyed = false;

    /**
     * These three holders are read from RNRuntimeConfig when the view is constructed, not when it
     * renders.
     */
    protected CacheHolder cacheHolder = RNRuntimeConfig.getCacheHolder();
    protected BizPackageHolder bizPackageHolder = RNRuntimeConfig.getBizPackageHolder();
    protected LaunchOptionsFactory launchOptionsFactory = RNRuntimeConfig.getLaunchOptionsFactory();
    /**
     * Filled only through setRNConfig, so repeated config calls add more listeners rather than
     * replacing them.
     */
    protected List<OnLoadingStatusChangedListener> onLoadingStatusChangedListeners = new ArrayList<>(3);

    /**
     * Wrapper installed as the default native-call exception handler during render. In developer
     * mode, onDestroy detaches the inner handler from it.
     */
    protected NativeModuleCallExceptionHandlerWrapper wrappedNativeModuleCallExceptionHandler = null;
    protected NativeModuleCallExceptionHandler nativeModuleCallExceptionHandler = null;

    public DefaultHardwareBackBtnHandler hardwareBackBtnHandler;
    /**
     * This proxy, not hardwareBackBtnHandler, is what onResume passes to the instance manager.
     */
    public DefaultHardwareBackBtnHandler hardwareBackBtnHandlerProxy = new BackBtnHandlerProxy(this);

    public SoundBoxRNContainer(Context context) {
        this(context, null);
    }

    public SoundBoxRNContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SoundBoxRNContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ali rn 配置
     *
     * @param config rn config
     */
    public void setRNConfig(RNContainerConfig config) {
        // The back handler is always overwritten, even with null. The exception handler and the
        // listener change only when non-null. Call this before loadBundle, because both render
        // paths copy the exception handler at build time.
        hardwareBackBtnHandler = config.getDefaultHardwareBackBtnHandler();
        if (null != config.getNativeModuleCallExceptionHandler()) {
            nativeModuleCallExceptionHandler = config.getNativeModuleCallExceptionHandler();
        }
        if (null != config.getOnLoadingStatusChangedListener()) {
            onLoadingStatusChangedListeners.add(config.getOnLoadingStatusChangedListener());
        }
    }

    /**
     * Delegates with no extras and with developer support off.
     */
    public void loadBundle(String bizJs, String moduleName) {
        loadBundle(bizJs, moduleName, null);
    }

    public void loadBundle(String bizJs, String moduleName, String options) {
        // Passes a null config and developer support off to the full overload.
        loadBundle(bizJs, moduleName, null, false);
    }

    /**
     * Checks run in order: no context means silent no-op, then an empty URL or module name, an
     * earlier load, or a destroyed container each throw. For example, calling loadBundle twice
     * with the same arguments throws on the third check. Only after all checks are the fields
     * stored and render started.
     */
    public void loadBundle(String bizUrl, String moduleName, Bundle config, boolean isDeveloperSupportMode) {
        RNLog.d(TAG, String.format("loadBundle:bizUrl=%s;moduleName=%s;config=%s;devSupport=%s", bizUrl, moduleName, config, isDeveloperSupportMode));
        if (getContext() != null) {
            if (TextUtils.isEmpty(bizUrl)) {
                throw new RuntimeException("url is empty, nothing to be done");
            }

            if (TextUtils.isEmpty(moduleName)) {
                throw new RuntimeException("moduleName is empty, nothing to be done");
            }

            if (!TextUtils.isEmpty(this.bizJs) || !TextUtils.isEmpty(this.moduleName)) {
                throw new RuntimeException("page has loaded, if need reload, please call reload");
            }

            if (isDestroyed) {
                throw new RuntimeException("RNContainer has been destroyed, can not invoke loadBundle");
            }

            this.bizJs = bizUrl;
            this.moduleName = moduleName;
            this.extras = config;
            this.devSupport = isDeveloperSupportMode;
            render();
        }
    }

    /**
     * Adds to the holder taken from RNRuntimeConfig. It only affects instances built afterwards,
     * because both builders call getBizPackage at build time.
     */
    public void addBizPackage(ReactPackage reactPackage) {
        bizPackageHolder.addPackage(reactPackage);
    }

    public void reload() {
        // Before a successful loadBundle this is a no-op. Developer mode asks the dev support
        // manager to reload JS, but only once the manager has begun creating its context.
        // Otherwise the instance is torn down and render runs again, which downloads the base
        // bundle again.
        if (!TextUtils.isEmpty(bizJs) && !TextUtils.isEmpty(moduleName)) {
            if (devSupport) {

                if (reactInstanceManager != null && reactInstanceManager.hasStartedCreatingInitialContext() && reactInstanceManager.getDevSupportManager() != null) {
                    reactInstanceManager.getDevSupportManager().handleReloadJS();
                }
            } else {
                tearDownOldInstanceIfNeed();
                render();
            }
        }
    }

    /**
     * Sends through the JS DeviceEventEmitter. It is silently skipped when no React context exists
     * yet, and a null argument Bundle becomes an empty one.
     */
    @Deprecated
    public void emitDeviceEvent(String eventName, Bundle arguments) {
        if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
            DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = reactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            if (jsModule != null) {
                if (arguments == null) {
                    arguments = new Bundle(0);
                }
                jsModule.emit(eventName, Arguments.fromBundle(arguments));
            }
        }
    }

    /**
     * Same null and empty handling as emitDeviceEvent, but delivered through the BoneBridge native
     * module. The lifecycle callbacks use it to report appear and disappear events.
     */
    public void emitBoneEvent(String eventName, Bundle arguments) {
        if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
            BoneBridge nativeModule = reactInstanceManager.getCurrentReactContext().getNativeModule(BoneBridge.class);
            if (nativeModule != null) {
                if (arguments == null) {
                    arguments = new Bundle(0);
                }
                nativeModule.emit(eventName, Arguments.fromBundle(arguments));
            }
        }
    }

    /**
     * The KeyEventModule result is returned unless debug is on and MENU goes down with a manager
     * present. In that case the dev options dialog opens and the key counts as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;

        if (reactInstanceManager != null
                && reactInstanceManager.getCurrentReactContext() != null
                && reactInstanceManager.getCurrentReactContext().getNativeModule(KeyEventModule.class) != null) {
            result = reactInstanceManager.getCurrentReactContext().getNativeModule(KeyEventModule.class).onKeyDown(keyCode, event);
        }

        if (RNRuntimeConfig.debug && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_MENU == keyCode) {
            if (reactInstanceManager != null) {
                reactInstanceManager.showDevOptionsDialog();
                return true;
            }
        }

        return result;
    }

    /**
     * Returns false when there is no React context or no KeyEventModule.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;

        if (reactInstanceManager != null
                && reactInstanceManager.getCurrentReactContext() != null
                && reactInstanceManager.getCurrentReactContext().getNativeModule(KeyEventModule.class) != null) {
            result = reactInstanceManager.getCurrentReactContext().getNativeModule(KeyEventModule.class).onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Returns true only when a live catalyst instance took the back press. False tells the caller
     * the container did not handle it.
     */
    public boolean onBackPressed() {
        boolean result = false;
        if (reactInstanceManager != null) {
            ReactContext rnctx = reactInstanceManager.getCurrentReactContext();
            if (rnctx != null && rnctx.hasActiveCatalystInstance()) {
                reactInstanceManager.onBackPressed();
                result = true;
            }
        }
        return result;
    }

    public void onStart() {
        // The appear event is emitted before isStarted flips, so listeners see the old flag.
        emitBoneEvent("BoneWillAppear", null);
        isStarted = true;
    }

    public void onResume() {
        if (reactInstanceManager != null) {
            // getContext must be an Activity here, as in every host callback below, because it is
            // cast without a check.
            reactInstanceManager.onHostResume((Activity) getContext(), hardwareBackBtnHandlerProxy);
        }
        emitBoneEvent("BoneDidAppear", null);
        isResumed = true;
        isPaused = false;
    }

    public void onPause() {
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause();
        }
        isResumed = false;
        isPaused = true;
        // Unlike onStart, the flags change before the event is emitted.
        emitBoneEvent("BoneWillDisappear", null);
    }

    public void onStop() {
        emitBoneEvent("BoneDidDisappear", null);
        isStarted = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (reactInstanceManager != null) {
            reactInstanceManager.onActivityResult((Activity) getContext(), requestCode, resultCode, data);
        }
    }

    /**
     * Frees the Fresco memory cache, forwards the low-memory signal to ReactInstancePool, and
     * reports it through the shared loading tracker.
     */
    public void onLowMemory() {
        RNUtils.clearMemoryCacheUsedByFresco();
        ReactInstancePool.getInstance().onLowManager();
        LoadingStateReporter.sendLowMemory(LoadingStateTracker.getLoadingStateTracker());
    }

    public void onDestroy() {
        // Set first so that a createReactContext call arriving after destruction returns early.
        isDestroyed = true;
        removeAllViews();
        RNUtils.clearMemoryCacheUsedByFresco();

        // Developer mode owns its manager and destroys it outright after unmounting the root view.
        if (devSupport) {
            if (wrappedNativeModuleCallExceptionHandler != null) {
                wrappedNativeModuleCallExceptionHandler.setNativeModuleCallExceptionHandler(null);
                wrappedNativeModuleCallExceptionHandler = null;
            }

            if (reactRootView != null) {
                reactRootView.removeAllViews();
                reactRootView.unmountReactApplication();
                reactRootView = null;
            }

            if (reactInstanceManager != null) {
                reactInstanceManager.onHostDestroy((Activity) getContext());
                reactInstanceManager.destroy();
                reactInstanceManager = null;
            }
        } else {
            // The non-developer path sends the manager only onHostDestroy, not destroy. The
            // wrapper, if present, has its exception handler cleared and is recycled into
            // ReactInstancePool.
            if (reactRootView != null) {
                reactRootView = null;
            }

            if (reactInstanceManager != null) {
                reactInstanceManager.onHostDestroy((Activity) getContext());
                reactInstanceManager = null;
            }

            if (reactInstanceManagerWrapper != null) {
                reactInstanceManagerWrapper.setNativeModuleCallExceptionHandler(null);
                ReactInstancePool.getInstance().recycle(reactInstanceManagerWrapper);
                reactInstanceManagerWrapper = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 展示包含bizjs的业务bundle
     */
    void render() {
        // The tracker comes from a static getter and is reset here, so data from any earlier
        // render is discarded before this run's user data and the begin mark are recorded.
        LoadingStateTracker tracker = LoadingStateTracker.getLoadingStateTracker();
        tracker.reset();
        tracker.trackUserData("runtimeVersion", "2.0.0");
        tracker.trackUserData("jsBundle", bizJs);
        tracker.trackUserData("cdnEnv", RNRuntimeConfig.cdnEnv);
        tracker.trackUserData("boneKey", RNRuntimeConfig.boneKey);
        tracker.track("begin");

        if (devSupport) {
            renderByDevSupport();
        } else {
            renderBySoundBox();
        }
    }

    void renderByDevSupport() {
        RNLog.d(TAG, "renderByDevSupport");
        Context ctx = getContext();
        if (ctx != null) {
            Application application = (Application) ctx.getApplicationContext();
            String pkgName = moduleName;
            String bizUrl = bizJs;
            Uri uri = Uri.parse(bizUrl);
            String host = uri.getHost();
            int port = uri.getPort();

            if (8081 != port) {
                RNLog.e(TAG, "invalid dev server port : " + port);
                return;
            }

            DebugServerConfig.setDebugServerAndPort(ctx, host, port);
            ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                    .setApplication(application)
                    .setUseDeveloperSupport(true)
                    .setJSBundleFile(bizUrl)
                    .setJSMainModuleName(pkgName)
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);
            // The wrapper is installed as the process default handler instead of on the builder,
            // and is kept so onDestroy can detach it.
            NativeModuleCallExceptionHandlerWrapper nativeModuleCallExceptionHandlerWrapper = new NativeModuleCallExceptionHandlerWrapper();
            if (null != nativeModuleCallExceptionHandler) {
                nativeModuleCallExceptionHandlerWrapper.setNativeModuleCallExceptionHandler(nativeModuleCallExceptionHandler);
            }
            NativeModuleCallExceptionHandlerProvider.setDefaultNativeModuleCallExceptionHandler(nativeModuleCallExceptionHandlerWrapper);
            wrappedNativeModuleCallExceptionHandler = nativeModuleCallExceptionHandlerWrapper;
            builder.addPackage(new MainReactPackage());
            builder.addPackage(new CoreReactPackage());
            builder.addPackage(bizPackageHolder.getBizPackage());

            final ReactInstanceManager reactInstanceManager = builder.build();
            // InstanceReady is reported right after build, and Done right after
            // startReactApplication, without waiting for any JS callback.
            notifyLoadingStatusChanged(LoadingStatus.InstanceReady);
            reactInstanceManager.addReactInstanceEventListener(new DevSupportInstanceListener(this, reactInstanceManager, null));

            // Create root view
            final ReactRootView reactRootView = new ReactRootView(getContext());
            // Index 0 places the root view beneath any other children, filling the container.
            addView(reactRootView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (null == launchOptionsFactory) {
                launchOptionsFactory = new DefaultLaunchOptionsFactory();
            }
            // bundleUrl is put before extras are merged, so an extras entry with the same key
            // replaces it. The JS component is always started as Bone; moduleName only sets the JS
            // main module name.
            Bundle bundle = launchOptionsFactory.create();
            bundle.putString("bundleUrl", bizJs);
            if (null != extras) {
                bundle.putAll(extras);
            }
            reactRootView.startReactApplication(reactInstanceManager, "Bone", bundle);
            notifyLoadingStatusChanged(LoadingStatus.Done);

            // Fields are assigned only after the app has started, so emit and lifecycle calls made
            // earlier find them null.
            this.reactRootView = reactRootView;
            this.reactInstanceManager = reactInstanceManager;
            this.reactInstanceManagerWrapper = null;
        }
    }

    void renderBySoundBox() {
        RNLog.d(TAG, "renderBySoundBox");
        // WaitingInstance follows the Init status immediately after the download is queued, not
        // when it finishes. The download uses the application context.
        notifyLoadingStatusChanged(LoadingStatus.Init);
        Context context = getContext().getApplicationContext();
        new SimpleBundleDownloader().downloadAsync(context, BASE_BUNDLE_JS, cacheHolder, new BaseBundleDownloadCallback(this));

        notifyLoadingStatusChanged(LoadingStatus.WaitingInstance);
    }

    /**
     * Does nothing once the container is destroyed. A missing or unavailable file only reports
     * DownloadBundleError.
     */
    public void createReactContext(String cacheFile) {
        if(this.isDestroyed){
            return;
        }

        if (!RNUtils.checkFileAvailable(cacheFile)) {
            notifyLoadingStatusChanged(LoadingStatus.DownloadBundleError);

        } else {
            Application ctxApplication = (Application) getContext().getApplicationContext();
            NativeModuleCallExceptionHandlerWrapper nativeModuleCallExceptionHandlerWrapper = new NativeModuleCallExceptionHandlerWrapper();
            if (null != nativeModuleCallExceptionHandler) {
                nativeModuleCallExceptionHandlerWrapper.setNativeModuleCallExceptionHandler(nativeModuleCallExceptionHandler);
            }
            // Unlike developer mode, the exception wrapper goes both onto the builder and into the
            // provider default.
            ReactInstanceManager.Builder builder = ReactInstanceManager.builder()
                    .setApplication(ctxApplication)
                    .setUseDeveloperSupport(false)
                    .setJSBundleFile(cacheFile)
                    .setJSMainModuleName(moduleName)
                    .setNativeModuleCallExceptionHandler(nativeModuleCallExceptionHandlerWrapper)
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);
            NativeModuleCallExceptionHandlerProvider.setDefaultNativeModuleCallExceptionHandler(nativeModuleCallExceptionHandlerWrapper);
            wrappedNativeModuleCallExceptionHandler = nativeModuleCallExceptionHandlerWrapper;
            // Package order matters: core and container packages come first, then the business
            // package, then SoundBoxReactPackage.
            builder.addPackage(new MainReactPackage());
            builder.addPackage(new CoreReactPackage());
            builder.addPackage(new ContainerReactPackage());
            builder.addPackage(bizPackageHolder.getBizPackage());
            builder.addPackage(new SoundBoxReactPackage());
            final ReactInstanceManager reactInstanceManager = builder.build();

            // Create root view
            final ReactRootView reactRootView = new ReactRootView(getContext());

            addView(reactRootView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (null == launchOptionsFactory) {
                launchOptionsFactory = new DefaultLaunchOptionsFactory();
            }
            Bundle bundle = launchOptionsFactory.create();
            bundle.putString("bundleUrl", bizJs);
            if (null != extras) {
                bundle.putAll(extras);
            }
            reactRootView.startReactApplication(reactInstanceManager, "Bone", bundle);
            // The listener is attached after startReactApplication and receives this container,
            // the manager and the root view.
            reactInstanceManager.addReactInstanceEventListener(new SoundBoxInstanceListener(this, reactInstanceManager, reactRootView));
        }
    }

    /**
     * 卸载老的instance
     */
    void tearDownOldInstanceIfNeed() {
        // Unmounts and removes the root view first. The manager is paused only if it is RESUMED,
        // so it passes through pause before host destroy and destroy.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            removeView(reactRootView);
        }

        if (reactInstanceManager != null) {
            if (LifecycleState.RESUMED == reactInstanceManager.getLifecycleState()) {
                reactInstanceManager.onHostPause((Activity) getContext());
            }
            reactInstanceManager.onHostDestroy((Activity) getContext());
            reactInstanceManager.destroy();
            reactInstanceManager = null;
        }

        if (reactInstanceManagerWrapper != null) {
            // The wrapper is told onDestroy before it goes back to ReactInstancePool.
            reactInstanceManagerWrapper.onDestroy();
            ReactInstancePool.getInstance().recycle(reactInstanceManagerWrapper);
            reactInstanceManagerWrapper = null;
        }
    }

    public void renderBizBundle() {
        RNLog.d(TAG, "renderBizBundle");
        // reactInstanceManager must already be non-null, because it is dereferenced without a
        // check. Nothing happens if the context or HotLoaderModule is missing.
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            HotLoaderModule hotLoaderModule = reactContext.getNativeModule(HotLoaderModule.class);
            if (hotLoaderModule != null) {
                notifyLoadingStatusChanged(LoadingStatus.LoadingBundle);
                // The listener is set before loadComponent so the start and end callbacks for this
                // load reach it.
                hotLoaderModule.setHotLoadListener(new BizHotLoadListener());

                hotLoaderModule.loadComponent(bizJs);
            }
        }
    }

    /**
     * Inner class that reads the container's current fields on each callback instead of capturing
     * them at creation.
     */
    class BizHotLoadListener implements HotLoadListener {

        /**
         * Returns null when there is no manager or no React context, and each callback then does
         * nothing.
         */
        LoadEventModule getHotLoadModule() {
            LoadEventModule hotLoadModule = null;
            if (reactInstanceManager != null) {
                ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
                if (null != reactContext) {
                    hotLoadModule = reactContext.getNativeModule(LoadEventModule.class);
                }
            }
            return hotLoadModule;
        }

        @Override
        public void onLoadStarted(String url) {
            LoadEventModule hotLoadModule = getHotLoadModule();
            if (hotLoadModule != null) {
                // When extras exist, bundleUrl is written into that same Bundle, so it stays in
                // extras afterwards.
                Bundle args = extras;
                if (null == args) {
                    args = new Bundle();
                }
                args.putString("bundleUrl", url);
                hotLoadModule.onLoadStart(args);
            }
        }

        @Override
        public void onLoadEnd(String url, String status, Exception exception) {
            LoadEventModule hotLoadModule = getHotLoadModule();
            // Without LoadEventModule the whole outcome is dropped, including the status
            // notifications below.
            if (hotLoadModule != null) {
                Bundle args = new Bundle(2);
                args.putString("bundleUrl", url);
                args.putString("code", status);
                hotLoadModule.onLoadEnd(args);

                // The status is compared case-insensitively. success reports Done and passes the
                // params and config strings from extras to the wrapper; those are null when extras
                // lacks the keys.
                if ("success".equalsIgnoreCase(status)) {
                    notifyLoadingStatusChanged(LoadingStatus.Done);

                    String bizData = "";
                    String bizOptions = "";

                    if (extras != null) {
                        bizData = extras.getString("params");
                        bizOptions = extras.getString("config");
                    }

                    if (reactInstanceManagerWrapper != null) {
                        reactInstanceManagerWrapper.onBizLoaded(url, bizData, bizOptions);
                    }
                } else {
                    // Any status other than success counts as an error. For example, "fail" only
                    // reports DownloadBundleError, while "EXCEPTION" also records an error and
                    // sends a download-failed report.
                    notifyLoadingStatusChanged(LoadingStatus.DownloadBundleError);

                }
                if ("exception".equalsIgnoreCase(status)) {
                    LoadingStateTracker tracker = LoadingStateTracker.getLoadingStateTracker();
                    Map<String, String> error = new HashMap<>(2);
                    error.put("message", exception == null ? "" : exception.getMessage());
                    error.put("stack", StackTraceUtils.dumpStackTrace(exception));
                    tracker.trackError(error);

                    LoadingStateReporter.sendDownLoadFailed(tracker);
                }
            }
        }
    }

    /**
     * Each listener gets the status together with its progress value. An exception from one
     * listener is swallowed so the rest still run, all on the caller's thread.
     */
    public void notifyLoadingStatusChanged(LoadingStatus status) {
        RNLog.d(TAG, "notifyLoadingStatusChanged:" + status);
        for (OnLoadingStatusChangedListener listener : onLoadingStatusChangedListeners) {
            try {
                listener.onLoadingStatusChanged(status, status.progress);
            } catch (Exception ignore) {
            }
        }
    }

}
