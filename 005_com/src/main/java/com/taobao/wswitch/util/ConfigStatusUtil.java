/*
 * Tracks in-flight config requests in a static concurrent map from a config key to the time it was
 * enqueued. This lets repeat requests for the same group and version within ten seconds be
 * detected. Callers call enqueueIfAbsent before a request and dequeue once it ends. An entry that
 * is never dequeued stops counting as busy after the timeout.
 */
package com.taobao.wswitch.util;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import mtopsdk.common.util.TBSdkLog;

/**
 * 存放某一个子的配置请求状态
 *
 */


public class ConfigStatusUtil {

    private static final String TAG = "wswitch.ConfigStatusUtil";
    //过期时间
    private static final long TIMEOUT = 10000;

    /**
     * Values are System.currentTimeMillis() stamps; an entry older than TIMEOUT counts as free.
     */
    private static final ConcurrentMap<String, Long> runningConfigs = new ConcurrentHashMap<String, Long>();


    /**
     * @param prefixGroupName
     * @param groupName
     * @param groupVersion
     * @return 已入列&&未超时，返回true
     */
    public static boolean enqueueIfAbsent(String prefixGroupName, String groupName, String groupVersion) {
        boolean result = false;

        // An empty key makes the call do nothing and return false.
        String configId = EntityHelper.getConfigKey(prefixGroupName, groupName, groupVersion);
        if (!StringUtils.isEmpty(configId)) {
            long now = System.currentTimeMillis();
            Long putResult = runningConfigs.putIfAbsent(configId, now);
            // A stale entry is refreshed by compare-and-replace; if another thread replaced it
            // first, putResult becomes now and this caller gets true. For example, an entry at
            // 1000 with now 12500 gives 11500 > 10000, the replace succeeds and the result is
            // false. With now 5000 the difference is 4000, so the result is true.
            if (putResult != null && (now - putResult) > TIMEOUT && !runningConfigs.replace(configId, putResult, now)) {
                putResult = now;
            }
            //if already exist and current time does not timeout ,then reject
            if (putResult != null && (now - putResult) <= TIMEOUT) {
                // True means a live entry already existed; false means this call now holds a fresh
                // stamp.
                result = true;
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("[enqueueIfAbsent]ConfigStatusUtil.enqueueIfAbsent->true ;")
                            .append(" configId=").append(configId).append(", ")
                            .append("ThreadName=").append(Thread.currentThread().getName());
                    TBSdkLog.d(TAG, builder.toString());
                }

            } else if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                //只是为了下面的debug log
                boolean flag = (putResult == null) ? true : ((now - putResult) > TIMEOUT);
                StringBuilder builder = new StringBuilder();
                builder.append("[enqueueIfAbsent]ConfigStatusUtil.enqueueIfAbsent->false ;")
                        .append(" configId=").append(configId)
                        .append(", now=").append(now)
                        .append(", putResult:").append(putResult)
                        .append(", timeout:").append(TIMEOUT)
                        .append(", putResult:").append(putResult)
                        .append(", [(now - putResult)>timeout]=").append(flag)
                        .append(", ThreadName:").append(Thread.currentThread().getName());
                TBSdkLog.d(TAG, builder.toString());
            }
        }
        return result;
    }

    /**
     * 出列，在子配置请结束后统一调用该方法。
     *
     * @param prefixGroupName
     * @param groupName
     * @param groupVersion
     */
    public static void dequeue(String prefixGroupName, String groupName, String groupVersion) {
        String configId = EntityHelper.getConfigKey(prefixGroupName, groupName, groupVersion);

        if (!StringUtils.isEmpty(configId)) {
            // Removal is unconditional, so it also clears an entry stamped by a later caller.
            runningConfigs.remove(configId);
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                StringBuilder builder = new StringBuilder();
                builder.append("[dequeue] configId=")
                        .append(" configId=").append(configId).append(", ")
                        .append("ThreadName=").append(Thread.currentThread().getName());
                TBSdkLog.d(TAG, builder.toString());
            }

        }

    }


    /**
     * 判断 groupname 是否正 buzig
     * @param groupName
     * @return
     */
    public static boolean isGroupNameEnqueuedAndValid(String groupName) {
        boolean result = false;
        if (StringUtils.isBlank(groupName)) {
            return false;
        }

        // The group name itself is the lookup key. A hit counts only while its stamp is under
        // TIMEOUT old, so 9999 ms gives true and 10000 gives false.
        Long timeStamp = runningConfigs.get(groupName);
        if (timeStamp != null) {
            result = (System.currentTimeMillis() - timeStamp < TIMEOUT);
        }
        return result;

    }
}
