/*
 * Exposes the offline-package cache to callers through the IBundleManager interface and passes
 * every lookup to a BundleProvider. A lazily created BundleManagerImpl checks
 * BundleManagerConfig.enable before each call. When the cache is enabled it forwards the call to
 * the provider and reads the returned Result. It then sends an offlinePackage_hit tracking event
 * built from the result code, the H5 environment, the request URL and any error message, and
 * returns the payload. Adapter classes turn the provider's listener, ticket and status callbacks
 * into the public interfaces, and EmptyTicket stands in for a request that was never started.
 */
package com.aliyun.alink.business.acache;

import android.content.Context;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.acache.ocache.BundleProvider;
import com.aliyun.alink.business.acache.ocache.bean.BundleEntry;
import com.aliyun.alink.business.acache.ocache.bean.Result;
import com.aliyun.alink.utils.ALog;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;

import unnamed.UtTracker;

public class BundleManager {

    public static final String TAG = "BundleManager";

    /**
     * Single shared implementation, created on the first instance(context) call and reused by
     * every later call whatever Context that call passes.
     */
    private static BundleManagerImpl proxy;

    /**
     * Once proxy is set, the Context argument is ignored, so the provider is bound to the Context
     * of the first call.
     */
    public static IBundleManager instance(Context context) {
        if (proxy == null) {
            proxy = new BundleManagerImpl(BundleProvider.instance(context));
        }
        return proxy;
    }

    /**
     * 更新cache配置文件
     *
     * @param configJson 配置文件（json串）
     */
    public void notifyUpdate(String configJson) {
        // Passes null instead of a Context and does not go through proxy; the other instance
        // methods of this class do the same.
        BundleProvider.instance(null).notifyUpdate(configJson);
    }

    /**
     * 获取更新状态
     *
     * @return 返回更新状态
     */
    public String getUpdateStatus() {
        return BundleProvider.instance(null).getUpdateStatus();
    }

    /**
     * 获取内存状态快照
     *
     * @return 返回bundle状态列表
     */
    public List<BundleEntry> snapshot() {
        return BundleProvider.instance(null).snapshot();
    }

    /**
     * 获取缓存描述
     *
     * @return 返回缓存描述
     */
    public SparseArray<String> getDescription() {
        return BundleProvider.instance(null).getDescription();
    }

    /**
     * 销毁
     */
    public void destroy() {
        BundleProvider.instance(null).destroy();
    }

    static class BundleManagerImpl implements IBundleManager {

        /**
         * Provider that every lookup is delegated to; set once in the constructor.
         */
        BundleProvider provider;

        BundleManagerImpl(BundleProvider provider) {
            this.provider = provider;
        }

        /**
         * 获取InputStream
         *
         * @param domainUrl 完整url
         * @return 返回InputStream, 当没有命中缓存返回null
         */
        @Override
        public InputStream get(String domainUrl) {
            // When the cache is disabled there is no provider call and no tracking event, and the
            // caller gets null, the same as on a miss.
            if (BundleManagerConfig.enable) {
                Result<InputStream> result = provider.get(domainUrl);
                Properties properties = new Properties();
                // Properties is a Hashtable, so setProperty throws NullPointerException on a null
                // value. For that reason code and h5Env must be non-null, while message is only
                // added when present.
                properties.setProperty("result", result.code);
                properties.setProperty("env", BundleManagerConfig.h5Env);
                properties.setProperty("url", domainUrl);
                if (result.message != null) {
                    properties.setProperty("errMsg", result.message);
                }
                // The event value is the properties serialized as a JSON object with result, env,
                // url and, on failure, errMsg. It is sent for hits and misses alike.
                UtTracker.sendUTEvent("offlinePackage_hit", null, null, JSON.toJSONString(properties));
                // A hit means the provider returned a non-null stream; a miss is only logged, not
                // treated as an error.
                ALog.d(TAG, "BundleManager get hit:" + (result.result != null) + "@" + domainUrl);
                return result.result;
            } else {
                return null;
            }
        }

        /**
         * 获取InputStream
         *
         * @param bundleId 当前bundle
         * @param filePath bundle内文件路径
         * @return 返回InputStream, 当没有命中缓存返回null
         */
        @Override
        public InputStream get(String bundleId, String filePath) {
            if (BundleManagerConfig.enable) {
                Result<InputStream> result = provider.get(bundleId, filePath);
                Properties properties = new Properties();
                properties.setProperty("result", result.code);
                properties.setProperty("env", BundleManagerConfig.h5Env);
                // This overload records the url as bundleId/filePath, so bundle "home" with file
                // "index.html" is tracked as "home/index.html".
                properties.setProperty("url", bundleId + "/" + filePath);
                if (result.message != null) {
                    properties.setProperty("errMsg", result.message);
                }
                UtTracker.sendUTEvent("offlinePackage_hit", null, null, JSON.toJSONString(properties));
                ALog.d(TAG, "BundleManager get hit:" + (result.result != null) + "@" + bundleId + ":" + filePath);
                return result.result;
            } else {
                return null;
            }
        }

        /**
         * 异步读取结果
         *
         * @param bundleId 当前bundle
         * @param filePath bundle内文件路径
         * @param listener 结果listener
         * @return 中断ticket
         */
        @Override
        public IBundleManagerTicket getAsync(String bundleId, final String filePath,
                                             final IResultListener listener) {
            if (BundleManagerConfig.enable) {
                // The provider's ticket is wrapped so the caller can cancel it or attach a status
                // listener; tracking happens later in ResultListenerAdapter when the result
                // arrives.
                return new WrappedTicket(provider.getAsync(bundleId, filePath, new ResultListenerAdapter(listener)));
            } else {
                // When the cache is disabled the listener is called synchronously with null,
                // before this method returns, and the returned EmptyTicket ignores cancel and
                // status listeners.
                listener.onResult(null);
                return new EmptyTicket();
            }
        }

        /**
         * 获取FilePath
         *
         * @param domainUrl 完整url
         * @return 返回FilePath, 当没有命中缓存返回null
         */
        @Override
        public String getFilePath(String domainUrl) {
            if (BundleManagerConfig.enable) {
                Result<String> result = provider.getFilePath(domainUrl);
                Properties properties = new Properties();
                properties.setProperty("result", result.code);
                properties.setProperty("env", BundleManagerConfig.h5Env);
                properties.setProperty("url", domainUrl);
                if (result.message != null) {
                    properties.setProperty("errMsg", result.message);
                }
                UtTracker.sendUTEvent("offlinePackage_hit", null, null, JSON.toJSONString(properties));
                ALog.d(TAG, "BundleManager getFilePath hit:" + (result.result != null) + "@" + domainUrl);
                return result.result;
            } else {
                return null;
            }
        }

        /**
         * 获取FilePath
         *
         * @param bundleId 当前bundle
         * @param filePath bundle内文件路径
         * @return 返回FilePath, 当没有命中缓存返回null
         */
        @Override
        public String getFilePath(String bundleId, String filePath) {
            if (BundleManagerConfig.enable) {
                Result<String> result = provider.getFilePath(bundleId, filePath);
                Properties properties = new Properties();
                properties.setProperty("result", result.code);
                properties.setProperty("env", BundleManagerConfig.h5Env);
                properties.setProperty("url", bundleId + "/" + filePath);
                if (result.message != null) {
                    properties.setProperty("errMsg", result.message);
                }
                UtTracker.sendUTEvent("offlinePackage_hit", null, null, JSON.toJSONString(properties));
                ALog.d(TAG, "BundleManager getFilePath hit:" + (result.result != null) + "@" + bundleId + ":" + filePath);
                return result.result;
            } else {
                return null;
            }
        }

        @Override
        public String getSDKInfo(String noUse, String orange, IResultListener listener) {
            if (BundleManagerConfig.enable) {
                // Returns whatever string the provider returns right away; the final result comes
                // through the adapted listener, which also sends the tracking event.
                return provider.getSDKInfo(noUse, orange, new ResultListenerAdapter(listener));
            } else {
                return null;
            }
        }

        @Override
        public String getBundleInfo(String bundleId, IResultListener listener) {
            // Unlike the other lookups this one does not check BundleManagerConfig.enable, so it
            // reaches the provider even when the cache is disabled.
            return provider.getPluginDetail(bundleId, new ResultListenerAdapter(listener));
        }

        @Override
        public IBundleManagerTicket getStreamAsync(String bundleId, String filePath, IBundleStreamListener listener) {
            if (BundleManagerConfig.enable) {
                // Stream results come back through StreamListenerAdapter, which chooses between
                // onSuccess and onFailed.
                return new WrappedTicket(provider.getStreamAsync(bundleId, filePath, new StreamListenerAdapter(listener)));
            } else {
                // When the cache is disabled, failure is reported synchronously and the returned
                // ticket does nothing.
                listener.onFailed();
                return new EmptyTicket();
            }
        }
    }

    /**
     * Turns the provider's single stream callback into success or failure calls, treating a null
     * stream as failure.
     */
    static class StreamListenerAdapter implements BundleProvider.IStreamResultListener {

        IBundleStreamListener streamListener;

        StreamListenerAdapter(IBundleStreamListener listener) {
            this.streamListener = listener;
        }

        @Override
        public void onResult(Result<InputStream> result) {
            // The listener is told first, so the caller already has the result before the tracking
            // event is built.
            if (result.result == null) {
                streamListener.onFailed();
            } else {
                streamListener.onSuccess(result.result);
            }
            Properties properties = new Properties();
            properties.setProperty("result", result.code);
            properties.setProperty("env", BundleManagerConfig.h5Env);
            // The url comes from the Result because the adapter never sees the request; it is
            // optional and left out when null.
            if (result.url != null) {
                properties.setProperty("url", result.url);
            }
            if (result.message != null) {
                properties.setProperty("errMsg", result.message);
            }
            UtTracker.sendUTEvent("offlinePackage_hit", null, null, JSON.toJSONString(properties));
        }
    }

    /**
     * Forwards the provider's string result unchanged, with null staying null. It then logs the
     * code and message and sends the same hit event as the synchronous lookups.
     */
    static class ResultListenerAdapter implements BundleProvider.IResultListener {

        IResultListener listener;

        ResultListenerAdapter(IResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResult(Result<String> result) {
            if (result.result == null) {
                listener.onResult(null);
            } else {
                listener.onResult(result.result);
            }

            ALog.i(TAG, "BundleManager result code = " + result.code);
            ALog.i(TAG, "BundleManager result msg = " + result.message);

            Properties properties = new Properties();
            properties.setProperty("result", result.code);
            properties.setProperty("env", BundleManagerConfig.h5Env);
            if (result.url != null) {
                properties.setProperty("url", result.url);
            }
            if (result.message != null) {
                properties.setProperty("errMsg", result.message);
            }
            UtTracker.sendUTEvent("offlinePackage_hit", null, null, JSON.toJSONString(properties));
        }

    }

    /**
     * Wraps the provider's cache ticket and accepts a null ticket, in which case both methods do
     * nothing. Both methods return this, which allows chained calls such as
     * setOnStatusListener(l).cancel().
     */
    static class WrappedTicket implements IBundleManagerTicket {

        BundleProvider.ICacheTicket ticket;

        WrappedTicket(BundleProvider.ICacheTicket ticket) {
            this.ticket = ticket;
        }

        /**
         * 取消请求
         *
         * @return 返回ticket自身
         */
        @Override
        public IBundleManagerTicket cancel() {
            if (ticket != null) {
                ticket.cancel();
            }
            return this;
        }

        @Override
        public IBundleManagerTicket setOnStatusListener(IBundleManagerStatusListener listener) {
            if (ticket != null) {
                // Each call wraps the listener anew; event and error codes pass through
                // StatusListenerAdapter unchanged.
                ticket.setOnStatusListener(new StatusListenerAdapter(listener));
            }
            return this;
        }

    }

    static class StatusListenerAdapter implements BundleProvider.ICacheStatusListener {

        IBundleManagerStatusListener statusListener;

        StatusListenerAdapter(IBundleManagerStatusListener listener) {
            this.statusListener = listener;
        }

        @Override
        public void onStatusChanged(int event, int error) {
            this.statusListener.onStatusChanged(event, error);
        }

    }

    /**
     * Ticket returned when no request was started; its methods have no effect and return this so
     * chained calls still work.
     */
    static class EmptyTicket implements IBundleManagerTicket {

        private EmptyTicket() {

        }

        @Override
        public IBundleManagerTicket setOnStatusListener(IBundleManagerStatusListener listener) {
            return this;
        }

        @Override
        public IBundleManagerTicket cancel() {
            return this;
        }

    }
}
