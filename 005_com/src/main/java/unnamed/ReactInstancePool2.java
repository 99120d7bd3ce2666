/*
 * Keeps a singleton pool of prewarmed ReactInstanceManagerWrapper objects. initialize must run
 * first; every other entry point logs and returns early until it succeeds. initialize checks the
 * configuration, creates the factory and may start one prewarm build. The synchronous lookup takes
 * an alive wrapper that can load the module and may start a refill. The async lookup falls back to
 * building a wrapper for the caller, and queues the request if the factory is busy.
 * InstanceCallback receives every build result: it puts the wrapper in the pool or hands it to its
 * listener, then starts the next queued request or tops the pool back up to the configured count.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.alink.alirn.preloadV2.PreloadConfiguration;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKProvider;
import com.aliyun.alink.sdk.alirn.AlirnListener;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 管理和维护React Native实例池，初始化由配置外部注入，配置决定预热的最大数目。
 * 请求获取React Native实例时，如果存在预热实例，立即返回；如果不存在，触发创建，结果通过callback返回。
 */
public class ReactInstancePool2 {
    /**
     * All log lines from the pool and its callbacks use this tag.
     */
    private static final String TAG = "ReactInstanceManagerWrapperPoolV2";

    /**
     * Created on the first call to getInstance().
     */
    private static ReactInstancePool2 instance;

    /**
     * Set only by a successful initialize; before that it is null, which is why the other methods
     * check initialized first.
     */
    PreloadConfiguration configuration;
    /**
     * Builds wrappers; its isBuilding() flag decides whether a new request starts a build or waits
     * in pendingRequests.
     */
    ReactInstanceWrapperFactoryV2 instanceCreator;
    Context context;

    boolean enabled = false;
    /**
     * Once true, any further initialize call is rejected, so the configuration cannot be replaced.
     */
    boolean initialized = false;
    /**
     * Uptime in milliseconds of the last onTrimMemory call, taken from SystemClock.uptimeMillis.
     */
    long lastTrimTime = 0l;

    /**
     * Prewarmed wrappers not yet claimed by a request; they are added only by callbacks that have
     * no listener.
     */
    List<ReactInstanceManagerWrapper> readyInstances = new LinkedList<>();
    /**
     * FIFO queue of async requests that arrived while a build was running; the head is started
     * after each completed build, whether it succeeded or failed.
     */
    List<InstanceCallback> pendingRequests = new LinkedList<>();

    public static ReactInstancePool2 getInstance() {
        if (instance == null) {
            instance = new ReactInstancePool2();
        }
        return instance;
    }

    /**
     * Convenience overload: it initializes the shared instance from getInstance() with one
     * prewarmed instance, module name "Bone" and the given SDK provider.
     */
    public void initialize(final Application application, final SDKProvider sdkProvider) {
        PreloadConfiguration config = new PreloadConfiguration() {
            @Override
            public int getInstanceNumber() {
                return 1;
            }

            @Override
            public SDKProvider getSDKProvider() {
                return sdkProvider;
            }

            @Override
            public String getModuleName() {
                return "Bone";
            }
        };
        getInstance().initialize(application, config);
    }

    /**
     * Each check logs and returns without setting initialized, so a later call with a valid
     * configuration can still succeed. For example, an instance number of 4 is rejected, while 0
     * is accepted but prewarms nothing.
     */
    public void initialize(Application application, PreloadConfiguration configuration) {
        if (initialized) {
            BoneLogger.e(TAG, "has initialized react instance pool");
            return;
        }

        if (configuration == null) {
            BoneLogger.e(TAG, "initialize with empty configuration");
            return;
        }

        if (configuration.getSDKProvider() == null) {
            BoneLogger.e(TAG, "initialize with empty sdk provider");
            return;
        }

        if (TextUtils.isEmpty(configuration.getModuleName())) {
            BoneLogger.e(TAG, "initialize with empty moduleName");
            return;
        }

        if (configuration.getInstanceNumber() < 0 || configuration.getInstanceNumber() > 3) {
            BoneLogger.e(TAG, "initialize with invalid active instance number");
            return;
        }

        // The flags are set only after every check has passed.
        initialized = true;
        enabled = true;
        context = application;
        this.configuration = configuration;
        instanceCreator = new ReactInstanceWrapperFactoryV2(context, this.configuration);

        // Only one build starts here even for counts of 2 or 3; InstanceCallback.onSuccess chains
        // further builds. With a count of 2: the first result is added (size 1, below 2), so a
        // second build starts, and after that result the size is 2 and building stops.
        if (configuration.getInstanceNumber() > 0) {
            // A null module name and a callback without a listener mark the result as a pool
            // instance.
            instanceCreator.startBuild(null, configuration.getSDKProvider(), new InstanceCallback());
        }
    }

    public boolean isEnable() {
        return enabled;
    }

    /**
     * 【注意】调用该方法时，会同时触发Active实例的创建以弥补已经获得的实例
     *
     * @param moduleName 模块名称
     * @return 本地存在匹配的预热实例，立即返回
     */
    public ReactInstanceManagerWrapper getReactInstanceManagerWrapper(String moduleName) {
        // This asserts the UI thread. The InstanceCallback methods assert the same thread, so
        // readyInstances is read and changed from one thread.
        UiThreadUtil.assertOnUiThread();
        ReactInstanceManagerWrapper ret = null;

        BoneLogger.d(TAG, "getReactInstanceManagerWrapper enter:");

        if (!initialized) {
            BoneLogger.e(TAG, "ReactInstanceManagerWrapper can not be invoke, initialize first");
            return null;
        }
        if (readyInstances != null && !readyInstances.isEmpty()) {
            Iterator<ReactInstanceManagerWrapper> iterator = readyInstances.iterator();
            while (iterator.hasNext()) {
                ReactInstanceManagerWrapper wrapper = iterator.next();

                // Dead wrappers are removed as the scan passes them; those after the matching
                // wrapper are left until a later scan.
                if (!wrapper.isAlive()) {
                    BoneLogger.e(TAG, "find destroyed react instance manager wrapper");
                    iterator.remove();
                    continue;
                }

                // The first alive wrapper that can load the module is removed, so it is never
                // handed out twice.
                if (wrapper.canLoad(moduleName)) {
                    iterator.remove();
                    ret = wrapper;
                    break;
                }
            }
            // 用掉了一个实例，需要立即补足实例
            if (ret != null
                    && readyInstances.size() < configuration.getInstanceNumber()
                    && !instanceCreator.isBuilding()) {
                // A refill starts only if a wrapper was taken, the pool is below target and the
                // factory is idle. For example, with a target of 1, taking the only wrapper leaves
                // 0, so a build starts. If the factory is busy, that build's callback chain tops
                // up the pool instead.
                instanceCreator.startBuild(null, configuration.getSDKProvider(), new InstanceCallback());
            }
        }

        BoneLogger.d(TAG, String.format(Locale.ENGLISH, "getReactInstanceManagerWrapper return %s",
                ret == null ? "null" : "instance"));
        // Returns null when the pool is not initialized, is empty, or holds no alive wrapper that
        // can load moduleName.
        return ret;
    }

    /**
     * 没有检测到可用的可复用实例，则直接尝试创建
     */
    public void getReactInstanceManagerWrapperAsync(String moduleName, AlirnListener listener) {
        if (!initialized) {
            BoneLogger.e(TAG, "getReactInstanceManagerWrapperAsync can not be invoke, initialize first");
            return;
        }

        if (listener == null) {
            BoneLogger.e(TAG, "OnReactInstanceReadyListener can not be null");
            return;
        }

        BoneLogger.d(TAG, "getReactInstanceManagerWrapperAsync enter:");

        // The pool is tried first, so this path also goes through the UI-thread assertion and the
        // refill logic.
        ReactInstanceManagerWrapper ret = getReactInstanceManagerWrapper(moduleName);

        if (ret != null) {
            try {
                // Exceptions thrown by the listener are caught and logged, so they do not reach
                // the caller.
                listener.onSuccess(ret);
            } catch (Exception e) {
                BoneLogger.e(TAG, "exception happen in OnReactInstanceReadyListener.onReady");
                e.printStackTrace();
            }
        } else {
            // Setting a listener sends the build result straight to this caller instead of into
            // readyInstances.
            InstanceCallback callback = new InstanceCallback();
            callback.moduleName = moduleName;
            callback.listener = listener;

            if (!instanceCreator.isBuilding()) {
                instanceCreator.startBuild(moduleName, configuration.getSDKProvider(), callback);
            } else {
                // A queued request starts only when the current build reports success or error.
                pendingRequests.add(callback);
                BoneLogger.d(TAG, "waiting building");
            }
        }
    }

    /**
     * Only the time is recorded; the trim level is not used.
     */
    public void onTrimMemory(int level) {
        if (!initialized) {
            BoneLogger.e(TAG, "recycle can not be invoke, initialize first");
            return;
        }

        UiThreadUtil.assertOnUiThread();
        recordTrimTime();
    }

    public void clearInstances() {
        if (!initialized) {
            BoneLogger.e(TAG, "recycle can not be invoke, initialize first");
            return;
        }

        UiThreadUtil.assertOnUiThread();
    }

    private void recordTrimTime() {
        lastTrimTime = SystemClock.uptimeMillis();
    }

    /**
     * One callback is created per build. A null listener means a prewarm build for the pool; a
     * non-null listener means a build for a specific request.
     */
    class InstanceCallback implements AlirnListener {
        AlirnListener listener;
        String moduleName;

        @Override
        public void onSuccess(ReactInstanceManagerWrapper instance) {
            UiThreadUtil.assertOnUiThread();
            BoneLogger.d(TAG, "create react instance success");
            // Pool builds store the wrapper; request builds pass it to the waiting listener, and
            // listener exceptions are swallowed after logging.
            if (listener == null) {
                readyInstances.add(instance);
            } else {
                try {
                    listener.onSuccess(instance);
                } catch (Exception e) {
                    BoneLogger.e(TAG, "exception happen in OnReactInstanceReadyListener.onReady");
                    e.printStackTrace();
                }
            }

            // Queued requests come before refilling the pool. For example, with a target of 1, an
            // empty pool and one queued request, the request is built first, and its own onSuccess
            // then finds the queue empty and the pool at 0, so it starts the refill.
            if (!pendingRequests.isEmpty()) {
                InstanceCallback callback = pendingRequests.remove(0);
                instanceCreator.startBuild(callback.moduleName, configuration.getSDKProvider(), callback);
            } else if (readyInstances.size() < configuration.getInstanceNumber()) {
                instanceCreator.startBuild(null, configuration.getSDKProvider(), new InstanceCallback());
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage, Exception e) {
            UiThreadUtil.assertOnUiThread();
            BoneLogger.e(TAG, "create react instance failed caused by " + errorCode + ", detail:" + errorMessage);

            // Only error code 2 is reported through CrashReporter; the message is empty when no
            // exception came with the error.
            if (2 == errorCode) {
                BoneAnalytics analytics = BoneAnalytics.create();
                final Map<String, String> params = new HashMap<>(2);
                params.put("message", e == null ? "" : e.getMessage());
                params.put("stack", ExceptionStackFormatter.format(e));
                analytics.putAll(params);
                CrashReporter.report(analytics);
            }

            // A prewarm build has no listener, so its failure is only logged.
            if (listener != null) {
                try {
                    listener.onError(errorCode, errorMessage, e);
                } catch (Exception e1) {
                    BoneLogger.e(TAG, "exception happen in OnReactInstanceReadyListener.onFailed");
                    e1.printStackTrace();
                }
            }

            // After an error, only a queued request is started and the pool is not topped up here.
            // Refilling waits for the next successful build or for a synchronous lookup that takes
            // a wrapper.
            if (!pendingRequests.isEmpty()) {
                InstanceCallback callback = pendingRequests.remove(0);
                instanceCreator.startBuild(callback.moduleName, configuration.getSDKProvider(), callback);
            }
        }
    }
}
