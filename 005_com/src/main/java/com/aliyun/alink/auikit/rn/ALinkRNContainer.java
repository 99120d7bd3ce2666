package com.aliyun.alink.auikit.rn;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.aliyun.alink.R;
import com.aliyun.alink.alirn.RNContainer;
import com.aliyun.alink.alirn.cache.Cache;
import com.aliyun.alink.alirn.cache.CacheHolder;
import com.aliyun.alink.alirn.rnpackage.alirnpackage.viewmanagers.image.MemoryOptimizedReactImageView;
import com.aliyun.alink.awidget.loadview.ALoadView;
import com.aliyun.alink.utils.url.URL;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.devsupport.DevServerHelper;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.pnf.dex2jar0;

import java.util.Locale;
import java.util.Map;

import unnamed.BizPackageManager;
import unnamed.BundleUrlProvider;
import unnamed.ClassRefAnchor;
import unnamed.NativeBundleHolder;
import unnamed.PerformanceEventBuilder;
import unnamed.RNConfig;
import unnamed.RnEnvironment;
import unnamed.RetryClickListener;
import unnamed.ThrowableFormatter;
import unnamed.ToastUtils;
import unnamed.TrackingTimer;
import unnamed.VersionComparator;

/**
 * RN页面容器
 */
public class ALinkRNContainer extends RNContainer implements RNContainer.LoadingListener {
    public final String CDN_HOST = "assets.example";
    /**
     * The placeholders are, in order: the environment, host plus path with any .js removed, and
     * the raw query string.
     */
    public final String CDN_HOST_REACT_FORMAT_HTTPS = "https://assets.example/aic/rn/%s/%s.js?%s";
    public final String CDN_HOST_REACT_FORMAT_HTTP = "http://assets.example/aic/rn/%s/%s.js?%s";
    /**
     * Read from RnEnvironment in the constructor; init wraps it in a fresh CacheHolder for this
     * container.
     */
    Cache cacheImpl;

    public ALinkRNContainer(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public ALinkRNContainer(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ALinkRNContainer(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the app's bundle cache (its offline packages), as the app's start sets it
        cacheImpl = RnEnvironment.getCacheHolder().getCache();
        // init must run after cacheImpl is assigned, or the CacheHolder it builds would hold null.
        init();
    }

    void init() {
        Context context = getContext();
        // The application context is cast to Application for RnEnvironment.init; the placeholder
        // drawable is set through a static call on MemoryOptimizedReactImageView.
        if (context != null && context.getApplicationContext() != null) {
            RnEnvironment.init(((Application) context.getApplicationContext()));
            MemoryOptimizedReactImageView.setMemoryOptimizedDrawable(context.getResources().getDrawable(R.drawable.placeholder));
        }
        setDebuggable(RNConfig.debuggable);
        // Registers this container as its own loading listener, so the callbacks below receive its
        // loading events.
        addLoadingListener(this);
        setBizPackageHolder(new BizPackageManager());
        PerformanceEventBuilder.setEnv(RNConfig.getH5Env());
        CacheHolder rnCacheHolder = new CacheHolder();
        rnCacheHolder.setCache(cacheImpl);
        setCacheHolder(rnCacheHolder);
    }

    /**
     * Every holder passed in, including the one from init, gets the app-wide business package
     * added before the parent stores it.
     */
    @Override
    public void setBizPackageHolder(BizPackageManager bizPackageHolder) {
        // the app's business packages, which its start registers
        bizPackageHolder.addPackage(RnEnvironment.getBizPackageHolder().getBizPackage());
        super.setBizPackageHolder(bizPackageHolder);
    }

    /**
     * 解析react://协议的URL，拼凑出bundle地址后加载bundle
     */
    public void parseAndLoadBundle(String url) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // An empty URL or a scheme other than react (any case) is ignored, and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if ("react".equalsIgnoreCase(uri.getScheme())) {
                String androidVersion = uri.getQueryParameter("androidVer");
                // androidVer is optional. When it is present and VersionComparator.compare returns
                // false for the app version, a toast asks the user to upgrade and loading stops.
                if (!TextUtils.isEmpty(androidVersion)) {
                    //判断版本号，不符合要求的，toast提示一下，不用加载bundle了
                    if (!VersionComparator.compare(RNConfig.appVersion, androidVersion)) {
                        ToastUtils.toastShortMsg(getContext(), "please upgrade apk to version :" + androidVersion);
                        return;
                    }
                }

                //1. 读取环境信息，决定下bundle地址的前缀
                final String env;//服务器存储bundle的环境，例如release表示正式
                // Any H5 environment other than test or alpha, including null, maps to release.
                if ("test".equalsIgnoreCase(RNConfig.getH5Env())) {
                    env = "test";
                } else if ("alpha".equalsIgnoreCase(RNConfig.getH5Env())) {
                    env = "alpha";
                } else {
                    env = "release";
                }

                //2. 解析url上的rctUrl参数，这是个直接下发的地址，如果非空直接用之
                String rctUrl = uri.getQueryParameter("rctUrl");

                //3. 取rawUrl的host/path字段部分，后面拼凑bundle地址时需要使用
                String hostPath = uri.getHost();
                String path = uri.getPath();

                //4. getQuery
                String query = "";
                if (url.indexOf("?") > -1 && url.indexOf("?") < url.length() - 1) {
                    query = url.substring(url.indexOf("?") + 1);
                }

                //5. 拼凑bundle地址
                boolean hasDirectRctUrl = !TextUtils.isEmpty(rctUrl);
                boolean isHostPath_aicCdnPrefix = CDN_HOST.equalsIgnoreCase(hostPath);
                // Order of precedence: the rctUrl parameter first, then a raw URL whose host is
                // the CDN, and otherwise the CDN format.
                if (hasDirectRctUrl) {
                    //包含rctUrl参数，直接使用
                    if (rctUrl.startsWith("react://")) {
                        rctUrl = rctUrl.replace("react://", "http://");
                    }
                    //拼凑query参数
                    if (!TextUtils.isEmpty(query)) {
                        // The appended query still contains rctUrl, androidVer and _akm, and step
                        // 9 removes them later. A '&' is used when rctUrl already has a '?'.
                        rctUrl = rctUrl + (rctUrl.contains("?") ? "&" : "?") + query;
                    }
                } else if (isHostPath_aicCdnPrefix) {
                    if (RNConfig.useHttp) {
                        rctUrl = url.replace("react://", "http://");
                    } else {
                        //直接使用rawUrl，替换为https协议
                        rctUrl = url.replace("react://", "https://");
                    }
                } else {
                    //按CDN格式拼凑rctUrl
                    if (path != null && path.endsWith(".js")) {
                        path = path.substring(0, path.length() - 3);
                    }
                    rctUrl = String.format(Locale.ENGLISH, RNConfig.useHttp ? CDN_HOST_REACT_FORMAT_HTTP : CDN_HOST_REACT_FORMAT_HTTPS, env, hostPath + path, query);
                }

                //拼凑好了bundle地址


                //6. 强制调试环境
                Uri rctUrlUri = Uri.parse(rctUrl);
                boolean forceLocalDebug = false;
                // Port 8081 is the usual React Native packager port and marks a local debug
                // server. It turns off base JS loading and switches the dev bundle URL format in
                // step 10.
                if (8081 == rctUrlUri.getPort()) {
                    forceLocalDebug = true;
                }

                //7. 是否要加载baseJs
                boolean supportBase = !forceLocalDebug;
                String baseJsUrl = "";
                if (supportBase) {
                    //加载baseJs
                    baseJsUrl = new BundleUrlProvider().getBaseJsUrl();
                }


                //8. 提取bundle名字，优先直接取_akm参数给定的值
                String bundleName = "";
                // _akm takes priority. Otherwise the name is the last path segment without its
                // extension, so /aic/rn/release/demo/page.js gives page; if there is no dot after
                // the last slash, the name stays empty.
                if (!TextUtils.isEmpty(rctUrlUri.getQueryParameter("_akm"))) {
                    bundleName = rctUrlUri.getQueryParameter("_akm");
                } else {
                    //取文件名作为bundle名
                    int sepFirst = rctUrlUri.getPath().lastIndexOf("/");
                    int sepLast = rctUrlUri.getPath().lastIndexOf(".");
                    if (sepFirst >= 0 && sepLast >= 0 && sepFirst < sepLast) {
                        bundleName = rctUrlUri.getPath().substring(sepFirst + 1, sepLast);
                    }
                }

                //9. 去掉androidVer、rctUrl和_akm参数
                try {
                    // If the URL cannot be parsed, the error is swallowed and rctUrl keeps its
                    // parameters.
                    URL temp = new URL(rctUrl);
                    temp.removeParameter("androidVer", "rctUrl", "_akm");
                    rctUrl = temp.toString();
                } catch (Exception e) {
                }

                //10.调试环境
                if (forceLocalDebug) {
                    // Set before loadBundle so that this debug load uses the dev server format.
                    DevServerHelper.setBundleUrlFormat("http://%s/%s.bundle?platform=android&dev=%s&hot=%s&framework=true");
                }
                loadBundle(rctUrl, bundleName, supportBase, baseJsUrl, forceLocalDebug);
            }
        }
    }


    @Override
    public void onResume() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // paused comes from the parent class. viewDidAppear is sent only on a resume that follows
        // a pause, and only once a current React context exists.
        if (paused) {
            //通知RN端页面重新可见
            if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
                DeviceEventManagerModule.RCTDeviceEventEmitter emitter = reactInstanceManager.getCurrentReactContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                if (emitter != null) {
                    emitter.emit("viewDidAppear", Arguments.createMap());
                }
            }
        }
        super.onResume();
    }

    @Override
    public void onLowMemory() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        super.onLowMemory();
        // Values are in bytes: used memory is the allocated heap minus free heap, and it is
        // reported with the maximum heap. A null bundleUrl is reported as unKnown.
        Runtime rt = Runtime.getRuntime();
        long maxMem = rt.maxMemory();
        long usedMem = rt.totalMemory() - rt.freeMemory();
        new PerformanceEventBuilder("akrn_low_memory")
                .setBundleUrl(bundleUrl == null ? "unKnown" : bundleUrl)
                .putProperty("maxMemory", maxMem)
                .putProperty("usedMemory", usedMem)
                .buildAndCommit();
    }

    @Override
    public void onBundleDownloadStart(RNContainer container, String url, boolean isBundle, String componentName) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // The content is cleared on the container that is passed in, but the loading view is added
        // to this container.
        container.removeAllViews();
        ALoadView loadView = new ALoadView(getContext());
        loadView.showLoading(R.drawable.load_icon, 0);
        this.addView(loadView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    @Override
    public void onBundleDownloadFailed(final RNContainer container, String url, boolean isBundle, String componentName) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        container.removeAllViews();
        ALoadView loadView = new ALoadView(getContext());
        // The error view offers a retry; RetryClickListener is built with this container and the
        // failed one.
        loadView.showError(R.drawable.load_icon, R.string.load_failed, true,
                R.string.retry, R.drawable.retry_background,
                getResources().getColor(R.color.retry_text));
        //设置label文字颜色
        loadView.setLabelTextColor(getResources().getColor(R.color.label_text));
        //设置重试按钮点击监听器
        loadView.setOnRetryListener(new RetryClickListener(this, container));
        container.addView(loadView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Every error mark from TrackingTimer is copied into the akrn_bundle_error event, and a
        // null url is reported as empty.
        Map<String, String> errorTrack = TrackingTimer.getErrorTrack();
        PerformanceEventBuilder builder = new PerformanceEventBuilder("akrn_bundle_error")
                .setBundleUrl(url == null ? "" : url);
        for (Map.Entry<String, String> entry : errorTrack.entrySet()) {
            builder.putProperty(entry.getKey(), entry.getValue());
        }
        builder.buildAndCommit();
    }


    @Override
    public void onBundleLoadStart(RNContainer container, ReactInstanceManager reactInstanceManager, ReactRootView reactRootView, String bundleURL, String moduleName, Bundle launchOptions) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // launchOptions is written to directly, so it must not be null. startTimeStamp is the
        // begin mark, or the current time when there is no begin mark.
        Long beginTime = TrackingTimer.getTrack("begin");
        launchOptions.putString("version", RNConfig.appVersion);

        launchOptions.putString("rnv", "1.0.0");
        launchOptions.putString("bundleUrl", bundleURL);
        launchOptions.putLong("startTimeStamp", beginTime == null ? System.currentTimeMillis() : beginTime);

        // Stores the bundle URL through NativeBundleHolder before loading continues.
        NativeBundleHolder.setNativeBundleURL(bundleURL);
    }

    @Override
    public void onBundleLoadedEnd(RNContainer container, ReactInstanceManager reactInstanceManager, ReactRootView reactRootView, String bundleUrl, String moduleName) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        // Only the child at index 1 is removed, as the loading view; with fewer than two children
        // nothing is removed.
        if (container.getChildCount() > 1) {
            //移除loading界面
            container.removeViewAt(1);
        }

        // Each missing stage mark is reported as 0 through trackOf, so the report is still sent
        // when a stage was never timed.
        new PerformanceEventBuilder("akrn_performance")
                .setBundleUrl(bundleUrl)
                .putProperty("start", trackOf("begin"))//开始时间
                .putProperty("taskStart", trackOf("task_begin"))//任务开始时间
                .putProperty("baseDownloadBegin", trackOf("base_bundle_download_begin"))//base.bundle.js下载
                .putProperty("baseDownloadEnd", trackOf("base_bundle_download_end"))
                .putProperty("bundleDownloadBegin", trackOf("bundle_download_begin"))//bundle下载
                .putProperty("bundleDownloadEnd", trackOf("bundle_download_end"))
                .putProperty("mergeBegin", trackOf("bundle_merge_begin"))//merge
                .putProperty("mergeEnd", trackOf("bundle_merge_end"))
                .putProperty("contextCreateStart", trackOf("context_create_begin"))//js-context创建
                .putProperty("contextCreateEnd", trackOf("context_create_end"))
                .putProperty("callRegistry", trackOf("context_call_registry"))
                .putProperty("ready", trackOf("end"))
                .buildAndCommit();
    }

    /**
     * Turns a TrackingTimer mark into a long, mapping a missing mark to 0.
     */
    private long trackOf(String key) {
        Long value = TrackingTimer.getTrack(key);
        return value == null ? 0L : value.longValue();
    }

    /**
     * The exception message is passed as it is, even when null. The bundle URL is sent both as a
     * property and as the event URL, and as an empty string when null.
     */
    @Override
    public void onJsInvokeError(RNContainer container, ReactInstanceManager reactInstanceManager, ReactRootView reactRootView, String bundleUrl, String moduleName, Exception e) {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        //上报异常信息
        new PerformanceEventBuilder("akrn_error")
                .putProperty("message", e.getMessage())
                .putProperty("stack", ThrowableFormatter.formatThrowable(e))
                .putProperty("bundleUrl", bundleUrl == null ? "" : bundleUrl)
                .setBundleUrl(bundleUrl == null ? "" : bundleUrl)
                .buildAndCommit();
    }

}
