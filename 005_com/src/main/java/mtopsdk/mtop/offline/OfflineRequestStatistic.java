/*
 * Counts offline-request events per day and reports the totals to a monitoring service once the
 * day changes. A lazily loaded singleton restores the counters from SharedPreferences. Each
 * counter method increments one value and calls trackEvent, which acts only when the sum of total
 * and offline counts is a multiple of ten. At that point the counters are reported and reset if
 * the stored day of year differs from today; otherwise they are just saved. All four counter
 * methods are synchronized, so increments and the checks they trigger do not interleave.
 */
package mtopsdk.mtop.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.global.SDKConfig;

import unnamed.AppMonitor;

/**
 * 离线请求操作的统计<br/>
 * 
 * 单例类
 * 
 */
public class OfflineRequestStatistic {
    
    public static final String TAG = "mtopsdk.OfflineRequestStatistic";

    /**
     * PAGE_NAME and EVENT_ID identify the report in AppMonitor.commit; the key constants below
     * name both the SharedPreferences entries and the report arguments.
     */
    public static final String PAGE_NAME = "Page_OfflineOp";
    public static final int EVENT_ID = 65151;
    
    /** 离线数据缓存至SharedPreferences or 上传至监控平台 */
    public static final String OFFLINE_REQUEST_STATISTIC = "offlineRequest_statistic";
    
    public static final String TOTAL_OP_COUNT = "totalOpCount";
    public static final String OFFLINE_OP_COUNT = "offlineOpCount";
    public static final String SEND_FAIL_COUNT = "sendFailCount";
    public static final String OP_ENQUEUE_FAIL_COUNT = "opEnqueueFailCount";
    public static final String STATISTIC_DATE = "statisticDate";
    
    /**
     * The nested holder is initialized on the first getInstance call, so counters are restored
     * before first use. A report for an earlier day is also sent at that point. Any failure there
     * is logged and the instance is still returned.
     */
    static class holder {
        public static OfflineRequestStatistic instance = new OfflineRequestStatistic();
        static {
            try {
                instance.recoverFromSharedPreferences();
                
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                    Log.d(TAG, instance.toString());
                }
                
                if(instance.checkNeedUTCommit()) {
                    instance.performUTCommit();
                }
            }catch (Throwable e) {
                TBSdkLog.e(TAG, "static initialize failed.", e);
            }
        }

        private holder() {}
    }

    /** 调用mtop接口进行请求的总数 */
    private int totalOpCount = 0;
    
    /** 调用mtop接口中，走离线请求的条数 */
    private int offlineOpCount = 0;
    
    /** 离线请求均发送失败的条数 */
    private int sendFailCount = 0;
    
    /** 离线请求添加失败的条数 */
    private int opEnqueueFailCount = 0;
    
    /** 统计日（年积日）,当与今天不一致后，清空当天日期的缓存统计值 */  
    private int statisticDate = 0;
    
    private OfflineRequestStatistic () {}

    public static OfflineRequestStatistic getInstance() {
        return holder.instance;
    }

    /** 总数统计的计数加1 */
    public synchronized void onTotalOpCount() {
        ++totalOpCount;
        Log.d(TAG, "onTotalOpCount:" + totalOpCount);
        trackEvent();
    }

    /** 离线请求统计的计数加1 */
    public synchronized void onOfflineOpCount() {
        ++offlineOpCount;
        Log.d(TAG, "onOfflineOpCount:" + offlineOpCount);
        trackEvent();
    }

    /** 发送失败的计数加1 */
    public synchronized void onSendFailCount() {
        ++sendFailCount;
        Log.d(TAG, "onSendFailCount:" + sendFailCount);
        trackEvent();
    }

    /** 入队失败的计数加1 */
    public synchronized void onOpEnqueueFailCount() {
        ++opEnqueueFailCount;
        Log.d(TAG, "onOpEnqueueFailCount:" + opEnqueueFailCount);
        trackEvent();
    }
    
    /**
     * 当统计的请求数量达到10的倍数的时候，进行event记录：<br/>
     * <br/>
     * 1. 一次发送至monitor server<br/>
     * <br/>
     * 2. 统计日期midnight变化后，需要进行发送
     */
    private void trackEvent() {

        // Check if statistic count has reached the threshold.
        if ((totalOpCount + offlineOpCount) % 10 == 0) {

            // Example: totalOpCount 7 and offlineOpCount 3 give 10 and reach this block.
            // sendFailCount and opEnqueueFailCount are not in the sum, so their increments only
            // trigger it while the sum already sits on a multiple of ten, such as 0.
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                Log.d(TAG, toString());
            }

            // A changed day sends and resets the counters; otherwise the running values are saved
            // so they survive a restart.
            if (checkNeedUTCommit()) {
                performUTCommit();
            } else {
                persistToSharedPreferences();
            }

        }
    }

    /** 将统计的数据持久化至本地sharedPreferences中 */
    private void persistToSharedPreferences() {
        try {
            TBSdkLog.d(TAG, "persistToSharedPreferences");
            SharedPreferences.Editor editor = SDKConfig.getInstance().getGlobalContext()
                    .getSharedPreferences(OFFLINE_REQUEST_STATISTIC, Context.MODE_PRIVATE).edit();
            editor.putInt(TOTAL_OP_COUNT, totalOpCount);
            editor.putInt(OFFLINE_OP_COUNT, offlineOpCount);
            editor.putInt(SEND_FAIL_COUNT, sendFailCount);
            editor.putInt(OP_ENQUEUE_FAIL_COUNT, opEnqueueFailCount);
            editor.putInt(STATISTIC_DATE, statisticDate);
            // apply writes asynchronously and exists from Gingerbread on; older systems fall back
            // to the blocking commit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                editor.apply();
            } else {
                editor.commit();
            }
        } catch (Exception e) {
            TBSdkLog.e(TAG, "persist to sharedPreferences failed.", e);
        }
    }

    /** 从本地缓存中获取上一次统计的缓存结果，继续统计 */
    private void recoverFromSharedPreferences() {
        try {
            SharedPreferences sharedPreferences = SDKConfig.getInstance().getGlobalContext()
                    .getSharedPreferences(OFFLINE_REQUEST_STATISTIC, Context.MODE_PRIVATE);
            totalOpCount = sharedPreferences.getInt(TOTAL_OP_COUNT, 0);
            offlineOpCount = sharedPreferences.getInt(OFFLINE_OP_COUNT, 0);
            sendFailCount = sharedPreferences.getInt(SEND_FAIL_COUNT, 0);
            opEnqueueFailCount = sharedPreferences.getInt(OP_ENQUEUE_FAIL_COUNT, 0);
            // When no date was saved, today's day of year is used, so a first run does not count
            // as a day change.
            statisticDate = sharedPreferences.getInt(STATISTIC_DATE, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        } catch (Exception e) {
            TBSdkLog.e(TAG, "recover from sharedPreferences failed.", e);
        }

    }
    
    /** 判断日期midnight是否发生变化 */
    private boolean checkNeedUTCommit() {
        // Only the day of year is compared: stored 45 and today 46 return true. The year is not
        // stored.
        return statisticDate != Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }
    
    /** 将标准的统计事件上传至监控平台服务 */
    private void performUTCommit() {
        TBSdkLog.d(TAG, "performUTCommit");
        // offlineOpCount travels as arg2 rather than in this map, and statisticDate is not sent at
        // all.
        Map<String,String> extraArg = new HashMap<String,String>();
        extraArg.put(TOTAL_OP_COUNT,String.valueOf(totalOpCount));
        extraArg.put(SEND_FAIL_COUNT,String.valueOf(sendFailCount));
        extraArg.put(OP_ENQUEUE_FAIL_COUNT,String.valueOf(opEnqueueFailCount));
        
        AppMonitor.commit(
                PAGE_NAME,//page
                EVENT_ID,//eventId
                "offlineOp",//arg1,
                String.valueOf(offlineOpCount),//arg2,
                null,//arg3,
                extraArg//extraArgs
                );
        
        // Counters restart for the new day after the report; the zeroed state is saved right away.
        resetStatisticCount();
        persistToSharedPreferences();
    }

    /** 统计日期发生变化，需要将离线请求统计的计数经过UT发送后，需要重置 */
    private void resetStatisticCount() {
        totalOpCount = 0;
        offlineOpCount = 0;
        sendFailCount = 0;
        opEnqueueFailCount = 0;
        // Setting today's day makes checkNeedUTCommit return false until the next day change.
        statisticDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("[OfflineRequestStatistic]: ").append(TOTAL_OP_COUNT).append(":").append(totalOpCount).append(" ")
        .append(OFFLINE_OP_COUNT).append(":").append(offlineOpCount).append(" ")
        .append(SEND_FAIL_COUNT).append(":").append(sendFailCount).append(" ")
        .append(OP_ENQUEUE_FAIL_COUNT).append(":").append(opEnqueueFailCount).append(" ")
        .append(STATISTIC_DATE).append(":").append(statisticDate);
        return builder.toString();
    }
}
