/*
 * Boots the app's SDK stack and then reacts to runtime events. init() runs a fixed list of setup
 * steps on the caller's thread and hands five more groups of work to ThreadUtils as background
 * tasks. Most steps read environment values from AConfigure and copy them into static holders
 * (AlinkConfig, StreamSourceHolder, H5Config, RnEnvironment, BundleManagerConfig) or into SDK
 * singletons, so AConfigure.init must run before anything else. The nested classes handle what
 * happens later: lifecycle callbacks post activity status events and block WsfNetClient three
 * minutes after the app goes to the background; the login listener keeps Mtop sessions, tracking,
 * the push alias and cached React instances in line with the account; a URL handler turns react
 * route URLs into intents.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.taobao.windvane.WindVaneSDK;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;
import android.taobao.windvane.config.WVServerConfig;
import android.taobao.windvane.extra.jsbridge.TBUploadService;
import android.taobao.windvane.extra.jsbridge.WVServer;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.api.WVAPI;
import android.taobao.windvane.jsbridge.api.WVCamera;
import android.taobao.windvane.monitor.WVMonitor;
import android.taobao.windvane.packageapp.WVPackageAppConfig;
import android.taobao.windvane.packageapp.WVPackageAppManager;
import android.taobao.windvane.packageapp.WVPackageAppService;
import android.taobao.windvane.service.WVEventService;
import android.taobao.windvane.util.PhoneInfo;
import android.text.TextUtils;

import anet.channel.strategy.dispatch.HttpDispatcher;

import anetwork.channel.config.NetworkConfigCenter;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.alirn.cache.Cache;
import com.aliyun.alink.alirn.cache.CacheCallback;
import com.aliyun.alink.alirn.cache.CachePluginConfigCallback;
import com.aliyun.alink.alirn.cache.CachePluginDetailCallback;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKCallback;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKInfo;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKProvider;
import com.aliyun.alink.alirn.usertracker.IUserTracker;
import com.aliyun.alink.auikit.atopbar.SpannedBuilder;
import com.aliyun.alink.business.acache.BundleManager;
import com.aliyun.alink.business.acache.BundleManagerConfig;
import com.aliyun.alink.business.acache.IResultListener;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.configmanager.SimpleConfigManager;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.business.devicecenter.devicediscovery.routerdevice.RouterBizLogic;
import com.aliyun.alink.business.login.ILoginListener;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.login.TaoLoginBusiness;
import com.aliyun.alink.events.LifeCycleChangedEvent;
import com.aliyun.alink.events.UserInfoChangedEvent;
import com.aliyun.alink.framework.AActivity;
import com.aliyun.alink.framework.AActivityStatusEvent;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.sdk.bone.plugins.request.BoneRequestPlugin;
import com.aliyun.alink.utils.ActivityLifeCycleTools;
import com.aliyun.iot.aep.component.router.Router;
import com.taobao.accs.AccsClientConfig;
import com.taobao.accs.AccsException;
import com.taobao.accs.IAppReceiver;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.ICallback;
import com.taobao.agoo.IRegister;
import com.taobao.agoo.TaobaoRegister;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.windvane.plugins.GCanvasPlugin;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.ut.device.UTDevice;
import com.ut.mini.IUTApplication;
import com.ut.mini.UTAnalytics;
import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.core.sign.UTSecuritySDKRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

/**
 * Application delegate.
 */
public class AlinkApplicationDelegate {
    /**
     * Set once by the constructor. Every init step uses it for context, assets, the files
     * directory and string resources.
     */
    AlinkApplication application;

    /**
     * Static ACCS receiver. It logs bind, send and data callbacks and resolves service ids through
     * a fixed map, so asking getService for an id that is not in the map returns null.
     */
    public static IAppReceiver appReceiver = new IAppReceiver() {

        // Maps ACCS service ids to handler class names. The double-brace initializer builds an
        // anonymous HashMap subclass, which is why it declares a serialVersionUID. getAllServices
        // hands out this same mutable map, so a caller that changes it also changes later
        // getService results.
        private final Map<String, String> services = new HashMap<String, String>() {
            private static final long serialVersionUID = 2527336442338823324L;
            {
                put("accs", "com.taobao.taobao.CallbackService");
                put("accs-console", "com.taobao.taobao.CallbackService");
                put("agooSend", "org.android.agoo.accs.AgooService");
                put("agooAck", "org.android.agoo.accs.AgooService");
                put("agooTokenReport", "org.android.agoo.accs.AgooService");
            }
        };

        String tag = "ALinkApplicationDelegate_AppReceiver";

        @Override
        public void onUnbindUser(int i) {
            ALog.d(tag, "onUnbindUser(): " + i);
        }

        @Override
        public void onUnbindApp(int i) {
            ALog.d(tag, "onUnbindUser(): " + i);
        }

        @Override
        public void onBindUser(String s, int i) {
            ALog.d(tag, "onUnbindUser(): " + i);
        }

        @Override
        public void onBindApp(int i) {
            ALog.d(tag, "onUnbindUser(): " + i);
        }

        @Override
        public void onSendData(String s, int i) {
            ALog.d(tag, "onSendData(): " + i);
        }

        @Override
        public void onData(String s, String s1, byte[] bytes) {
            // Joining a byte[] to a string logs the array's type and identity hash, not its
            // contents or length.
            ALog.d(tag, "onData(): " + bytes);
        }

        @Override
        public String getService(String s) {
            return services.get(s);
        }

        @Override
        public Map<String, String> getAllServices() {
            return services;
        }
    };

    /**
     * Only stores the application. Nothing is set up until init() is called.
     */
    public AlinkApplicationDelegate(AlinkApplication application) {
        this.application = application;
    }

    /**
     * Public entry point. Calling it again reruns every step, which registers another copy of each
     * lifecycle callback and submits the background tasks again.
     */
    public void init() {
        ALog.i("ALinkApplicationDelegate", "init()");
        initModules();
    }

    /**
     * The order matters. AConfigure.init comes first because every later step reads from it.
     * initMtop checks Login for a saved session before initLogin sets up LoginBusiness.
     * initAlinkConfig fills AlinkConfig.userId before submitBackgroundTasks queues
     * initBundleManager, whose initRouter reads it. If any step throws, nothing after it runs,
     * including the background tasks and the lifecycle registration.
     */
    private void initModules() {
        AConfigure.init();
        RouterBizLogic.initContext(this.application);
        initSecurityGuard();
        initMtop();
        initUserTrack();
        initImageCache();
        initAppSdk();
        initFonts();
        initAlinkConfig();
        initWsfNet();
        initLogin();
        requestAlinkTime();
        initWindvane2();
        submitBackgroundTasks();
        registerActivityCallbacks();
        setupLifeCycle();
    }

    /**
     * Gives ActivityLifeCycleTools a LifeCycleEventNotifier, so app-level appear and disappear
     * become broadcast LifeCycleChangedEvents.
     */
    private void setupLifeCycle() {
        new ActivityLifeCycleTools().setup(AlinkApplicationDelegate.this.application, new LifeCycleEventNotifier());
    }

    /**
     * Submits five independent tasks, each with the flag false. This method does not decide their
     * threads or their order relative to each other, so one task must not assume another has
     * finished. Only the steps inside a single Runnable run in sequence.
     */
    private void submitBackgroundTasks() {
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                DeviceStatusManager.init();
            }
        }, false);
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                NetworkStatusMonitor.getInstnce().registerNetworkStatusChangeReceiver();
            }
        }, false);
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                initAccs();
            }
        }, false);
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                // A no-op. The four calls after it run in order on the same task: Bone plugins,
                // then the React Native environment, then the WindVane event filter and plugins,
                // then the QR scan plugins.
                doNothing();
                registerBonePlugins();
                initH5Bundle();
                initEventsAndPlugins();
                registerQrPlugins();
            }
        }, false);
        ThreadUtils.submitTask(new Runnable() {
            @Override
            public void run() {
                initBundleManager();
            }
        }, false);
    }

    private void initSecurityGuard() {
        // Initializes the security guard with the application context. This happens before the
        // Mtop and user-track setup that follow it in initModules.
        SecurityGuardManager.getInitializer().initialize(application.getApplicationContext());
    }

    /**
     * Sets up the "INNER" Mtop instance with the app key index, version and TTID, then maps the
     * configured environment onto Mtop's mode. Sandbox talks to ONLINE but turns on
     * ServerConstants.DEBUG. An unknown value falls back to ONLINE and leaves debugEnabled
     * as it was.
     */
    private void initMtop() {
        //init mtop instances
        MtopSetting.setAppKeyIndex("INNER", 0, 2);
        MtopSetting.setAppVersion("INNER", AConfigure.getAppVersion());
        ServerConstants.overrideServerUrl = AConfigure.getTTID();
        Mtop mtop = Mtop.instance("INNER", application.getApplicationContext(), AConfigure.getTTID());
        mtop.registerTtid(AConfigure.getTTID());
        switch (AConfigure.getMTopEnv()) {
            case Daily:
                mtop.switchEnvMode(EnvModeEnum.TEST);
                ServerConstants.DEBUG = false;
                break;
            case Sandbox:
                mtop.switchEnvMode(EnvModeEnum.ONLINE);
                ServerConstants.DEBUG = true;
                break;
            case Online:
                mtop.switchEnvMode(EnvModeEnum.ONLINE);
                ServerConstants.DEBUG = false;
                break;
            case PreRelease:
                mtop.switchEnvMode(EnvModeEnum.PREPARE);
                ServerConstants.DEBUG = false;
                break;
            default:
                mtop.switchEnvMode(EnvModeEnum.ONLINE);
                break;
        }
        //disable log
        TBSdkLog.setPrintLog(false);
        // Only a session that is still valid is attached, so a restarted app keeps making signed
        // requests. Otherwise the session is registered later, in LoginStateListener, when a login
        // succeeds.
        if (Login.checkSessionValid()) {
            mtop.registerSessionInfo(Login.getSid(), Login.getUserId());
        }
    }

    /**
     * Copies configuration into AlinkConfig's static fields, which other components read.
     * initRouter later passes AlinkConfig.userId on to RouterConfig.
     */
    private void initAlinkConfig() {
        AlinkConfig.userId = AConfigure.getAppVersion();
        AlinkConfig.accountId = AConfigure.getAlinkKey();
        AlinkConfig.sessionId = AConfigure.getAlinkSecurity();
        AlinkConfig.appKey = AConfigure.getHost();
        AlinkConfig.apiPrefix = "";

        AlinkConfig.linkEnv = AConfigure.getALinkEnv();
        AlinkConfig.envTag = AConfigure.getHomeJSEnv();
    }

    /**
     * Fills StreamSourceHolder with the TCP address, a temp path under the app's files directory
     * and an open stream on the certificate asset, then initializes WsfNetClient. The stream is
     * not closed here. If the asset cannot be opened, the error is only logged, sourceStream keeps
     * whatever value it had, and WsfNetClient.init still runs.
     */
    private void initWsfNet() {
        StreamSourceHolder.sourceUrl = AConfigure.getAlinkTcpAddress();
        StreamSourceHolder.sourceName = application.getFilesDir().getPath() + "/temp";
        try {
            StreamSourceHolder.sourceStream = application.getAssets().open(AConfigure.getCertFile());
        } catch (IOException e) {
            ALog.e("ALinkApplicationDelegate", "initWSFNet()", e.getMessage());
        }
        WsfNetClient.init(this.application);
    }

    /**
     * Maps the Mtop environment to a login environment. Daily becomes DEV and PreRelease becomes
     * PRE. Sandbox and any other value keep the ONLINE default. The state listener is registered
     * before LoginBusiness.init is called, and LoginInitCallback receives the init result.
     */
    private void initLogin() {
        LoginEnvType type = LoginEnvType.ONLINE;
        switch (AConfigure.getMTopEnv()) {
            case Daily:
                type = LoginEnvType.DEV;
                break;
            case PreRelease:
                type = LoginEnvType.PRE;
                break;
            case Online:
                type = LoginEnvType.ONLINE;
                break;
        }
        TaoLoginBusiness.init(new TaobaoLoginAdaptor());
        String ttid = AConfigure.getTTID();
        String appVersion = AConfigure.getAppVersion();
        // Uses the UT device id as the login's device identifier.
        String utdid = UTDevice.getUtdid(this.application);
        LoginBusiness.registerListener(new LoginStateListener(), true);
        LoginBusiness.init(this.application, ttid, appVersion, utdid, type, null,
                new LoginInitCallback());
        // Applies the custom appearance settings to the login UI.
        AliUserLogin.setLoginAppreanceExtions(new LoginAppearanceConfig());
    }

    /**
     * Adds the listed hosts to the network dispatcher, then configures and starts WindVane. The
     * environment mapping matches the other steps: Daily becomes DAILY, PreRelease becomes PRE,
     * and Sandbox, Online or any unlisted value become ONLINE.
     */
    private void initWindvane2() {
        List<String> hosts = new ArrayList<>();
        hosts.add("gaic.alicdn.com");
        hosts.add("api.alink.aliyun.com");
        hosts.add("open.alink.aliyun.com");
        hosts.add("open.aliplus.com");
        HttpDispatcher.getInstance().addHosts(hosts);

        WindVaneSDK.openLog(false); // 是否开启日志
        EnvEnum env = EnvEnum.ONLINE;
        switch (AConfigure.getMTopEnv()) {
            case Daily:
                env = EnvEnum.DAILY;
                break;
            case PreRelease:
                env = EnvEnum.PRE;
                break;
            case Sandbox:
            case Online:
                env = EnvEnum.ONLINE;
                break;
        }
        WindVaneSDK.setEnvMode(env); // 设置接口环境
        WVAppParams appParams = new WVAppParams();
        appParams.zcacheType3 = false;

        // Fills the device identifiers from PhoneInfo using the application context.
        appParams.imei = PhoneInfo.getImei(application);
        appParams.imsi = PhoneInfo.getImsi(application);
        appParams.deviceId = PhoneInfo.getAndroidId(application);

        appParams.appKey = AConfigure.getMTopAppKey();
        // Fixed encoded key strings, passed to WindVane as they are.
        appParams.ucsdkappkeySec = new String[] {
                "B85WbUYsOeU4fxx6DMTnIa+Q6vYfetCqlTCCkX+9XoO0Fwq56tTerGXw8jcDoAXN6o4hfgz6NpU0\n" +
                        "622tPX10gw==\n",
                "T2wfxF6VpyING08wpp4vSs2i7jbTXQIlqC7w7AMB5jSAS7Csv+j6nuRDsLREPuGN4k7nwE8nsdq8\n" +
                        "nSco4utmSw==\n"};
        // Only debuggable builds send the Mtop app secret and turn off WVServerConfig.CACHE.
        // Release builds leave both at their defaults.
        if (AConfigure.debugble()) {
            appParams.appSecret = AConfigure.getMTopAppSecurity();
            WVServerConfig.CACHE = false;
        }

        appParams.ttid = AConfigure.getTTID();
        appParams.appTag = "Alink";
        appParams.appVersion = AConfigure.getAppVersion();
        // Every WindVane step shares one try block. If one throws, for example WVMonitor.init, the
        // steps after it (package setup and all three plugin registrations plus the registry) are
        // skipped, and the error is only logged.
        try {
            WindVaneSDK.init(this.application, "temps", appParams);
            WVMonitor.init();
            initWindvanePackages();
            WVPluginManager.registerPlugin(GCanvasPlugin.b, GCanvasPlugin.class);
            WVPluginManager.registerPlugin(AlinkWindvanePlugin.NAME, AlinkWindvanePlugin.class);
            WVPluginManager.registerPlugin(AlinkWindvaneExtPlugin.NAME, AlinkWindvaneExtPlugin.class);
            WindvanePluginRegistry.register();
        } catch (Exception e) {
            ALog.e("ALinkApplicationDelegate", "initWindvane()", e);
        }
    }

    /**
     * Hands the application and its version, channel and auth settings to UT analytics, then gives
     * UtTracker the Mtop app key.
     */
    private void initUserTrack() {
        UTAnalytics.getInstance().setAppApplicationInstance(application, new UtApplicationProvider());
        UtTracker.setAppKey(AConfigure.getMTopAppKey());
    }

    private void doNothing() {
        // do nothing
    }

    /**
     * Offline package apps are registered and initialized only in non-debuggable builds. The WVAPI
     * setup, the camera upload service and the WVServer plugin are registered in every build.
     */
    private void initWindvanePackages() {
        if (!AConfigure.debugble()) {
            WVPackageAppService.registerWvPackageAppConfig(new WVPackageAppConfig());
            WVPackageAppManager.getInstance().init(application, true);
        }
        WVAPI.setup();
        WVCamera.registerUploadService(TBUploadService.class);
        WVPluginManager.registerPlugin("WVServer", WVServer.class);
    }

    /**
     * Runs on a background task. A TTID of "oneapk" (case ignored) turns off tlog output in both
     * ALog classes before the ACCS and agoo setup begins.
     */
    private void initAccs() {
        ALog.i("ALinkApplicationDelegate", "TTID:" + AConfigure.getTTID());
        if ("oneapk".equalsIgnoreCase(AConfigure.getTTID())) {
            ALog.setUseTlog(false);
            anet.channel.util.ALog.setUseTlog(false);
        }

        // The agoo register and the ACCS client config both use environment index 0, whatever
        // AConfigure's environment is.
        TaobaoRegister.setEnv(application, 0);
        NetworkConfigCenter.setHttpSessionEnable(false);

        AccsClientConfig.a builder = new AccsClientConfig.a()
                .setAppKey(AConfigure.getMTopAppKey())
                .setConfigEnv(0)
                .setTag("default");
        // AccsException is caught around both calls. If AccsClientManager.init throws,
        // TaobaoRegister.register is skipped and the exception is only printed. Register success
        // and failure are only logged.
        try {
            AccsClientManager.init(application, builder.build());
            //SDK初始化
            TaobaoRegister.register(application, "default", AConfigure.getMTopAppKey(), null, AConfigure.getTTID(), new IRegister() {
                @Override
                public void onSuccess(String deviceToken) {
                    ALog.i("ALinkApplicationDelegate", "register onSuccess");
                }

                @Override
                public void onFailure(String errorCode, String errorDesc) {
                    ALog.i("ALinkApplicationDelegate", "register onFailure");

                }
            });
        } catch (AccsException e) {
            e.printStackTrace();
        }

        // The brand-specific push registrar runs only when Build.BRAND matches the literal in the
        // check, ignoring case. On any other brand, only the ACCS registration above applies.
        final String phoneBrand = Build.BRAND;
        final String miAppId = "YOUR_MI_APP_ID";
        final String miAPP_KEY = "YOUR_MI_APP_KEY";
        ALog.d("ALinkApplicationDelegate", "initAgoo start", "phoneBrand", phoneBrand);
        if ("xiaomi".equalsIgnoreCase(phoneBrand)){
            XiaomiPushRegistrar.register(application, miAppId, miAPP_KEY);
        }
    }

    /**
     * Loads the icon font from the asset file named by a string resource and installs it under the
     * font name resource. Calling getTypeface after install lets SpannedBuilder receive that same
     * font. No exception is caught here, so a font loading failure stops initModules.
     */
    private void initFonts() {
        AssetManager assetManager = this.application.getAssets();
        String iconFontName = this.application.getString(ResourceIds.StringIds.font_name_alink_iconfont);
        String iconFontFile = this.application.getString(ResourceIds.StringIds.font_file_alink_iconfont);
        TypefaceManager.install(iconFontName, Typeface.createFromAsset(assetManager, iconFontFile));
        // Sets the default font configuration to read font paths from the fontPath attribute.
        FontConfig.initDefault(new FontConfig.Builder().setFontAttrId(ResourceIds.Attr.fontPath).build());
        SpannedBuilder.setIconFontTypeface(TypefaceManager.getTypeface(iconFontName));
    }

    /**
     * Registers two separate callbacks on the application. One drives status events and network
     * blocking; the other records page switches for the log.
     */
    private void registerActivityCallbacks() {
        // activity life cycle notifier
        this.application.registerActivityLifecycleCallbacks(new ActivityLifecycleWatcher());
        // page switches for the log
        this.application.registerActivityLifecycleCallbacks(new ActivityPageTracker());
    }

    /**
     * Raises the image log's minimum level and binds ImageLoader3 to the application instance. The
     * disk cache size is 30 * 1024 * 1024 = 31,457,280 bytes.
     */
    private void initImageCache() {
        ImageLog.setMinLevel(5);
        ImageLoader3.instance().with(AlinkApplication.getInstance());
        ImageLoader3.instance().diskCacheBuilder().with(new ImageDiskCache())
                .maxSize(17, 30 * 1024 * 1024);
    }

    private void initAppSdk() {
        AppSdkInitializer.initYWSDK(this.application);
    }

    /**
     * Sends a getAlinkTime request. Both callbacks are empty, so nothing is done with the response
     * here. needUISafety returns false, so the request is not tied to a UI.
     */
    private void requestAlinkTime() {
        ALinkBusiness business = new ALinkBusiness();
        business.setListener(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        business.request(new ALinkRequest("getAlinkTime"));
    }

    /**
     * Runs on a background task. It creates the BundleManager instance, then sets
     * BundleManagerConfig from AConfigure, with the React Native version fixed at "3.0.0".
     */
    private void initBundleManager() {
        AlinkApplication app = this.application;
        BundleManager.instance(app);
        BundleManagerConfig.enable = AConfigure.isOfflinePackageEnable();
        BundleManagerConfig.h5Env = AConfigure.getH5Env();
        BundleManagerConfig.debuggable = AConfigure.debugble();
        BundleManagerConfig.rnVersion = "3.0.0";
        final SimpleConfigManager configManager = SimpleConfigManager.getInstance(app);
        DeviceBusiness business = new DeviceBusiness();
        // Each change to the device list tells SimpleConfigManager to reload. startWatching(2)
        // begins the watch.
        business.setDeviceListListener(
                new DeviceBusiness.IDeviceListListener() {
                    @Override
                    public void onDeviceListChanged(List<DeviceData> deviceDatas) {
                        configManager.onDeviceChanged();
                    }
                }
                , false);
        business.startWatching(2);

        //切前台后，再检测一次
        new ActivityLifeCycleTools().setup(this.application, new ActivityLifeCycleTools.IListener() {
            @Override
            public void onDisappear() {

            }

            @Override
            public void onAppear() {
                configManager.onBackToFront();
            }
        });
        // Passes the same "3.0.0" build version as rnVersion and "1" as the OS version.
        initRouter(app, AConfigure.getH5Env(), "3.0.0", "1");

    }

    /**
     * The add-device and QR-code plugins call setupPlugin before they are registered under their
     * names. The Taobao login scan plugin is registered without that call.
     */
    private void registerQrPlugins() {
        AddDeviceScanPlugin addDeviceScanPlugin = new AddDeviceScanPlugin();
        addDeviceScanPlugin.setupPlugin();
        ScanDispatcher.getInstance().registerPlugin("AddDeviceScanPlugin", addDeviceScanPlugin);

        ScanQRCodePlugin scanQRCodePlugin = new ScanQRCodePlugin();
        scanQRCodePlugin.setupPlugin();
        ScanDispatcher.getInstance().registerPlugin("NewQRCodePlugin", scanQRCodePlugin);

        ScanDispatcher.getInstance().registerPlugin("TaoLoginQRScanPlugin", new TaoLoginQrScanPlugin());
    }

    /**
     * Sets H5Config before adding the web view filter and before PluginRegistrar sets up plugins,
     * so both see the final debug flag, environment and version.
     */
    private void initEventsAndPlugins() {
        //init h5 env
        H5Config.debugEnabled = AConfigure.debugble();
        H5Config.h5Env = AConfigure.getH5Env();
        H5Config.appVersion = AConfigure.getAppVersion();
        //event listener
        WVEventService.getInstance().addEventListener(new H5WebViewFilter());

        new PluginRegistrar().setupPlugins();
    }

    /**
     * Configures the React Native runtime: environment, API version 1, business packages, a cache
     * adapter over BundleManager, tracking, launch options, two instance pools and the react route
     * handler.
     */
    private void initH5Bundle() {
        //init h5 plugins
        RnEnvironment.environment = AConfigure.getH5Env();
        RnEnvironment.apiVersion = 1;
        String launchOptionsEnv = "release";
        String launchOptionsEnvV2 = "production";
        String h5Env = null;
        // Picks the two launch option labels from the Mtop environment. Online and any unlisted
        // value keep "release" and "production". For example, PreRelease gives "pre" for the first
        // factory and "test" for the V2 factory.
        switch (AConfigure.getMTopEnv()) {
            case Daily:
                launchOptionsEnv = "daily";
                launchOptionsEnvV2 = "development";
                break;
            case Sandbox:
                launchOptionsEnv = "sandbox";
                launchOptionsEnvV2 = "development";
                break;
            case PreRelease:
                launchOptionsEnv = "pre";
                launchOptionsEnvV2 = "test";
                break;
        }
        RnEnvironment.addBizPackage(new BoneReactPackage2());
        RnEnvironment.addBizPackage(new HybridReactPackage());
        // Adapts BundleManager to the RN Cache interface. File paths are returned directly. Async
        // file and plugin detail results are passed to the caller's callback once BundleManager
        // reports them.
        Cache cache = new Cache() {
            @Override
            public String getCacheFile(Context context, String bundleId) {
                return BundleManager.instance(context).getFilePath(bundleId);
            }

            @Override
            public void getCacheFileAsync(Context context, String bundleId, String fileName, final CacheCallback callback) {
                BundleManager.instance(context).getAsync(bundleId, fileName, new IResultListener() {
                    @Override
                    public void onResult(String s) {
                        callback.onFileReady(s);
                    }
                });
            }

            @Override
            public void getPluginDetailAsync(Context context, String bundleId, final CachePluginDetailCallback callback) {
                BundleManager.instance(context).getBundleInfo(bundleId, new IResultListener() {
                    @Override
                    public void onResult(String s) {
                        callback.onDetailReady(s);
                    }
                });
            }

            @Override
            public void getPluginConfigAsync(Context context, String bundleId, String fileName, final CachePluginConfigCallback callback) {
            }

        };
        RnEnvironment.setCache(cache);
        // Sends RN tracking data through the default UT tracker.
        RnEnvironment.setUserTracker(new IUserTracker() {
            @Override
            public void send(Map<String, String> data) {
                UTAnalytics.getInstance().getDefaultTracker().send(data);
            }
        });
        RnEnvironment.setLaunchOptionsFactory(this.application, AConfigure.getMTopAppKey(), RnEnvironment.environment, launchOptionsEnv);
        RnEnvironment.setLaunchOptionsFactoryV2(this.application, RnEnvironment.environment, launchOptionsEnvV2);
        h5Env = AConfigure.getH5Env();
        // Release bundle URL by default. An H5 environment of "test" or "alpha" (case ignored) is
        // placed into the path as given; for example, "alpha" gives
        // .../aic/h5/alpha/bone-base/base.android.js, and "TEST" keeps its upper case in the path.
        String bundleUrl = "https://gaic.alicdn.com/aic/h5/release/bone-base/base.android.js";
        if ("test".equalsIgnoreCase(h5Env) || "alpha".equalsIgnoreCase(h5Env)) {
            bundleUrl = String.format(Locale.ENGLISH, "https://gaic.alicdn.com/aic/h5/%s/bone-base/base.android.js",
                    h5Env);
        }
        // A final copy so the anonymous configuration below can capture it.
        final String bundleOfflineUrl = bundleUrl;
        // Pool settings for the first instance pool: at least one and at most three "Bone"
        // instances, with pre-rendering and reuse turned on.
        com.aliyun.alink.alirn.preload.PreloadConfiguration configuration =
                new com.aliyun.alink.alirn.preload.PreloadConfiguration() {

                    @Override
                    public int getMinInstanceNumber() {
                        return 1;
                    }

                    @Override
                    public int getMaxInstanceNumber() {
                        return 3;
                    }

                    @Override
                    public String getBundleUrl() {
                        return bundleOfflineUrl;
                    }

                    @Override
                    public String getModuleName() {
                        return "Bone";
                    }

                    @Override
                    public boolean isPreRenderEnable() {
                        return true;
                    }

                    @Override
                    public boolean isReuseEnable() {
                        return true;
                    }
                };
        ReactInstancePool.getInstance().initialize(AlinkApplicationDelegate.this.application, configuration);

        // Loads the "bone-alink-rn" SDK description from BundleManager. An empty or null result
        // reaches the callback as a null SDKInfo. Otherwise fastjson parses it into SDKInfo. The
        // two methods differ only in the version argument they pass.
        SDKProvider sdkProvider = new SDKProvider() {
            @Override
            public void getDefaultSDK(final SDKCallback callback) {
                BundleManager.instance(application).getSDKInfo("bone-alink-rn", "", new IResultListener() {
                    @Override
                    public void onResult(String s) {
                        SDKInfo sdkInfo = null;
                        if (!TextUtils.isEmpty(s)) {
                            sdkInfo = JSON.parseObject(s, SDKInfo.class);
                            ALog.i("getDefaultSDK", "getSDKinfo info = " + sdkInfo);
                        }
                        callback.onSDKReady(sdkInfo);
                    }
                });
            }

            @Override
            public void getSDK(String version, final SDKCallback callback) {
                BundleManager.instance(AlinkApplicationDelegate.this.application).getSDKInfo("bone-alink-rn", version, new IResultListener() {
                    @Override
                    public void onResult(String s) {
                        SDKInfo sdkInfo = null;
                        if (!TextUtils.isEmpty(s)) {
                            sdkInfo = JSON.parseObject(s, SDKInfo.class);
                            ALog.i("getSDK", "getSDKinfo info = " + sdkInfo);
                        }
                        callback.onSDKReady(sdkInfo);
                    }
                });
            }
        };
        // The V2 pool uses the same "Bone" module name as the first pool and gets its SDK
        // information from the provider above.
        ReactInstanceManagerWrapperPool.getInstance().initialize(AlinkApplicationDelegate.this.application,
                new com.aliyun.alink.alirn.preloadV2.PreloadConfiguration() {

                    @Override
                    public int getInstanceNumber() {
                        return 0;
                    }

                    @Override
                    public SDKProvider getSDKProvider() {
                        return sdkProvider;
                    }

                    @Override
                    public String getModuleName() {
                        return "Bone";
                    }
                });
        // Gives icon-font shadow nodes the font family from string resources.
        IconFontShadowNode.setFontFamilyForIconFont(this.application.getString(ResourceIds.StringIds.fontfamily_alink));

        //rct route
        List<String> rctHost = new ArrayList<>(2);
        rctHost.add("http://aliyun.iot.aep.demo/page/react");
        rctHost.add("https://aliyun.iot.aep.demo/page/react");
        Router.getInstance().registerModuleUrlHandler(rctHost, new NavigationUrlHandler());
    }

    /**
     * Maps the names used by the Bone bridge to plugin classes. Bridge debugging is set to false
     * in every build.
     */
    private void registerBonePlugins() {
        BoneBridgeConfig.debuggable = false;
        BonePluginRegistry.register("BoneRequest", BoneRequestPlugin.class);
        BonePluginRegistry.register("BoneSystem", BoneSystemPlugin.class);
        BonePluginRegistry.register("BoneDeviceWatcher", DeviceWatcher.class);
        BonePluginRegistry.register("BoneApp", BoneAppPlugin.class);
        BonePluginRegistry.register("BoneUserTrack", TrackingBridge.class);
        BonePluginRegistry.register("BoneUserAccount", LoginBridge.class);
        BonePluginRegistry.register("SmurfsRNBridge", BleBridge.class);
        BonePluginRegistry.register("BoneRCTRouter", PageOpener.class);
        BonePluginRegistry.register("BoneCamera", CameraBridge.class);
        BonePluginRegistry.register("BoneShare", ShareHandler2.class);
        BonePluginRegistry.register("BoneQRCode", QrScanner.class);
        BonePluginRegistry.register("BoneOSS", OssUploader.class);
    }

    /**
     * ARouter and RouterConfig get the same environment, build version and OS version.
     * RouterConfig also gets the platform "android" and AlinkConfig.userId, so initAlinkConfig
     * must have run first.
     */
    private void initRouter(Context context, String env, String buildVersion, String osVersion) {
        ARouter.init(context, env, buildVersion, osVersion);
        RouterConfig.init(context, osVersion, "android", AlinkConfig.userId, env, buildVersion);
    }

    /**
     * Turns platform lifecycle callbacks into AActivityStatusEvents for AActivity instances; other
     * activities are only logged. Start and stop of every activity also control WsfNetClient
     * blocking through a delayed message.
     */
    static class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        private static String tag = "ALinkApplicationDelegate_ActivityLifecycleWatcher";
        /**
         * Its handler runs on the main looper, so the delayed block check runs on the UI thread.
         */
        private BackgroundHandler handler = new BackgroundHandler();

        private ActivityLifecycleWatcher() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ALog.d(tag, "onActivityCreated()");
            if (activity instanceof AActivity) {
                AlinkApplication.postEvent((AActivity)activity, new AActivityStatusEvent(AActivityStatusEvent.Status.Created));
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ALog.d(tag, "onActivityDestroyed()");
            if (activity instanceof AActivity) {
                AlinkApplication.postEvent((AActivity)activity, new AActivityStatusEvent(AActivityStatusEvent.Status.Destroyed));
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            ALog.d(tag, "onActivityStarted()");
            if (activity instanceof AActivity) {
                AlinkApplication.postEvent((AActivity)activity, new AActivityStatusEvent(AActivityStatusEvent.Status.Started));
            }
            // Runs for every activity start, including moves between screens inside the app. It
            // cancels any pending block and unblocks the client.
            onForeground();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            ALog.d(tag, "onActivityStopped()");
            if (activity instanceof AActivity) {
                AlinkApplication.postEvent((AActivity)activity, new AActivityStatusEvent(AActivityStatusEvent.Status.Stoped));
            }
            // Each stop posts a delayed block message. Whether the app is really in the background
            // is only checked when that message fires.
            onBackground();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ALog.d(tag, "onActivityResumed()");
            if (activity instanceof AActivity) {
                AlinkApplication.postEvent((AActivity)activity, new AActivityStatusEvent(AActivityStatusEvent.Status.Resumed));
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            ALog.d(tag, "onActivityPaused()");
            if (activity instanceof AActivity) {
                AlinkApplication.postEvent((AActivity)activity, new AActivityStatusEvent(AActivityStatusEvent.Status.Paused));
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            ALog.d(tag, "onActivitySaveInstanceState()");
        }


        /**
         * 应用回到前台时,取消延迟block并解除block
         */
        private void onForeground() {
            // Removes every pending block message, then unblocks the client whether or not it was
            // blocked.
            if (handler != null) {
                handler.removeMessages(BackgroundHandler.MSG_BLOCK_BACKGROUND);
            }
            WsfNetClient.getInstance().block(false);
        }

        /**
         * 进入后台，通知front做block
         */
        private void onBackground() {
            //enter background, send a delay message to block background
            Message message = obtainMessage(BackgroundHandler.MSG_BLOCK_BACKGROUND);
            // Waits BLOCK_BACKGROUND_DELAY, which is 180,000 ms, before the block is checked.
            sendMessageDelayed(message, BackgroundHandler.BLOCK_BACKGROUND_DELAY);
        }

        public void sendMessageDelayed(Message message, long delay) {
            if (handler != null) {
                handler.sendMessageDelayed(message, delay);
            }
        }

        /**
         * Uses the handler's message pool when there is a handler, and a plain Message with the
         * same what otherwise.
         */
        public Message obtainMessage(int what) {
            Message message;
            if (handler == null) {
                message = new Message();
                message.what = what;
            } else {
                message = handler.obtainMessage(what);
            }
            return message;
        }

        class BackgroundHandler extends Handler {
            final static int MSG_UNBLOCK_BACKGROUND = 0x1001;
            final static int MSG_BLOCK_BACKGROUND = 0x1002;

            /**
             * 3 * 60 * 1000 = 180,000 ms, which is three minutes.
             */
            final static long BLOCK_BACKGROUND_DELAY = 3 * 60 * 1000;

            public BackgroundHandler() {
                super(Looper.getMainLooper());
            }

            @Override
            public void handleMessage(Message msg){
                switch (msg.what) {
                    case BackgroundHandler.MSG_BLOCK_BACKGROUND:
                        // The app is checked again when the message fires. For example, when
                        // screen A hands over to screen B, B's start can come before A's stop, so
                        // A's stop still posts a block. Three minutes later ThreadUtils reports
                        // the app in the foreground, so the client is not blocked.
                        if (!WsfNetClient.getInstance().isBlocked() && ThreadUtils.isAppBroughtToBackgroundByTask(AlinkApplication.getInstance())) {
                            WsfNetClient.getInstance().block(true);
                        }
                        break;
                    case BackgroundHandler.MSG_UNBLOCK_BACKGROUND:
                        // The reverse check: unblock only when the client is blocked and the app
                        // is no longer in the background.
                        if (WsfNetClient.getInstance().isBlocked() && !ThreadUtils.isAppBroughtToBackgroundByTask(AlinkApplication.getInstance())) {
                            WsfNetClient.getInstance().block(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Gives UT its settings: app version, the TTID as the channel, request signing with the Mtop
     * app key, logging only in debuggable builds, no custom crash listener, and the UT crash
     * handler left on.
     */
    static class UtApplicationProvider implements IUTApplication {

        private UtApplicationProvider() {
        }

        @Override
        public String getUTAppVersion() {
            return AConfigure.getAppVersion();
        }

        @Override
        public String getUTChannel() {
            return AConfigure.getTTID();
        }

        @Override
        public IUTRequestAuthentication getUTRequestAuthInstance() {
            return new UTSecuritySDKRequestAuthentication(AConfigure.getMTopAppKey());
        }

        @Override
        public boolean isUTLogEnable() {
            return AConfigure.debugble();
        }

        @Override
        public boolean isAliyunOsSystem() {
            return false;
        }

        @Override
        public IUTCrashCaughtListner getUTCrashCraughtListener() {
            return null;
        }

        @Override
        public boolean isUTCrashHandlerDisable() {
            return false;
        }
    }

    static class NavigationUrlHandler extends AbstractUrlHandler {
        private NavigationUrlHandler() {
        }

        @Override
        public void onUrlHandle(Context context, String url, Bundle arguments, boolean requestForResult,
                                int requestCode) {
            // If parsing throws, the error is printed and uri stays null, so no intent is sent.
            Uri uri = null;
            try {
                uri = Uri.parse(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri != null) {
                // The intent goes out with this action and the DEFAULT category. The URL is parsed
                // again for the data, and the arguments are copied as extras when present.
                Intent intent = new Intent("com.aliyun.iot.aep.demo.action.navigation");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(url));
                if (arguments != null) {
                    intent.putExtras(arguments);
                }
                // A result is requested only when the caller asks for one and the context is an
                // Activity. With an application context and requestForResult true, a plain
                // startActivity runs and requestCode is ignored.
                if (requestForResult && context instanceof Activity) {
                    ((Activity)context).startActivityForResult(intent, requestCode);
                } else {
                    // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        }
    }
    /**
     * Turns app appear and disappear into LifeCycleChangedEvents broadcast through
     * AlinkApplication, with isAppear set to match.
     */
    static class LifeCycleEventNotifier implements ActivityLifeCycleTools.IListener {

        private LifeCycleEventNotifier() {
        }

        @Override
        public void onDisappear() {
            LifeCycleChangedEvent event = new LifeCycleChangedEvent();
            event.isAppear = false;
            AlinkApplication.postBroadcastEvent(event);
        }

        @Override
        public void onAppear() {
            LifeCycleChangedEvent event = new LifeCycleChangedEvent();
            event.isAppear = true;
            AlinkApplication.postBroadcastEvent(event);
        }
    }

    /**
     * Handles every login state change. A non-empty map is broadcast as a UserInfoChangedEvent
     * before the switch runs. Any action not listed in the switch gets only the log and that
     * event.
     */
    public static class LoginStateListener implements ILoginListener {
        private LoginStateListener() {
        }

        @Override
        public void onLoginChange(LoginAction action, Map<String, Object> map) {
            ALog.d("ALinkApplicationDelegate_LoginListener", "onLoginChange(): action: " + action);
            if (map != null && map.size() > 0) {
                AlinkApplication.postBroadcastEvent(new UserInfoChangedEvent(map));
            }
            Context context = AlinkApplication.getInstance().getApplicationContext();
            switch (action) {
                case NOTIFY_LOGIN_SUCCESS:
                    // Final so the alias callback can capture userId. The session registered here
                    // is what Mtop uses to sign later requests.
                    final String sessionId = Login.getSid();
                    final String userId = Login.getUserId();
                    String userNick = Login.getNick();
                    Mtop.instance(context).registerSessionInfo(sessionId, userId);
                    // After the Mtop session is registered, the user is logged into Alink, UT
                    // analytics gets the nick and user id, and the push alias is bound to the user
                    // id.
                    LoginBusiness.loginAlink();
                    //更新user track
                    UTAnalytics.getInstance().updateUserAccount(userNick, userId);

                    // 绑定别名.
                    TaobaoRegister.setAlias(AlinkApplication.getInstance(), userId, new ICallback(){
                        @Override
                        public void onSuccess() {
                            ALog.i("TaobaoRegister", "setAlias onSuccess userId=" + userId);
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            ALog.i("TaobaoRegister", "setAlias onFailure s=" + s);
                        }
                    });
                    //登录状态变更，清除rn缓存
                    ReactInstancePool.getInstance().clearInstances();
                    break;
                // Cancel, failure and logout are handled the same way: the Mtop session ends, the
                // UT account is cleared, the push alias is removed and the cached React instances
                // are dropped.
                case NOTIFY_LOGIN_CANCEL:
                case NOTIFY_LOGIN_FAILED:
                case NOTIFY_LOGOUT:
                    Mtop.instance(context).logout();

                    UTAnalytics.getInstance().updateUserAccount("", "");
                    TaobaoRegister.removeAlias(AlinkApplication.getInstance(), new ICallback() {
                        @Override
                        public void onSuccess() {
                            ALog.i("TaobaoRegister", "removeAlias onSuccess");
                        }

                        @Override
                        public void onFailure(String s, String s1) {
                            ALog.i("TaobaoRegister", "removeAlias onFailure s=" + s);
                        }
                    });

                    //登录状态变更，清除rn缓存
                    ReactInstancePool.getInstance().clearInstances();

                    // Clears the cached home group fields, so nothing from the previous account
                    // stays in them after logout or a failed login.
                    HomeGroupStore.locationName = null;
                    HomeGroupStore.groupId = null;
                    HomeGroupStore.ownerId = null;
                    HomeGroupStore.locationImage = null;
                    HomeGroupStore.groupList = null;

                    break;
            }
        }
    }
}
