/*
 * Keeps one shared pool of prebuilt React instance wrappers and hands them out on the UI thread.
 * initialize checks a PreloadConfiguration and, when the target size is positive, starts a build
 * through ReactInstanceWrapperFactory2. getReactInstanceManagerWrapper takes an idle wrapper that
 * is live and version-compatible, then starts a refill. The async variant falls back to a build
 * request, which waits in pendingRequests while the factory is busy. InstanceCreateListener
 * receives each build result, gives it to a waiting caller or adds it to idleWrappers, and then
 * starts the next queued request or refills the pool.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.alink.alirn.preloadV2.PreloadConfiguration;
import com.aliyun.alink.alirn.preloadV2.sdk.SDKProvider;
import com.aliyun.alink.sdk.alirn.ResponseListener;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReactInstanceManagerWrapperPool {
    /**
     * Created lazily by getInstance.
     */
    private static ReactInstanceManagerWrapperPool instance;
    Context context;
    PreloadConfiguration config;
    ReactInstanceWrapperFactory2 creator;
    /**
     * Both flags are set to true by a successful initialize, and nothing in this class clears
     * them.
     */
    boolean enabled = false;
    boolean initialized = false;
    /**
     * SystemClock.uptimeMillis stamp written by onTrimMemory.
     */
    long lastTrimTime = 0;
    /**
     * idleWrappers holds built wrappers that wait for a caller. pendingRequests holds async
     * callers that wait for the factory, and they are served first in, first out.
     */
    List<ReactInstanceWrapper> idleWrappers = new LinkedList<ReactInstanceWrapper>();
    List<InstanceCreateListener> pendingRequests = new LinkedList<>();

    public static ReactInstanceManagerWrapperPool getInstance() {
        if (null == instance) {
            instance = new ReactInstanceManagerWrapperPool();
        }

        return instance;
    }

    /**
     * Builds a configuration with a target of one instance and module name "Bone", then
     * initializes the object that getInstance() returns.
     */
    public void initialize(Application context, final SDKProvider sdkProvider) {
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

        ReactInstanceManagerWrapperPool.getInstance().initialize(context, config);
    }

    /**
     * Rejects a second call, a null configuration, a missing SDK provider, an empty module name
     * and any instance number outside 0..3. Each rejection is logged and leaves the pool
     * uninitialized. With instance number 0 no build starts here, so wrappers come only from async
     * requests.
     */
    public void initialize(Application context, PreloadConfiguration config) {
        if (initialized) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "has initialized react instance pool");
            return;
        }

        if (null == config) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "initialize with empty configuration");
            return;
        }
        if (null == config.getSDKProvider()) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "initialize with empty sdk provider");
            return;
        }
        if (TextUtils.isEmpty(config.getModuleName())) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "initialize with empty moduleName");
            return;
        }

        if (config.getInstanceNumber() < 0 || config.getInstanceNumber() > 3) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "initialize with invalid active instance number");
            return;
        }

        this.initialized = true;
        this.enabled = true;
        this.context = context;
        this.config = config;
        this.creator = new ReactInstanceWrapperFactory2(context, config);

        // The initial build uses the default listener, so its result goes into idleWrappers.
        if (config.getInstanceNumber() > 0) {
            this.creator.triggerBuild(null, config.getSDKProvider(), new InstanceCreateListener());
        }
    }

    public boolean isEnable() {
        return this.enabled;
    }

    /**
     * 获取持有ReactInstanceManager的包装类的实例，有以下可能：
     * 1.不可用->返回null
     * 2.可用->返回ReactInstanceManagerWrapper对象
     * 3.空池->返回null
     *
     */
    public ReactInstanceWrapper getReactInstanceManagerWrapper(String version) {
        // Must run on the UI thread. The listener callbacks assert the same thread, so
        // idleWrappers and pendingRequests are touched from one thread.
        UiThreadUtil.assertOnUiThread();

        ReactInstanceWrapper wrapper = null;
        RnLogger.logInfo("ReactInstanceManagerWrapperPoolV2", "getReactInstanceManagerWrapper enter:");
        if (!initialized) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "ReactInstanceManagerWrapper can not be invoke, initialize first");
        } else {
            if ((null != idleWrappers) && !idleWrappers.isEmpty()) {
                // 遍历查找
                Iterator iterator = idleWrappers.iterator();
                while (iterator.hasNext()) {
                    ReactInstanceWrapper temp = (ReactInstanceWrapper)iterator.next();

                    // 释放无效的ReactInstanceManagerWrapper
                    if (!temp.isReactContextActive()) {
                        RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "find destroyed react instance manager wrapper");
                        iterator.remove();
                        continue;
                    } else {
                        // 检查版本
                        if (!temp.isVersionCompatible(version)) {
                            continue;
                        }
                    }

                    // 选中可用并版本兼容的ReactInstanceManagerWrapper返回
                    iterator.remove();
                    wrapper = temp;
                    break;
                }
            }

            // 取出实例后，池未满且未在构建中则再构建一个
            if (null != wrapper && idleWrappers.size() < config.getInstanceNumber() && !creator.isBuilding()) {
                creator.triggerBuild(null, config.getSDKProvider(), new InstanceCreateListener());
            }

            RnLogger.logInfo("ReactInstanceManagerWrapperPoolV2", String.format(Locale.ENGLISH,
                    "getReactInstanceManagerWrapper return %s", null == wrapper ? "null" : "instance"));
        }

        return wrapper;
    }


    // 可用：有回调，有实例
    public void getReactInstanceManagerWrapperAsync(String version, ResponseListener readyListener) {
        if (!initialized) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "getReactInstanceManagerWrapperAsync can not be invoke, initialize first");
            return;
        }
        if (null == readyListener) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "OnReactInstanceReadyListener can not be null");
            return;
        }

        RnLogger.logInfo("ReactInstanceManagerWrapperPoolV2", "getReactInstanceManagerWrapperAsync enter:");
        // When a wrapper is returned, this call may already have started a refill build.
        ReactInstanceWrapper wrapper = getReactInstanceManagerWrapper(version);
        if ((null != wrapper)) {
            // 有实例，直接回调成功
            try {
                readyListener.onSuccess(wrapper);
            } catch (Exception e) {
                RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "exception happen in OnReactInstanceReadyListener.onReady");
                e.printStackTrace();
            }

        } else {
            // 无实例，有两种情况：1、正在建设中；2、当前空池
            // 建设中则回调加入等待队列
            // 空池则直接建设一个
            final InstanceCreateListener createListener;
            createListener = new InstanceCreateListener();
            createListener.moduleName = version;
            createListener.readyListener =readyListener;
            // While the factory is busy, for example with a refill, the request waits. The
            // listener of the build in flight starts it when that build ends.
            if (creator.isBuilding()) {
                // 建设中，加入等待队列
                pendingRequests.add(createListener);
                RnLogger.logInfo("ReactInstanceManagerWrapperPoolV2", "waiting building");
            } else {
                // 空池，建设一个
                this.creator.triggerBuild(version, config.getSDKProvider(), createListener);
            }

        }
    }

    /**
     * Only checks state and thread, then stamps lastTrimTime.
     */
    public void onTrimMemory(int level) {
        if (!initialized) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "recycle can not be invoke, initialize first");
            return;
        }

        // 校验在主线程
        UiThreadUtil.assertOnUiThread();

        // 记录trim时间
        recordTrimTime();
    }

    public void clearInstances() {
        if (!initialized) {
            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "recycle can not be invoke, initialize first");
            return;
        }

        // 校验在主线程
        UiThreadUtil.assertOnUiThread();
    }

    private void recordTrimTime() {
        this.lastTrimTime = SystemClock.uptimeMillis();
    }

    /**
     * Completion callback for one build. moduleName holds the requested version and readyListener
     * holds the waiting caller; both stay null for a pool refill build.
     */
    class InstanceCreateListener implements ResponseListener {

        String moduleName;
        ResponseListener readyListener;

        @Override
        public void onSuccess(ReactInstanceWrapper instanceWrapper) {
            UiThreadUtil.assertOnUiThread();

            RnLogger.logInfo("ReactInstanceManagerWrapperPoolV2", "create react instance success");

            // 有回调，直接回调
            // 无回调，加入池中
            if (null == readyListener) {

                idleWrappers.add(instanceWrapper);

            } else {

                try {
                    readyListener.onSuccess(instanceWrapper);
                } catch (Exception e) {
                    RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "exception happen in OnReactInstanceReadyListener.onReady");
                    e.printStackTrace();
                }

            }

            // if任务排队，从头开始新一轮构建
            // else if未达到池大小，则新一轮构建;否则停止
            if (!pendingRequests.isEmpty()) {

                InstanceCreateListener pendingRequestListener = pendingRequests.remove(0);
                creator.triggerBuild(pendingRequestListener.moduleName, config.getSDKProvider(), pendingRequestListener);

            } else if (idleWrappers.size() < config.getInstanceNumber()) {
                // 池未满
                creator.triggerBuild(null, config.getSDKProvider(), new InstanceCreateListener());

            }


        }

        @Override
        public void onFailure(int cause, String errorDetail, Exception e) {
            UiThreadUtil.assertOnUiThread();

            RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "create react instance failed caused by "
                    + cause + ", detail:" + errorDetail);

            // Only cause 2 is uploaded, with the exception message and the formatted stack; a null
            // exception gives an empty message.
            if (2 == cause) {
                BoneLogger reportLogger = BoneLogger.getInstance();

                Map<String, String> params = new HashMap<>(2);
                params.put("message", null == e ? "" : e.getMessage());
                params.put("stack", ThrowableFormatter.formatThrowable(e));
                reportLogger.setParams(params);

                BoneLogUploader.upload(reportLogger);
            }

            // 有回调，直接回调
            if (null != readyListener) {

                try {
                    readyListener.onFailure(cause, errorDetail, e);
                } catch (Exception e1) {
                    RnLogger.logError("ReactInstanceManagerWrapperPoolV2", "exception happen in OnReactInstanceReadyListener.onFailed");
                    e1.printStackTrace();
                }

            }

            // if任务排队，从头开始新一轮构建
            // 该分支else时不考虑池大小，直接结束；池空忽略，等待下次请求触发
            if (!pendingRequests.isEmpty()) {

                InstanceCreateListener pendingRequestListener = pendingRequests.remove(0);
                creator.triggerBuild(pendingRequestListener.moduleName, config.getSDKProvider(), pendingRequestListener);

            }

        }

    }

}
