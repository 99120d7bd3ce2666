/*
 * Hosts a React Native page inside a FrameLayout. loadBundle records the URL and module, and
 * renderBundle picks one of three paths: a dev-server instance built here, a preloaded instance
 * from ReactInstancePool, or an instance of its own built off the main thread on a base bundle.
 * The pooled and base paths meet in renderWrapper, which adopts the instance, attaches or creates
 * a root view and has HotLoaderModule load the business bundle, with BundleLoadListener reporting
 * the outcome. The host must forward Activity lifecycle, key, back and activity-result calls. The
 * started and resumed flags let an instance that arrives late replay host resume and appear
 * events, and every status goes out through notifyLoadingStatus.
 */
package com.aliyun.alink.alirn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.aliyun.alink.alirn.cache.CacheHolder;
import com.aliyun.alink.alirn.dev.BoneDevHelper;
import com.aliyun.alink.alirn.launch.LaunchOptionsFactory;
import com.aliyun.alink.alirn.launch.LoadingStatus;
import com.aliyun.alink.alirn.launch.OnLoadingStatusChangedListener;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBridge;
import com.aliyun.alink.sdk.alirn.BundleDownloadCallback;
import com.aliyun.alink.sdk.alirn.RenderState;
import com.aliyun.alink.sdk.alirn.ResponseCallback;
import com.facebook.react.ReactInstanceManager;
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
import java.util.Locale;
import java.util.Map;

import unnamed.BizPackageManager;
import unnamed.BoneLogUploader;
import unnamed.BoneLogger;
import unnamed.BoneReactPackage;
import unnamed.DefaultLaunchOptionsFactory;
import unnamed.HotLoaderModule;
import unnamed.KeyEventModule;
import unnamed.PerformanceTrackerModule;
import unnamed.ReactInstancePool;
import unnamed.ReactInstanceManagerWrapper;
import unnamed.RnEnvironment;
import unnamed.RnLogger;
import unnamed.ThrowableFormatter;
import unnamed.WrappedExceptionHandler;

public class RNContainer extends FrameLayout implements BoneBridge.ReloadListener {

    /**
     * Logged as runtimeVersion at the start of every render.
     */
    public final static String VERSION = "2.0.0";
    public final static String ALINK_CDN_HOST = "gaic.alicdn.com";
    /**
     * bundleUrl and moduleName become non-empty once loadBundle succeeds. After that loadBundle
     * refuses to run again, and reload needs both of them.
     */
    protected String bundleUrl;
    protected String moduleName;
    /**
     * Chooses the dev-server path in renderBundle, reload and onDestroy, and also enables the
     * menu-key dev options dialog.
     */
    protected boolean devSupport;
    /**
     * Merged into the dev launch options, read for its "params" and "config" keys as the pool
     * lookup key and data, and given bundleUrl in BundleLoadListener.onDownloadStart.
     */
    protected Bundle launchParams;

    // lifecycle
    protected boolean started = false;
    /**
     * Set by onResume and onPause whether or not an instance exists yet, so an instance adopted
     * later can be resumed and sent BoneDidAppear.
     */
    protected boolean resumed = false;
    protected boolean paused = false;
    /**
     * Set first in onDestroy. Instances arriving afterwards are destroyed or recycled instead of
     * adopted, and loadBundle throws.
     */
    protected boolean destroyed = false;


    // holder
    protected CacheHolder cacheHolder;
    /**
     * Supplies the business React package added to dev builds and passed to the base-bundle
     * builder; it must be non-null for those paths.
     */
    protected BizPackageManager bizPackageHolder;

    // react view
    protected ReactRootView reactRootView;

    /**
     * Set only in renderWrapper for pooled and base instances; the dev path leaves it null.
     * onDestroy and releaseInstance recycle it into the pool instead of destroying it.
     */
    protected ReactInstanceManagerWrapper reactInstanceWrapper;
    /**
     * Null until an instance is adopted. Most event, key and lifecycle methods check it, and
     * events sent while it is null are dropped.
     */
    protected ReactInstanceManager reactInstanceManager;

    // hook
    protected LaunchOptionsFactory launchOptionsFactory;
    /**
     * Every notified status reaches each entry, including the adapters created by
     * addLoadingListener.
     */
    protected List<OnLoadingStatusChangedListener> loadingStatusListeners;

    /**
     * May be null; the default back action then does nothing.
     */
    protected DefaultHardwareBackBtnHandler hardwareBackBtnHandler;
    /**
     * Set only on the dev path, where it is installed as the static default native-module
     * exception handler; onDestroy unhooks and clears it.
     */
    protected WrappedExceptionHandler defaultExceptionHandler = null;
    /**
     * Replaced only by non-null config values, and read when an exception occurs, so a later
     * setRNConfig takes effect for exceptions already in flight.
     */
    protected NativeModuleCallExceptionHandler nativeModuleExceptionHandler = null;

    // the older containers' API (ALinkRNContainer): a base bundle of their own, load callbacks, debugging
    protected String baseJsUrl;
    /**
     * Enables the menu-key dev options dialog just as devSupport does.
     */
    protected boolean debuggable;
    /**
     * These listeners also receive onBundleLoadStart when renderWrapper creates a root view, and
     * onJsInvokeError from ExceptionForwarder.
     */
    protected List<LoadingListener> loadingListeners = new ArrayList<>(2);

    // time of the last volume-up press, for the double-press toast
    long lastBackPressTime = 0L;

    // forwards the default back action to the configured handler
    DefaultHardwareBackBtnHandler backBtnHandler = new DefaultHardwareBackBtnHandler() {
        @Override
        public void invokeDefaultOnBackPressed() {
            // Reads the field at call time, so a handler set after the host has resumed still
            // takes effect for instances resumed earlier.
            if (hardwareBackBtnHandler != null) {
                hardwareBackBtnHandler.invokeDefaultOnBackPressed();
            }
        }
    };

    public RNContainer(Context context) {
        this(context, null);
    }

    public RNContainer(Context context, AttributeSet attrs) {
        // A defStyle of -1 is passed up to FrameLayout.
        this(context, attrs, -1);
    }

    /**
     * Takes the shared cache, package and launch-option holders from RnEnvironment. The setters
     * can replace them, but only before loadBundle, because the render paths read them then. A
     * null launchOptionsFactory is replaced with DefaultLaunchOptionsFactory when a page renders.
     */
    public RNContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        cacheHolder = RnEnvironment.getCacheHolder();
        bizPackageHolder = RnEnvironment.getBizPackageHolder();

        // hooks
        launchOptionsFactory = RnEnvironment.getLaunchOptionsFactoryHolder().getLaunchOptionsFactory();
        loadingStatusListeners = new ArrayList<>(3);

    }

    /**
     * set Config
     */
    public void setRNConfig(RNContainerConfig config) {
        // The back handler is overwritten even with null, while the exception handler and listener
        // are taken only when non-null. Each call appends the listener again, so calling twice
        // with the same config registers it twice.
        hardwareBackBtnHandler = config.getDefaultHardwareBackBtnHandler();
        if (config.getNativeModuleCallExceptionHandler() != null) {
            nativeModuleExceptionHandler = config.getNativeModuleCallExceptionHandler();
        }
        if (config.getOnLoadingStatusChangedListener() != null) {
            loadingStatusListeners.add(config.getOnLoadingStatusChangedListener());
        }
    }

    /**
     * The older form: with supportBase the page's bundle runs on the given base bundle in an
     * instance of the container's own (with its business packages); else as loadBundle.
     */
    public void loadBundle(String bizUrl, String moduleName, boolean supportBase, String baseJsUrl, boolean devSupport) {
        // baseJsUrl must be set before delegating, because renderBundle reads it to choose
        // renderByBase. No launch params are passed on this path.
        this.baseJsUrl = supportBase ? baseJsUrl : null;
        loadBundle(bizUrl, moduleName, null, devSupport);
    }

    /** The older containers' load callbacks. */
    public interface LoadingListener {
        void onBundleDownloadStart(RNContainer container, String url, boolean isBundle, String componentName);

        void onBundleDownloadFailed(RNContainer container, String url, boolean isBundle, String componentName);

        void onBundleLoadStart(RNContainer container, ReactInstanceManager reactInstanceManager, ReactRootView reactRootView, String bundleURL, String moduleName, Bundle launchOptions);

        void onBundleLoadedEnd(RNContainer container, ReactInstanceManager reactInstanceManager, ReactRootView reactRootView, String bundleUrl, String moduleName);

        void onJsInvokeError(RNContainer container, ReactInstanceManager reactInstanceManager, ReactRootView reactRootView, String bundleUrl, String moduleName, Exception e);
    }

    /** The load's start, failure (any status of no progress) and end reach the older callbacks as the status changes. */
    public void addLoadingListener(final LoadingListener listener) {
        // The listener goes into both lists, so it gets the direct callbacks and the adapted
        // status callbacks.
        loadingListeners.add(listener);
        loadingStatusListeners.add(new OnLoadingStatusChangedListener() {
            @Override
            public void onLoadingStatusChanged(LoadingStatus status, int progress) {
                if (LoadingStatus.Init == status) {
                    listener.onBundleDownloadStart(RNContainer.this, bundleUrl, true, moduleName);
                } else if (LoadingStatus.Done == status) {
                    listener.onBundleLoadedEnd(RNContainer.this, reactInstanceManager, reactRootView, bundleUrl, moduleName);
                } else if (0 == progress) {
                    listener.onBundleDownloadFailed(RNContainer.this, bundleUrl, true, moduleName);
                }
            }
        });
    }

    public void setHardwareBackBtnHandler(DefaultHardwareBackBtnHandler handler) {
        hardwareBackBtnHandler = handler;
    }

    public void setBizPackageHolder(BizPackageManager holder) {
        bizPackageHolder = holder;
    }

    public void setCacheHolder(CacheHolder holder) {
        cacheHolder = holder;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public void loadBundle(String bizUrl, String bizModuleName) {
        // Loads with no launch params and devSupport false.
        loadBundle(bizUrl, bizModuleName, null);
    }

    /**
     * @param extra         未使用
     */
    public void loadBundle(String bizUrl, String bizModuleName, String extra) {
        // extra is ignored; loads with no launch params and devSupport false.
        loadBundle(bizUrl, bizModuleName, null, false);
    }

    /**
     * @param config     额外参数
     */
    public void loadBundle(String bizUrl, String moduleName, Bundle config, boolean devSupport) {

        RnLogger.logInfo("RNContainer", String.format(
                "loadBundle:bizUrl=%s;moduleName=%s;config=%s;devSupport=%s",
                bizUrl, moduleName, config, devSupport));
        // A missing context returns silently, unlike the empty arguments below, which throw.
        if (null == this.getContext()) {
            return;
        }
        if (TextUtils.isEmpty(bizUrl)) {
            throw new RuntimeException("url is empty, nothing to be done");
        }
        if (TextUtils.isEmpty(moduleName)) {
            throw new RuntimeException("moduleName is empty, nothing to be done");
        }

        // Loading is one-shot: a second call throws even with the same URL. Use reload to render
        // again.
        if (!TextUtils.isEmpty(this.bundleUrl) || !TextUtils.isEmpty(this.moduleName)) {
            throw new RuntimeException("page has loaded, if need reload, please call reload");
        }

        if (destroyed) {
            throw new RuntimeException("RNContainer has been destroyed, can not invoke loadBundle");
        }

        // The fields are set before renderBundle because every render path and later callback
        // reads them.
        this.bundleUrl = bizUrl;
        this.moduleName = moduleName;
        this.launchParams = config;
        this.devSupport = devSupport;

        renderBundle();
    }

    @Override
    public void reload() {
        // Does nothing until loadBundle has succeeded.
        if (TextUtils.isEmpty(bundleUrl) || TextUtils.isEmpty(moduleName)) {
            return;
        }

        // Dev mode reloads through the dev support manager, and only once initial context creation
        // has started; before that the call does nothing. Otherwise the current instance is
        // released (a pooled wrapper goes back to the pool) and the page renders again from
        // scratch through the same path choice.
        if (devSupport) {
            if (null != this.reactInstanceManager) {
                if (this.reactInstanceManager.hasStartedCreatingInitialContext()) {
                    if (null != reactInstanceManager.getDevSupportManager()) {
                        this.reactInstanceManager.getDevSupportManager().handleReloadJS();
                    }
                }
            }
        } else {
            releaseInstance();
            renderBundle();
        }
    }


    @Deprecated
    public void emitDeviceEvent(String type, Bundle data) {
        // Drops the event while there is no instance or current context. A null data bundle is
        // sent as an empty map.
        if (null != reactInstanceManager) {
            if (null != reactInstanceManager.getCurrentReactContext()) {
                DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = reactInstanceManager
                        .getCurrentReactContext()
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                if (null != eventEmitter) {
                    eventEmitter.emit(type, Arguments.fromBundle(data == null ? new Bundle(0) : data));
                }
            }
        }
    }

    /**
     * Goes through the BoneBridge native module rather than the JS event emitter, with the same
     * dropping rules. Events sent before an instance is adopted are lost, which is why the render
     * paths replay appear events afterwards.
     */
    public void emitBoneEvent(String type, Bundle data) {
        if (null != reactInstanceManager) {
            if (null != reactInstanceManager.getCurrentReactContext()) {
                BoneBridge eventEmitter = reactInstanceManager
                        .getCurrentReactContext()
                        .getNativeModule(BoneBridge.class);
                if (null != eventEmitter) {
                    eventEmitter.emit(type, Arguments.fromBundle(data == null ? new Bundle(0) : data));
                }
            }
        }
    }

    /**
     * 一秒内连按两次音量加键时显示离线包信息
     */
    public boolean onKeyDown(int keyCode, KeyEvent event, boolean keyVolumeEnable) {

        // Three independent handlers run in turn, and the later two can only set the result to
        // true, overriding what KeyEventModule returned.
        boolean result = false;
        if (reactInstanceManager != null && null != reactInstanceManager.getCurrentReactContext()) {
            if (null != reactInstanceManager.getCurrentReactContext().getNativeModule(KeyEventModule.class)) {
                boolean handler = reactInstanceManager.getCurrentReactContext().getNativeModule(KeyEventModule.class).onKeyDown(keyCode, event);
                result = handler;
            }
        }

        // The dev options dialog opens only on the menu key's down action, in dev or debuggable
        // mode, and only when an instance exists.
        if ((devSupport || debuggable) && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_MENU == keyCode) {
            if (this.reactInstanceManager != null) {
                this.reactInstanceManager.showDevOptionsDialog();
                result = true;
            }
        }

        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode && this.reactInstanceManager != null && null != this.reactInstanceManager.getCurrentReactContext() &&
                null != reactInstanceManager.getCurrentReactContext().getNativeModule(HotLoaderModule.class)) {
            HotLoaderModule hotLoaderModule = reactInstanceManager.getCurrentReactContext().getNativeModule(HotLoaderModule.class);
            boolean hitCache = hotLoaderModule.isHitCache();
            String buildTime = hotLoaderModule.getBuildTime();
            String bundleUrl = hotLoaderModule.getBundleUrl();
            // Strips the query for display, so "a.js?v=2" is shown as "a.js".
            if (bundleUrl.contains("?")) {
                bundleUrl = bundleUrl.substring(0, bundleUrl.indexOf("?"));
            }
            String msg = String.format(Locale.ENGLISH, "是否命中离线包:%s;\r\n打包时间:%s;\r\n包地址:%s", hitCache, buildTime, bundleUrl);
            RnLogger.logInfo("RNContainer", msg);
            long now = System.currentTimeMillis();
            // Double press: a press at t=5000 stores 5000. A second press at t=5600 gives 600 <
            // 1000, shows the toast and resets the time to 0, so a third press starts a new pair.
            // With keyVolumeEnable false, each press only stores its time.
            if (now - lastBackPressTime < 1000 && keyVolumeEnable) {
                Toast.makeText(this.getContext(), msg, Toast.LENGTH_LONG).show();
                lastBackPressTime = 0;
            } else {
                lastBackPressTime = now;
            }
            // Volume-up counts as handled whenever HotLoaderModule exists, including the first
            // press of a pair.
            result = true;
        }
        return result;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The framework override passes keyVolumeEnable false, so the toast appears only when the
        // host calls the three-argument form with true.
        return onKeyDown(keyCode, event, false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        boolean result = false;
        // Key-up events go to the same KeyEventModule handler used for key-down; the result is
        // false while no context exists.
        if (reactInstanceManager != null && null != reactInstanceManager.getCurrentReactContext()) {
            if (null != reactInstanceManager.getCurrentReactContext().getNativeModule(KeyEventModule.class)) {
                boolean handler = reactInstanceManager.getCurrentReactContext().getNativeModule(KeyEventModule.class).onKeyDown(keyCode, event);
                result = handler;
            }
        }
        return result;
    }

    public boolean onBackPressed() {
        boolean result = false;
        if (reactInstanceManager != null) {
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            // Back is consumed only when the catalyst instance is active; otherwise false tells
            // the host to do its own default back action.
            if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                reactInstanceManager.onBackPressed();
                result = true;
            }
        }
        return result;
    }

    public void onStart() {
        // BoneWillAppear is dropped if no instance is adopted yet; the started flag lets the
        // render paths send it later.
        emitBoneEvent("BoneWillAppear", null);
        started = true;
    }

    public void onResume() {
        if (reactInstanceManager != null) {
            // The context must be an Activity, or the cast throws.
            Activity rct = (Activity) this.getContext();
            // The host resume runs before BoneDidAppear is emitted.
            reactInstanceManager.onHostResume(rct, backBtnHandler);
        }

        emitBoneEvent("BoneDidAppear", null);
        resumed = true;
        paused = false;
    }

    public void onPause() {
        if (reactInstanceManager != null) {
            // BoneWillDisappear is emitted after the host pause, and after the flags change.
            reactInstanceManager.onHostPause();
        }
        resumed = false;
        paused = true;

        emitBoneEvent("BoneWillDisappear", null);
    }

    public void onStop() {
        emitBoneEvent("BoneDidDisappear", null);
        started = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (reactInstanceManager != null) {
            reactInstanceManager.onActivityResult((Activity) getContext(), requestCode, resultCode, data);
        }
    }

    public void onLowMemory() {
        // Acts on the shared pool and logger, not on this container's own instance.
        ReactInstancePool.getInstance().onLowManager();
        BoneLogUploader.uploadOnLowMemory(BoneLogger.getInstance());
    }

    public void onDestroy() {

        // Set first so that any instance arriving after this call is discarded rather than
        // adopted.
        destroyed = true;

        // Emitted before the references are cleared, since emitBoneEvent needs the manager.
        emitBoneEvent("BoneWillRecycle", null);
        this.removeAllViews();
        if (devSupport) {
            if (defaultExceptionHandler != null) {
                // Unhooks the static default handler installed by renderByDevSupport from this
                // container's exception handler.
                defaultExceptionHandler.setWrappedHandler(null);
                defaultExceptionHandler = null;
            }
            if (reactRootView != null) {
                reactRootView.removeAllViews();
                // The dev path tears everything down: it unmounts the app and destroys the manager
                // it built.
                reactRootView.unmountReactApplication();
                reactRootView = null;
            }
            if (null != this.reactInstanceManager) {
                this.reactInstanceManager.onHostDestroy((Activity) this.getContext());
                this.reactInstanceManager.destroy();
                this.reactInstanceManager = null;
            }

        } else {

            if (reactRootView != null) {
                reactRootView = null;
            }
            if (null != this.reactInstanceManager) {
                // The pooled path only signals host destroy and does not destroy the manager,
                // because the wrapper is handed back to the pool for reuse.
                this.reactInstanceManager.onHostDestroy((Activity) this.getContext());
                this.reactInstanceManager = null;
            }
            if (this.reactInstanceWrapper != null) {
                // Removes the ExceptionForwarder so the pooled instance stops reporting to this
                // container.
                this.reactInstanceWrapper.setWrappedHandler(null);
                ReactInstancePool.getInstance().recycle(this.reactInstanceWrapper);
                this.reactInstanceWrapper = null;
            }

        }

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    void renderBundle() {
        BoneLogger logger = BoneLogger.getInstance();
        // The shared logger is reset on every render, including reloads, so parameters from an
        // earlier page are discarded.
        logger.reset();
        logger.addParam("runtimeVersion", RNContainer.VERSION);
        logger.addParam("jsBundle", bundleUrl);
        logger.addParam("cdnEnv", RnEnvironment.environment);
        logger.addParam("boneKey", String.valueOf(RnEnvironment.apiVersion));
        logger.record("begin");

        // devSupport takes priority: a base URL is ignored in dev mode, and the pool is used only
        // when no base URL is set.
        if (devSupport) {
            renderByDevSupport();
        } else {
            if (TextUtils.isEmpty(baseJsUrl)) {
                renderByPreload();
            } else {
                renderByBase();
            }
        }
    }

    /**
     * 开发模式, 加载Bundle
     */
    void renderByDevSupport() {

        RnLogger.logInfo("RNContainer", "renderByDevSupport");
        Context context = this.getContext();
        if (null == context) {
            return;
        }

        Application application = (Application) context
                .getApplicationContext();

        String moduleName = this.moduleName;
        String bundleFile = this.bundleUrl;

        Uri uri = Uri.parse(bundleFile);
        String host = uri.getHost();
        int port = uri.getPort();
        if (8081 != port) {
            RnLogger.logError("RNContainer", "invalid dev server port : " + port);
            return;
        }

        BoneDevHelper.setDebugServerAndPort(context, host, port);


        ReactInstanceManager.Builder builder = ReactInstanceManager
                .builder()
                .setApplication(application)
                .setUseDeveloperSupport(true)
                .setJSBundleFile(bundleFile)
                .setJSMainModuleName(moduleName)
                .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

        // The wrapper forwards to the configured handler when there is one. It is installed as the
        // static default, so a container rendered later in dev mode replaces it.
        WrappedExceptionHandler exceptionHandler = new WrappedExceptionHandler();
        if (nativeModuleExceptionHandler != null) {
            exceptionHandler.setWrappedHandler(nativeModuleExceptionHandler);
        }
        NativeModuleCallExceptionHandlerProvider.setDefaultNativeModuleCallExceptionHandler(exceptionHandler);
        defaultExceptionHandler = exceptionHandler;


        builder.addPackage(new MainReactPackage());
        builder.addPackage(new BoneReactPackage());
        // Business packages are added after the main and Bone packages.
        builder.addPackage(bizPackageHolder.getBizPackage());

        final ReactInstanceManager instanceManager = builder.build();
        final ReactRootView rootView = new ReactRootView(this.getContext());
        // Index 0 places the root view beneath any other children of the container.
        this.addView(rootView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));


        if (launchOptionsFactory == null) {
            launchOptionsFactory = new DefaultLaunchOptionsFactory();
        }
        // The factory defaults come first, then bundleUrl, then launchParams, which overrides any
        // key of the same name, including bundleUrl.
        Bundle bundle = launchOptionsFactory.create();
        bundle.putString("bundleUrl", bundleUrl);
        if (launchParams != null) {
            bundle.putAll(launchParams);
        }
        // The component started is always "Bone"; moduleName serves only as the JS main module
        // name.
        rootView.startReactApplication(instanceManager, "Bone", bundle);

        // This callback can fire after onDestroy, which is why it checks destroyed before adopting
        // anything.
        instanceManager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {

                if (destroyed) {
                    // 可能快速销毁
                    instanceManager.detachRootView(rootView);
                    instanceManager.destroy();
                } else {

                    if (null != context) {
                        // 设置重载
                        BoneBridge bridge = context.getNativeModule(BoneBridge.class);
                        if (bridge != null) {
                            bridge.setReloadHandler(RNContainer.this);
                        }
                    }

                    // The instance is adopted unless this container already holds a manager whose
                    // current context is this one. The wrapper is cleared because the dev path has
                    // no pooled wrapper.
                    if (RNContainer.this.reactInstanceManager == null || RNContainer.this.reactInstanceManager.getCurrentReactContext() != context) {
                        RNContainer.this.reactRootView = rootView;
                        RNContainer.this.reactInstanceManager = instanceManager;
                        RNContainer.this.reactInstanceWrapper = null;


                        // The dev path never notifies Init, so the older callback
                        // onBundleDownloadStart is not called in dev mode.
                        RNContainer.this.notifyLoadingStatus(LoadingStatus.Done);

                        // 必须在 reactInstanceManager设置之后
                        if (resumed && null != RNContainer.this.reactInstanceManager && RNContainer.this.getContext() instanceof Activity) {
                            RNContainer.this.reactInstanceManager.onHostResume((Activity) RNContainer.this.getContext(), backBtnHandler);
                        }


                    }

                    // 生命周期对齐: after the adoption, since emitBoneEvent drops events while
                    // reactInstanceManager is null
                    if (started) {
                        RNContainer.this.emitBoneEvent("BoneWillAppear", null);
                    }
                    if (resumed) {
                        RNContainer.this.emitBoneEvent("BoneDidAppear", null);
                    }

                }


            }
        });
    }

    /**
     * The older containers' mode: an instance of the container's own on its base bundle (built off
     * the main thread, as the pool builds its instances), with its business packages.
     */
    void renderByBase() {
        // Init is sent before the build starts. WaitingInstance follows right after the thread
        // starts, before the wrapper can be adopted, because adoption is posted to the main
        // looper.
        notifyLoadingStatus(LoadingStatus.Init);
        final ReactInstanceManagerWrapper.Builder builder = ReactInstanceManagerWrapper.newBuilder()
                .setApplication((Application) getContext().getApplicationContext())
                .setBizPackageHolder(bizPackageHolder)
                .setCacheHolder(cacheHolder)
                .setJsBundle(baseJsUrl)
                .setModuleName("Bone")
                .setPreRender(false)
                .setLaunchOptionsFactory(launchOptionsFactory);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The build runs on a new thread, and renderWrapper is posted back to the main
                // thread so that all view and field changes happen there.
                final ReactInstanceManagerWrapper wrapper = builder.build();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        renderWrapper(wrapper);
                    }
                });
            }
        }).start();
        notifyLoadingStatus(LoadingStatus.WaitingInstance);
    }

    /**
     * 常规模式, 使用预加载的实例
     */
    void renderByPreload() {
        RnLogger.logInfo("RNContainer", "renderByPreload");
        try {
            // Only a parse exception stops the load here, and it does so before any status is
            // notified.
            String host = Uri.parse(bundleUrl).getHost();
            boolean isAlinkCdn = ALINK_CDN_HOST.equalsIgnoreCase(host);
        } catch (Exception e) {
            RnLogger.logError("RNContainer", "parse bizJs error :" + bundleUrl);
            return;
        }

        notifyLoadingStatus(LoadingStatus.Init);

        ReactInstancePool wrapperPool = ReactInstancePool.getInstance();
        // If the pool is disabled, listeners see Init followed directly by GetInstanceError.
        if (!wrapperPool.isEnable()) {
            notifyLoadingStatus(LoadingStatus.GetInstanceError);
            RnLogger.logError("RNContainer", "ReactInstanceManagerWrapperPool has not initialized");

            return;
        }

        String key = "";
        String data = "";
        // The key and data default to empty strings only when launchParams is null. A bundle
        // missing either key yields null from getString, and that null is passed to the pool.
        if (null != launchParams) {
            key = launchParams.getString("params");
            data = launchParams.getString("config");
        }

        // A synchronous lookup is tried first. On a miss the request becomes asynchronous, and
        // WaitingInstance is notified after the request is made.
        ReactInstanceManagerWrapper instanceWrapper = wrapperPool.getReactInstanceManagerWrapper(this.bundleUrl, key, data);
        if (null != instanceWrapper) {
            RnLogger.logInfo("RNContainer", "get reactInstanceManagerWrapper success");
            renderWrapper(instanceWrapper);
        } else {
            RnLogger.logInfo("RNContainer", "get reactInstanceManagerWrapper failed, get async");
            wrapperPool.getReactInstanceManagerWrapperAsync(new ResponseCallback() {

                @Override
                public void onSuccess(ReactInstanceManagerWrapper wrapper) {
                    renderWrapper(wrapper);
                }

                @Override
                public void onFailure(int errorCode, String s, Exception exception) {
                    notifyLoadingStatus(LoadingStatus.GetInstanceError);
                }


            });

            notifyLoadingStatus(LoadingStatus.WaitingInstance);
        }

    }

    void renderWrapper(ReactInstanceManagerWrapper reactInstanceManagerWrapper) {
        // Only a wrapper whose catalyst instance is active is accepted; a null or inactive one
        // ends in GetInstanceError.
        if (null != reactInstanceManagerWrapper &&
                reactInstanceManagerWrapper.isCatalystInstanceActive()) {

            if (destroyed) {
                // 快速销毁
                ReactInstancePool.getInstance().recycle(reactInstanceManagerWrapper);

            } else {
                // 释放旧的
                this.releaseInstance();

                // 设置重载
                ReactInstanceManager instanceManager = reactInstanceManagerWrapper.getReactInstanceManager();
                if (null != instanceManager) {
                    ReactContext reactContext = instanceManager.getCurrentReactContext();
                    if (reactContext != null) {
                        BoneBridge bridge = reactContext.getNativeModule(BoneBridge.class);
                        if (bridge != null) {
                            bridge.setReloadHandler(this);
                        }
                    }
                }

                BoneLogger logger = BoneLogger.getInstance();
                logger.record("reactInstanceReady");

                notifyLoadingStatus(LoadingStatus.InstanceReady);
                RnLogger.logInfo("RNContainer", "InstanceReady:" + reactInstanceManagerWrapper.getState());

                // 设置异常通道
                reactInstanceManagerWrapper.setWrappedHandler(new ExceptionForwarder());

                // 如果已经在前台
                if (resumed) {
                    // The host resume is called on the new manager before the fields point at it.
                    instanceManager.onHostResume((Activity) this.getContext(), backBtnHandler);
                }


                this.reactInstanceWrapper = reactInstanceManagerWrapper;
                this.reactInstanceManager = reactInstanceManagerWrapper.getReactInstanceManager();


                // 实例已加载过业务, 通知页面恢复
                if (RenderState.BizLoaded == reactInstanceManagerWrapper.getState()) {
                    // The appear events go out only after the fields are set, because
                    // emitBoneEvent drops events while reactInstanceManager is null.
                    emitBoneEvent("BoneWillRecover", null);
                }
                // 生命周期对齐
                // BoneWillAppear
                if (started) {
                    emitBoneEvent("BoneWillAppear", null);
                }
                // BoneDidAppear
                if (resumed) {
                    emitBoneEvent("BoneDidAppear", null);
                }

                RenderState state = reactInstanceManagerWrapper.getState();
                ReactRootView reactRootView = null;
                // In BaseLoaded state a root view is created and the base app started, with
                // RenderWaiting notified. In BaseRendered or BizLoaded state the wrapper's
                // existing root view is reused. Any other state logs an error and leaves no view.
                if (RenderState.BaseLoaded == state) {// create root view
                    RnLogger.logInfo("RNContainer", "renderBoneFake");
                    if (launchOptionsFactory == null) {
                        launchOptionsFactory = new DefaultLaunchOptionsFactory();
                    }
                    Bundle bundle = launchOptionsFactory.create();
                    bundle.putString("bundleUrl", bundleUrl);

                    reactRootView = new ReactRootView(this.getContext());
                    for (LoadingListener listener : loadingListeners) {
                        listener.onBundleLoadStart(this, instanceManager, reactRootView, bundleUrl, moduleName, bundle);
                    }
                    // The component name comes from the wrapper; for the base path it is "Bone".
                    reactRootView.startReactApplication(instanceManager, reactInstanceManagerWrapper.getModuleName(), bundle);

                    notifyLoadingStatus(LoadingStatus.RenderWaiting);
                } else if (RenderState.BaseRendered == state ||
                        RenderState.BizLoaded == state) {
                    reactRootView = reactInstanceManagerWrapper.getRootView();
                } else {
                    RnLogger.logError("RNContainer", "invalid reactInstanceManagerWrapper.getState():" +
                            state);
                }

                // With no root view the load stops here, and no further status is notified.
                if (null == reactRootView) {
                    RnLogger.logError("RNContainer", "reactRootView is null");
                } else {
                    RnLogger.logInfo("RNContainer", "add react root view");

                    this.addView(reactRootView, 0, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT));
                    this.reactRootView = reactRootView;

                    // In BizLoaded state the business bundle is already in the instance, so the
                    // load ends at once with Done; otherwise it is loaded through HotLoaderModule.
                    if (RenderState.BizLoaded != state) {
                        renderBizBundle();
                    } else {
                        notifyLoadingStatus(LoadingStatus.Done);
                    }
                }

            }

        } else {
            RnLogger.logError("RNContainer", "invalid reactInstanceManagerWrapper");
            notifyLoadingStatus(LoadingStatus.GetInstanceError);
        }
    }

    void releaseInstance() {
        this.reactRootView = null;

        if (this.reactInstanceManager != null) {
            // 避免重复调用pause
            if (LifecycleState.RESUMED == this.reactInstanceManager.getLifecycleState()) {
                this.reactInstanceManager.onHostPause((Activity) this.getContext());
            }

            this.reactInstanceManager.onHostDestroy((Activity) this.getContext());
            this.reactInstanceManager = null;
        }

        if (this.reactInstanceWrapper != null) {
            // The wrapper is detached and handed back to the pool rather than destroyed.
            this.reactInstanceWrapper.detach();
            ReactInstancePool.getInstance().recycle(this.reactInstanceWrapper);
            this.reactInstanceWrapper = null;
        }
    }


    void renderBizBundle() {
        RnLogger.logInfo("RNContainer", "RenderBizBundle");
        // Expects reactInstanceManager to be set, which renderWrapper does before calling this.
        // Without a context or HotLoaderModule the method returns silently, and the status stays
        // where it was.
        ReactContext reactContext = this.reactInstanceManager.getCurrentReactContext();
        if (null != reactContext) {
            HotLoaderModule moduleManager = reactContext.getNativeModule(HotLoaderModule.class);
            if (moduleManager != null) {

                notifyLoadingStatus(LoadingStatus.LoadingBundle);
                moduleManager.setHotLoadListener(new BundleLoadListener());
                moduleManager.loadComponent(bundleUrl);
            }
        }
    }


    void notifyLoadingStatus(LoadingStatus status) {
        RnLogger.logInfo("RNContainer", "notifyLoadingStatusChanged:" + status);
        for (OnLoadingStatusChangedListener listener : loadingStatusListeners) {
            try {
                // Each listener receives the status's own progress value. Exceptions from a
                // listener are swallowed so the remaining listeners still run.
                listener.onLoadingStatusChanged(status, status.progress);
            } catch (Exception e) {
            }

        }
    }


    /**
     * 转发RN异常到外部
     */
    class ExceptionForwarder implements NativeModuleCallExceptionHandler {
        @Override
        public void handleException(Exception e) {
            // The configured handler is called first and its own exceptions are logged. Every
            // older LoadingListener then receives onJsInvokeError.
            if (nativeModuleExceptionHandler != null) {
                try {
                    nativeModuleExceptionHandler.handleException(e);
                } catch (Exception exception) {
                    RnLogger.logInfo("RNContainer", "exception happen when call nativeModuleCallExceptionHandler.handleException(e)");
                    exception.printStackTrace();
                }

            }
            for (LoadingListener listener : loadingListeners) {
                listener.onJsInvokeError(RNContainer.this, reactInstanceManager, reactRootView, bundleUrl, moduleName, e);
            }
        }
    }


    class BundleLoadListener implements BundleDownloadCallback {

        /**
         * Returns null while no instance or context exists; onDownloadEnd then notifies no status
         * at all.
         */
        PerformanceTrackerModule getBizModule() {
            PerformanceTrackerModule performanceTrackerModule = null;
            if (reactInstanceManager != null) {
                ReactContext context = reactInstanceManager.getCurrentReactContext();
                if (null != context) {
                    performanceTrackerModule = context.getNativeModule(PerformanceTrackerModule.class);
                }
            }
            return performanceTrackerModule;
        }

        @Override
        public void onDownloadStart(String url) {

            PerformanceTrackerModule module = getBizModule();

            if (null != module) {
                // launchParams itself receives bundleUrl, so the page's stored launch params carry
                // it afterwards; when there are none, a new bundle is used instead.
                Bundle bundle = launchParams;
                if (null == bundle) {
                    bundle = new Bundle();
                }
                bundle.putString("bundleUrl", url);

                module.onLoadStart(bundle);
            }
        }

        @Override
        public void onDownloadEnd(String url, String state, Exception e) {
            PerformanceTrackerModule module = getBizModule();
            // Done, DownloadBundleError and the error upload all depend on
            // PerformanceTrackerModule being present.
            if (null != module) {
                Bundle bundle = new Bundle(2);
                bundle.putString("bundleUrl", url);
                bundle.putString("code", state);
                module.onLoadEnd(bundle);

                // notify status

                if ("success".equalsIgnoreCase(state)) {
                    notifyLoadingStatus(LoadingStatus.Done);

                    String key = "";
                    String data = "";
                    if (null != launchParams) {
                        key = launchParams.getString("params");
                        data = launchParams.getString("config");
                    }
                    // Records the business URL, key and data on the wrapper, so the wrapper can
                    // report BizLoaded state when it is handed out later. Each of these values can
                    // be null.
                    if (null != reactInstanceWrapper) {
                        reactInstanceWrapper.onBizLoaded(url, key, data);
                    }
                } else {
                    notifyLoadingStatus(LoadingStatus.DownloadBundleError);
                }

                // "exception" additionally uploads the message (empty for a null exception) and
                // the formatted stack.
                if ("exception".equalsIgnoreCase(state)) {
                    BoneLogger logger = BoneLogger.getInstance();
                    Map<String, String> map = new HashMap<>(2);
                    map.put("message", null == e ? "" : e.getMessage());
                    map.put("stack", ThrowableFormatter.formatThrowable(e));
                    logger.addParams(map);
                    BoneLogUploader.upload(logger);
                }
            }
        }
    }

}
