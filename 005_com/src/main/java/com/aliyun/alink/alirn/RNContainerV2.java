/*
 * Hosts a React Native page inside a FrameLayout and drives it from configuration to a rendered
 * component. `setRNConfig` supplies the back handler, the exception handler and the loading
 * listener; `loadBundle` then stores the page settings once and calls `renderBundle`. In
 * dev-support mode the container builds its own `ReactInstanceManager` against a dev server.
 * Otherwise it looks up the plugin detail and takes a prepared instance from the shared pool. It
 * then downloads the business bundle through `HotLoaderModuleV2` and mounts a `ReactRootView` on
 * the main thread. Each step is reported to the listeners through `notifyLoadingStatus`, and the
 * host Activity must forward its lifecycle, key, back and activity-result calls for the instance
 * to follow the screen.
 */
package com.aliyun.alink.alirn;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.aliyun.alink.alirn.cache.CacheHolder;
import com.aliyun.alink.alirn.dev.BoneDevHelper;
import com.aliyun.alink.alirn.launch.LoadingStatus;
import com.aliyun.alink.alirn.launch.OnLoadingStatusChangedListener;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKInfo;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBootStrap;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.bone.BoneBridge;
import com.aliyun.alink.alirn.rnpackage.alinkcore.nativemodules.hotloader.HotLoaderModuleV2;
import com.aliyun.alink.sdk.alirn.ResponseListener;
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
import java.util.List;
import java.util.Locale;

import unnamed.BoneLogUploader;
import unnamed.BizPackageManager;
import unnamed.BoneLogger;
import unnamed.BoneReactPackage;
import unnamed.BundleInfo;
import unnamed.LaunchOptionsHolder;
import unnamed.PluginConfig;
import unnamed.ReactInstanceManagerWrapperPool;
import unnamed.ReactInstanceWrapper;
import unnamed.RnEnvironment;
import unnamed.RnLogger;
import unnamed.UiThreadPoster;
import unnamed.WrappedExceptionHandler;

/**
 * Implements `BoneBridge.ReloadListener` so the `BoneBridge` native module of whichever instance
 * is mounted can call back into `reload()`; both render paths register this container with that
 * module.
 */
public class RNContainerV2 extends FrameLayout implements BoneBridge.ReloadListener {

    public static final int API_LEVEL = 2;

    /**
     * Written into the `BoneLogger` properties as "runtimeVersion" at the start of every render.
     */
    public static final String VERSION = "2.0.0";

    public static final String ALINK_CDN_HOST = "gaic.alicdn.com";

    protected ReactRootView reactRootView;

    protected String pluginId;

    protected String configId;

    protected ReactInstanceWrapper reactInstanceWrapper;

    protected boolean started = false;

    /**
     * Mirrors the host's resume state. Because instances arrive asynchronously, both render paths
     * read this flag when the instance is ready and call `onHostResume` late if the host is
     * already resumed.
     */
    protected boolean resumed = false;

    protected boolean paused = false;

    /**
     * Set by `onDestroy` and never cleared. Asynchronous callbacks check it so an instance that
     * arrives after destruction is torn down instead of mounted, and `loadBundle` refuses to run
     * once it is set.
     */
    protected boolean destroyed = false;

    protected boolean backPressed = false;

    /**
     * The last status passed to `notifyLoadingStatus`; `onBackPressed` only acts when it is
     * `Done`.
     */
    protected LoadingStatus loadingStatus = LoadingStatus.Init;

    /**
     * These three holders are read from `RnEnvironment` when the view is constructed, so the
     * environment must be prepared before the container is created.
     */
    protected CacheHolder cacheHolder = RnEnvironment.getCacheHolder();

    protected BizPackageManager bizPackageHolder = RnEnvironment.getBizPackageHolder();

    protected LaunchOptionsHolder launchOptionsHolder = RnEnvironment.getLaunchOptionsFactoryHolder();

    /**
     * Filled only by `setRNConfig`, which appends each time, so calling it twice with the same
     * listener makes that listener receive every status twice.
     */
    protected List<OnLoadingStatusChangedListener> loadingListeners = new ArrayList<>(3);

    /**
     * Kept only in dev-support mode so `onDestroy` can detach the caller's handler from the
     * process-wide default installed in `renderByDevSupport`.
     */
    protected WrappedExceptionHandler devExceptionHandler = null;

    /**
     * Set only in the preload path once the cache lookup succeeds; its `path` selects the pooled
     * instance and its `url` appears in the volume-up info.
     */
    protected BundleInfo pluginDetail;

    protected DefaultHardwareBackBtnHandler defaultBackBtnHandler;

    protected NativeModuleCallExceptionHandler nativeModuleExceptionHandler = null;

    /**
     * `bizUrl` and `moduleName` stay empty until `loadBundle` succeeds and are assigned nowhere
     * else, so their emptiness means "not loaded yet" to both `loadBundle` and `reload`.
     */
    protected String bizUrl;

    protected String moduleName;

    protected Bundle extras;

    /**
     * Chooses between the dev-server path and the pooled-instance path for rendering, reloading
     * and teardown alike.
     */
    protected boolean devSupport;

    /**
     * In dev-support mode this manager is built and owned by the container. In preload mode it is
     * taken from `reactInstanceWrapper`, and the wrapper owns the instance.
     */
    protected ReactInstanceManager reactInstanceManager;

    public RNContainerV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RNContainerV2(Context context) {
        // Chains to the two-argument constructor with null attributes, which in turn passes -1 as
        // the default style attribute.
        this(context, null);
    }

    public RNContainerV2(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * 配置信息，调用 loadBundle前调用
     */
    public void setRNConfig(RNContainerConfig config) {
        // The back handler is always replaced, even with null. The exception handler and listener
        // are applied only when non-null, so a later config cannot clear them. `config` itself
        // must not be null.
        this.defaultBackBtnHandler = config.getDefaultHardwareBackBtnHandler();
        if (config.getNativeModuleCallExceptionHandler() != null) {
            this.nativeModuleExceptionHandler = config.getNativeModuleCallExceptionHandler();
        }
        if (config.getOnLoadingStatusChangedListener() != null) {
            this.loadingListeners.add(config.getOnLoadingStatusChangedListener());
        }
    }

    /**
     * 加载bundle包，如果正常，会开始渲染应用
     */
    public void loadBundle(PluginConfig config) {
        // A null config is ignored silently, whereas empty URL or module name throw below.
        if (config == null) {
            return;
        }
        String pluginId = config.getPluginId();
        String bizUrl = config.getBizUrl();
        String moduleName = config.getModuleName();
        Bundle extras = config.getExtras();
        boolean devSupport = config.isDevSupport();
        String configId = config.getConfigId();

        RnLogger.logInfo("RNContainerV2", String.format(
                "loadBundle:pluginId=%s;bizUrl=%s;moduleName=%s;configId=%s;extras=%s&devSupport=%s",
                pluginId, bizUrl, moduleName, configId, extras, devSupport));

        if (getContext() == null) {
            return;
        }

        if (TextUtils.isEmpty(bizUrl)) {
            throw new RuntimeException("url is empty, nothing to be done");
        }

        if (TextUtils.isEmpty(moduleName)) {
            throw new RuntimeException("moduleName is empty, nothing to be done");
        }

        // Every check runs before any field is assigned, so a rejected call leaves the container
        // unloaded. A second successful-looking call always throws; `reload` is the only way to
        // render again.
        if (!TextUtils.isEmpty(this.bizUrl) || !TextUtils.isEmpty(this.moduleName)) {
            throw new RuntimeException("page has loaded, if need reload, please call reload");
        }

        if (this.destroyed) {
            throw new RuntimeException("RNContainer has been destroyed, can not invoke loadBundle");
        }

        this.pluginId = pluginId;
        this.bizUrl = bizUrl;
        this.moduleName = moduleName;
        this.extras = extras;
        this.devSupport = devSupport;
        this.configId = configId;

        renderBundle();
    }

    /**
     * 刷新页面
     * 如果没有调用过loadBundle，不能执行刷新
     */
    @Override
    public void reload() {
        // Does nothing before a successful `loadBundle`.
        if (TextUtils.isEmpty(this.bizUrl) || TextUtils.isEmpty(this.moduleName)) {
            return;
        }

        // In dev-support mode the JS is reloaded by the dev support manager on the same instance,
        // and only once context creation has started. Otherwise the whole pooled instance is
        // released and the preload flow runs again, fetching a fresh instance.
        if (devSupport) {
            if (this.reactInstanceManager != null
                    && this.reactInstanceManager.hasStartedCreatingInitialContext()
                    && this.reactInstanceManager.getDevSupportManager() != null) {
                this.reactInstanceManager.getDevSupportManager().handleReloadJS();
            }
        } else {
            // 重新渲染
            releaseReactInstance();
            renderBundle();
        }
    }

    /**
     * 构建启动参数：url、params、config 和 cid
     */
    public Bundle buildLunchOption() {
        // The factory may return null, in which case an empty Bundle is used so the keys below can
        // still be added.
        Bundle lunchOption = launchOptionsHolder.getLaunchOptionsFactoryV2().create();
        if (lunchOption == null) {
            lunchOption = new Bundle();
        }

        // The URL is passed exactly as stored, query and hash included, unlike the trimmed URL
        // used for downloading in `renderBizBundle`.
        lunchOption.putString("url", this.bizUrl);

        Bundle boneConfig = null;
        if (this.extras != null) {
            // The "bone-mobile-config" entry is taken out of the extras before they are passed as
            // "params", so it appears only under "config". Only a copy of the extras is changed,
            // so a later call, such as the one made during reload, still finds it.
            boneConfig = this.extras.getBundle("bone-mobile-config");
            Bundle params = new Bundle(this.extras);
            params.remove("bone-mobile-config");
            lunchOption.putBundle("params", params);
        }

        // When extras are null or lack the entry, no "config" key is added at all; for example,
        // extras {a, bone-mobile-config:{x}} give params {a} and config {x}.
        if (boneConfig != null) {
            lunchOption.putBundle("config", boneConfig);
        }

        // "cid" is omitted entirely when no config id was supplied.
        if (!TextUtils.isEmpty(this.configId)) {
            lunchOption.putString("cid", this.configId);
        }

        return lunchOption;
    }

    /**
     * 发送Event到 js端
     * @param eventName   标准组件时为组件事件名，自定义事件为自定的事件名
     * @param eventBundle
     */
    @Deprecated
    public void emitDeviceEvent(String eventName, Bundle eventBundle){
        // Events are dropped silently while no React context exists, such as before the instance
        // is ready or after `releaseReactInstance`.
        if (this.reactInstanceManager == null || this.reactInstanceManager.getCurrentReactContext() == null) {
            return;
        }

        DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = this.reactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        if (jsModule != null) {
            // A null payload is sent as an empty map, so JS listeners always receive an object.
            jsModule.emit(eventName, Arguments.fromBundle(eventBundle == null ? new Bundle(0) : eventBundle));
        }
    }

    /**
     * 赋予RNContainer处理事件的权利，如果返回true，不要把事件给RNContainer 所在的Activity
     * 主要处理开发者模式菜单，以及音量加键时输出插件信息，flag 控制是否弹出提示
     *
     * @param keyCode
     * @param event
     * @param flag
     */
    public boolean onKeyDown(int keyCode, KeyEvent event, boolean flag) {
        boolean handled = false;
        // The menu key opens the dev options only in dev-support mode and only once a manager
        // exists; otherwise the event is left to the Activity.
        if (devSupport
                && event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_MENU == keyCode) {
            if (reactInstanceManager != null) {
                reactInstanceManager.showDevOptionsDialog();
                handled = true;
            }
        }

        // This branch needs `pluginDetail`, which only the preload path sets, and a wrapper, which
        // the dev path sets to null, so plugin info is only produced in preload mode. Unlike the
        // menu branch, it does not check the key action.
        if (KeyEvent.KEYCODE_VOLUME_UP == keyCode && reactInstanceManager != null && reactInstanceWrapper != null
                && reactInstanceWrapper.getSdkInfo() != null && pluginDetail != null) {
            SDKInfo sdkInfo = reactInstanceWrapper.getSdkInfo();
            String pluginId = this.pluginId;
            String bizHost = this.pluginDetail.url;
            String appBundleUrl = this.bizUrl;
            String configId = this.configId;
            String sdkVersion = sdkInfo.version;
            String sdkUrl = sdkInfo.url;

            // Only the query is cut for display, e.g. "app.bundle?v=3" becomes "app.bundle".
            if (appBundleUrl.contains("?")) {
                appBundleUrl = appBundleUrl.substring(0, appBundleUrl.indexOf("?"));
            }

            String info = String.format(Locale.ENGLISH, "插件id:%s\r\n版本号:%s;\r\n包地址:%s\r\n配置id:%s\r\nsdk版本:%s\r\nsdk地址:%s", pluginId, bizHost, appBundleUrl, configId, sdkVersion, sdkUrl);
            // `flag` controls only the toast; the info is always logged and the key is reported as
            // handled.
            if (flag) {
                Toast.makeText(getContext(), info, Toast.LENGTH_LONG).show();
            }
            RnLogger.logInfo("RNContainerV2", info);
            handled = true;
        }

        return handled;
    }

    /**
     * 目前不处理任何按键，始终返回false
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 赋予RNContainer处理物理键backBtn的权利，如果返回true，不要把事件给RNContainer 所在的Activity
     */
    public boolean onBackPressed() {
        // Before rendering completes, back presses always go to the Activity. Where
        // `BoneBootStrap` never reports completion, the status never reaches `Done` and the
        // container never consumes the key.
        if (LoadingStatus.Done != loadingStatus) {
            return false;
        }

        if (reactInstanceManager != null) {
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                // 自动处理应用退出，如果返回false，请别处处理
                reactInstanceManager.onBackPressed();
                return true;
            }
        }

        return false;
    }

    public void onStart() {
        this.started = true;
    }

    public void onResume() {
        if (reactInstanceManager != null) {
            // The view's context is cast to Activity, so the container must be created with an
            // Activity context.
            reactInstanceManager.onHostResume((Activity) getContext(), this.backHandler);
        }

        // Recorded even with no manager yet, so an instance arriving later is resumed on arrival.
        this.resumed = true;
        this.paused = false;
    }

    public void onPause() {
        if (reactInstanceManager != null) {
            reactInstanceManager.onHostPause();
        }

        this.resumed = false;
        this.paused = true;
    }

    public void onStop() {
        this.started = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (reactInstanceManager != null) {
            reactInstanceManager.onActivityResult((Activity) getContext(), requestCode, resultCode, data);
        }
    }

    /**
     * 内存不足时调用
     * @param level
     */
    public void onTrimMemory(int level) {
        // The pool is a shared singleton, so trimming here affects instances held for every
        // container, not just this one. The collected log is uploaded as well.
        ReactInstanceManagerWrapperPool.getInstance().onTrimMemory(level);

        BoneLogUploader.uploadOnLowMemory(BoneLogger.getInstance());
    }

    /**
     * 页面被销毁时调用
     */
    public void onDestroy() {
        // Set first so any render callback still in flight sees it and discards its instance
        // rather than attaching it to a dead view.
        this.destroyed = true;
        removeAllViews();

        // In dev-support mode the container built the manager, so it destroys it. In preload mode
        // it only sends host-destroy to the manager and destroys the wrapper instead.
        if (devSupport) {
            if (devExceptionHandler != null) {
                devExceptionHandler.setWrappedHandler(null);
                devExceptionHandler = null;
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
            if (reactRootView != null) {
                reactRootView.unmountReactApplication();
                reactRootView = null;
            }

            if (reactInstanceManager != null) {
                reactInstanceManager.onHostDestroy((Activity) getContext());
                reactInstanceManager = null;
            }

            if (reactInstanceWrapper != null) {
                reactInstanceWrapper.destroy();
                // The exception handler is cleared after destroy, so errors raised during teardown
                // still reach the `ExceptionForwarder`.
                reactInstanceWrapper.setExceptionHandler((NativeModuleCallExceptionHandler) null);
                reactInstanceWrapper = null;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * `BoneLogger` is a singleton that is reset on every render, so timing marks describe only the
     * latest render. In preload mode they run "begin", "getReactInstance",
     * "waitingBackgroundThreadToDownload", "waitingUIThreadToRender", "render" and "end".
     */
    void renderBundle() {
        BoneLogger logger = BoneLogger.getInstance();
        logger.reset();
        logger.addProperty("runtimeVersion", VERSION);
        logger.addProperty("jsBundle", this.bizUrl);
        logger.addProperty("cdnEnv", RnEnvironment.environment);
        logger.mark("begin");

        if (devSupport) {
            renderByDevSupport();
        } else {
            renderByPreload();
        }
    }

    void renderByDevSupport() {
        RnLogger.logInfo("RNContainerV2", "renderByDevSupport");
        Context context = this.getContext();
        if (context != null) {
            Application application = (Application) context.getApplicationContext();
            String moduleName = this.moduleName;
            String bizUrl = this.bizUrl;
            Uri uri = Uri.parse(bizUrl);
            String host = uri.getHost();
            int port = uri.getPort();

            // Any port other than 8081 aborts the render with only a log entry, including -1 when
            // the URL has no port, and no status is reported to listeners.
            if (8081 != port) {
                RnLogger.logError("RNContainerV2", "invalid dev server port : " + port);
                return;
            }

            // The dev server host and port must be stored before the manager is built so the dev
            // support code connects to them.
            BoneDevHelper.setDebugServerAndPort(context, host, port);

            String path = uri.getPath();
            int begin = path.lastIndexOf("/");
            if (-1 == begin) {
                begin = 0;
            }
            // 去掉结尾的 ".bundle"
            int end = path.length() - 7;
            if (begin < end) {
                // The main module name comes from the file name. For the path
                // "/index.android.bundle", `begin` is 0 and `end` is 21 - 7 = 14, giving
                // "index.android"; if the path is too short, the configured `moduleName` is kept.
                moduleName = path.substring(begin+1, end);
            }

            // The manager starts in BEFORE_RESUME; it is moved to resumed in the listener below if
            // the host is already resumed by then.
            ReactInstanceManager.Builder builder = ReactInstanceManager.builder().setApplication(application)
                    .setUseDeveloperSupport(true)
                    .setJSBundleFile(bizUrl)
                    .setJSMainModuleName(moduleName)
                    .setInitialLifecycleState(LifecycleState.BEFORE_RESUME);

            // The wrapper is installed as the process-wide default native-module exception
            // handler. The caller's handler sits inside it, so `onDestroy` can unhook that handler
            // without replacing the default.
            WrappedExceptionHandler exceptionHandler = new WrappedExceptionHandler();
            if (nativeModuleExceptionHandler != null) {
                exceptionHandler.setWrappedHandler(nativeModuleExceptionHandler);
            }
            NativeModuleCallExceptionHandlerProvider.setDefaultNativeModuleCallExceptionHandler(exceptionHandler);
            devExceptionHandler = exceptionHandler;

            builder.addPackage(new MainReactPackage());
            builder.addPackage(new BoneReactPackage());
            builder.addPackage(bizPackageHolder.getBizPackage());

            final ReactInstanceManager instanceManager = builder.build();
            final ReactRootView rootView = new ReactRootView(getContext());
            // Index 0 places the React view below any other children of this layout.
            addView(rootView, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // The component "Bone" is started rather than `moduleName`; in this path the derived
            // name only selects the main JS module on the dev server.
            rootView.startReactApplication(instanceManager, "Bone", buildLunchOption());

            // Runs on each context initialization, including those after dev reloads. The reload
            // handler is re-registered each time, but the fields and the `Done` status are set
            // only when no manager is stored or the stored one's current context differs from this
            // one.
            instanceManager.addReactInstanceEventListener(new com.facebook.react.ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext context) {
                    if (RNContainerV2.this.destroyed) {
                        // Activity has been destroyed
                        instanceManager.detachRootView(rootView);
                        // The view was destroyed while the instance was still starting, so the
                        // freshly built instance is detached and destroyed here.
                        instanceManager.destroy();
                    } else {
                        if (context != null) {
                            BoneBridge bone = context.getNativeModule(BoneBridge.class);
                            if (bone != null) {
                                bone.setReloadHandler(RNContainerV2.this);
                            }
                        }

                        if (RNContainerV2.this.reactInstanceManager == null
                                || RNContainerV2.this.reactInstanceManager.getCurrentReactContext() != context) {
                            RNContainerV2.this.reactRootView = rootView;
                            RNContainerV2.this.reactInstanceManager = instanceManager;
                            RNContainerV2.this.reactInstanceWrapper = null;

                            // The dev path reports `Done` directly, with none of the intermediate
                            // statuses that the preload path emits.
                            notifyLoadingStatus(LoadingStatus.Done);

                            if (RNContainerV2.this.resumed
                                    && RNContainerV2.this.reactInstanceManager != null
                                    && RNContainerV2.this.getContext() instanceof Activity) {
                                RNContainerV2.this.reactInstanceManager.onHostResume((Activity) RNContainerV2.this.getContext(), backHandler);
                            }
                        }
                    }
                }
            });
        }
    }

    void renderByPreload() {
        RnLogger.logInfo("RNContainerV2", "renderByPreload");

        // `Init` and `WaitingInstance` are sent back to back, so listeners see a reset on every
        // render or reload.
        notifyLoadingStatus(LoadingStatus.Init);

        notifyLoadingStatus(LoadingStatus.WaitingInstance);

        // Only the preload path needs a plugin id; without one, the error status is the final
        // outcome.
        if (TextUtils.isEmpty(pluginId)) {
            notifyLoadingStatus(LoadingStatus.GetPluginIdError);
            RnLogger.logError("RNContainerV2", "can not get plugin Id");
            return;
        }

        final ReactInstanceManagerWrapperPool wrapperPool = ReactInstanceManagerWrapperPool.getInstance();

        if (!wrapperPool.isEnable()) {
            notifyLoadingStatus(LoadingStatus.GetInstanceError);
            RnLogger.logError("RNContainerV2", "ReactInstanceManagerWrapperPool has not initialized");
            return;
        }

        RnLogger.logInfo("RNContainerV2", "getPluginDetailAsync");
        // The lookup is asynchronous and `onReady` does not check `destroyed`; that check happens
        // later in `setupBoneFake`.
        cacheHolder.getPluginDetailAsync(getContext(), pluginId, new CacheHolder.PluginDetailListener() {
            @Override
            public void onReady(BundleInfo detail) {
                if (detail == null) {
                    notifyLoadingStatus(LoadingStatus.GetPluginDetailError);
                    RnLogger.logError("RNContainerV2", "can not get plugin detail");
                } else {
                    RNContainerV2.this.pluginDetail = detail;
                    BoneLogger.getInstance().mark("getReactInstance");
                    RnLogger.logInfo("RNContainerV2", "getReactInstanceManagerWrapperAsync");
                    // The plugin's `path` picks which prepared instance the pool hands out.
                    wrapperPool.getReactInstanceManagerWrapperAsync(detail.path, new ResponseListener() {
                        @Override
                        public void onSuccess(ReactInstanceWrapper wrapper) {
                            setupBoneFake(wrapper);
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage, Exception e) {
                            // A pool failure only sets the error status; unlike a download
                            // failure, no log upload happens.
                            notifyLoadingStatus(LoadingStatus.GetInstanceError);
                        }
                    });
                }
            }
        });
    }

    void setupBoneFake(ReactInstanceWrapper reactInstanceWrapper) {
        // An instance whose React context is not active cannot load the business bundle, so it is
        // rejected with an error status.
        if (reactInstanceWrapper == null || !reactInstanceWrapper.isReactContextActive()) {
            RnLogger.logError("RNContainerV2", "invalid reactInstanceManagerWrapper");
            notifyLoadingStatus(LoadingStatus.GetInstanceError);
            return;
        }

        if (this.destroyed) {
            // Destroyed while waiting: nothing else will own this wrapper, so it is destroyed
            // here.
            reactInstanceWrapper.destroy();
            return;
        }

        // Any previous view and instance are released first, so a reload swaps instances. From
        // here until the assignments below, the instance fields are null.
        releaseReactInstance();

        final ReactInstanceManager reactInstanceManager = reactInstanceWrapper.getReactInstanceManager();
        if (reactInstanceManager != null) {
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            if (reactContext != null) {
                BoneBridge bone = reactContext.getNativeModule(BoneBridge.class);
                if (bone != null) {
                    bone.setReloadHandler(RNContainerV2.this);
                }
            }
        }

        notifyLoadingStatus(LoadingStatus.InstanceReady);

        // Native module errors from the pooled instance go to `ExceptionForwarder`, which looks up
        // the configured handler only when an error occurs.
        reactInstanceWrapper.setExceptionHandler(new ExceptionForwarder());

        // resume rn
        if (this.resumed) {
            // Resume is applied before the bundle is downloaded, so a resumed host gets a resumed
            // instance.
            reactInstanceManager.onHostResume((Activity) getContext(), backHandler);
        }

        this.reactInstanceWrapper = reactInstanceWrapper;
        this.reactInstanceManager = reactInstanceWrapper.getReactInstanceManager();

        // `renderBizBundle` reads the `reactInstanceManager` field, so it must run after the
        // assignments above.
        renderBizBundle();
    }

    void releaseReactInstance() {
        // The root view is detached and unmounted before the manager receives host lifecycle
        // calls.
        if (this.reactRootView != null) {
            removeView(this.reactRootView);
            this.reactRootView.unmountReactApplication();
        }

        this.reactRootView = null;

        if (this.reactInstanceManager != null) {
            // A resumed manager is paused before host-destroy, so it leaves the resumed state in
            // order.
            if (LifecycleState.RESUMED == this.reactInstanceManager.getLifecycleState()) {
                this.reactInstanceManager.onHostPause((Activity) getContext());
            }

            this.reactInstanceManager.onHostDestroy((Activity) getContext());
            this.reactInstanceManager = null;
        }

        // The manager field is only cleared here; the instance is disposed of through the wrapper,
        // which is null in dev-support mode.
        if (this.reactInstanceWrapper != null) {
            this.reactInstanceWrapper.destroy();
            this.reactInstanceWrapper = null;
        }
    }

    void renderBizBundle() {
        RnLogger.logInfo("RNContainerV2", "renderBizBundle");
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();

        // Without a current context or the hot loader module, nothing happens and the status stays
        // `InstanceReady`.
        if (reactContext != null) {
            HotLoaderModuleV2 hotLoaderModuleV2 = reactContext.getNativeModule(HotLoaderModuleV2.class);

            if (hotLoaderModuleV2 != null) {
                notifyLoadingStatus(LoadingStatus.LoadingBundle);
                BoneLogger logger = BoneLogger.getInstance();
                logger.mark("waitingBackgroundThreadToDownload");
                String url = bizUrl;

                // 去除hash&query
                if (url.contains("#")) {
                    url = url.substring(0, url.indexOf("#"));
                }

                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }

                RnLogger.logInfo("RNContainerV2", "loadComponent");

                // The result is handled on the main thread by posting, since the view work in
                // `renderBizComponent` must run there.
                hotLoaderModuleV2.loadComponent(pluginId, url, new HotLoaderModuleV2.LoadCallback() {
                    @Override
                    public void onResult(String status, Exception e) {
                        RnLogger.logInfo("RNContainerV2", "onCompleted");
                        BoneLogger.getInstance().mark("waitingUIThreadToRender");
                        if ("success".equalsIgnoreCase(status)) {
                            UiThreadPoster.MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    renderBizComponent();
                                }
                            });
                        } else if ("failed".equalsIgnoreCase(status) || "exception".equalsIgnoreCase(status)) {
                            notifyLoadingStatus(LoadingStatus.DownloadBundleError);
                            BoneLogUploader.upload(BoneLogger.getInstance());
                        }
                    }
                });
            }
        }
    }

    void renderBizComponent() {
        // The posted runnable can run after `onDestroy`, so a destroyed container mounts nothing.
        if (RNContainerV2.this.destroyed) {
            return;
        }
        final Context context = RNContainerV2.this.getContext();
        final ReactRootView reactRootView = new ReactRootView(context);
        RNContainerV2.this.addView(reactRootView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RNContainerV2.this.reactRootView = reactRootView;
        final String componentName = RNContainerV2.this.moduleName;
        final ReactInstanceManager reactInstanceManager = RNContainerV2.this.reactInstanceManager;

        // lunch
        RnLogger.logInfo("RNContainerV2", "startReactApplication");
        // In this path `moduleName` names the component to run, and it receives the same launch
        // options as the dev path.
        reactRootView.startReactApplication(
                reactInstanceManager, componentName,
                buildLunchOption()
        );
        BoneLogger logger = BoneLogger.getInstance();
        logger.mark("render");
        // `Render` only means the application was started. `Done`, which enables back handling,
        // comes from the bootstrap callback below; if that module is missing, it never arrives.
        notifyLoadingStatus(LoadingStatus.Render);

        // render bundle complete callback
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext != null) {
            BoneBootStrap bootstrap = reactContext.getNativeModule(BoneBootStrap.class);

            if (bootstrap != null) {
                bootstrap.setRenderCompletedListener(new BoneBootStrap.RenderCompletedListener() {
                    @Override
                    public void onRenderCompleted2() {
                        BoneLogger.getInstance().mark("end");
                        BoneLogUploader.uploadBone();
                        notifyLoadingStatus(LoadingStatus.Done);
                    }
                });
            }
        }
    }

    /**
     * The status is stored before listeners run, so a listener that calls `onBackPressed` already
     * sees the new value.
     */
    void notifyLoadingStatus(LoadingStatus loadingStatus) {
        RnLogger.logInfo("RNContainerV2", "notifyLoadingStatusChanged:" + loadingStatus);
        RNContainerV2.this.loadingStatus = loadingStatus;
        for (OnLoadingStatusChangedListener listener: loadingListeners) {
            // Listener exceptions are swallowed so one failing listener cannot stop the others or
            // break the render flow.
            try {
                listener.onLoadingStatusChanged(loadingStatus, loadingStatus.progress);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Passed to `onHostResume`, so React Native calls it when JS leaves a back press unhandled. It
     * forwards to the configured default handler when one is set and records the press.
     */
    DefaultHardwareBackBtnHandler backHandler = new DefaultHardwareBackBtnHandler() {
        @Override
        public void invokeDefaultOnBackPressed() {
            if (defaultBackBtnHandler != null) {
                defaultBackBtnHandler.invokeDefaultOnBackPressed();
            }
            backPressed = true;
        }
    };

    /**
     * Installed on pooled instances in `setupBoneFake`. The configured handler is read when each
     * error occurs, so handlers set later still apply, and failures inside it are logged instead
     * of propagated.
     */
    class ExceptionForwarder implements NativeModuleCallExceptionHandler {

        @Override
        public void handleException(Exception e) {
            if (RNContainerV2.this.nativeModuleExceptionHandler != null) {
                try {
                    RNContainerV2.this.nativeModuleExceptionHandler.handleException(e);
                } catch (Exception ex) {
                    RnLogger.logInfo("RNContainerV2", "exception happen when call nativeModuleCallExceptionHandler.handleException(e)");
                    ex.printStackTrace();
                }
            }
        }

    }
}
