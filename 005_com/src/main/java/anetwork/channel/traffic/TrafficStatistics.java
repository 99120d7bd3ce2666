/*
 * Keeps per-key traffic counters from TrafficStatsHolder across restarts and day changes, storing
 * them as JSON through ConfigStoreManager, keyed by the day of year. Construction records today
 * and starts a background recovery that either adds the saved counts back into the holder (same
 * day) or uploads them (another day). persistTrafficStats starts a background save. When the
 * stored day differs from today, that save uploads the snapshot under the old day and subtracts it
 * from the live counters. The ITEM_DATE entry records which day's entry is current.
 */
package anetwork.channel.traffic;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import mtopsdk.common.util.ConfigStoreManager;
import mtopsdk.common.util.RemoteConfig;
import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;

import unnamed.TrafficStatsHolder;
import unnamed.TrafficStatsUploader;

/**
 * 业务流量统计类
 */
public class TrafficStatistics {
    private final static String TAG = "ANet.TrafficStatistics";

    /**
     * Day of year from 1 to 366, set at construction and on each persist, and compared with the
     * stored ITEM_DATE.
     */
    private int lastDate;

    private Context context;

    private Uploader uploader;

    // 执行存储的阈值
    public static int persistThreshold = 20;// 取RemoteConfig的值

    /**
     * 执行存储和恢复操作
     */
    class StatsTask extends AsyncTask<Boolean, Void, Void> {
        @Override
        protected Void doInBackground(Boolean... params) {
            // True runs a persist, false runs a recovery, off the calling thread.
            if (params[0]) {
                persistTrafficStatsTask();
            } else {
                recoverTrafficStatsTask();
            }
            return null;
        }
    }

    public TrafficStatistics(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("[TrafficStatistics] mContext can not be null.");
        }
        // Keeping the application context avoids holding on to a shorter-lived context such as an
        // Activity.
        this.context = context.getApplicationContext();
        uploader = new TrafficStatsUploader();
        lastDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        refreshPersistThreshold();
        // Recovery starts as soon as the object exists, restoring or uploading the previous
        // session's counts.
        new StatsTask().execute(false);
    }

    /**
     * Persist traffic statistics log.
     */
    public void persistTrafficStats() {
        new StatsTask().execute(true);
    }

    /**
     * Task to persist traffic statistics.
     */
    private void persistTrafficStatsTask() {
        TBSdkLog.d(TAG, "[persistTrafficStatsTask] called");

        // storeKey defaults to today; it changes only on a day rollover.
        lastDate = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int storeKey = lastDate;
        Map<String, Long> tempStatsMap = new HashMap<String, Long>();

        // Counters are copied to plain longs, so traffic counted after this snapshot stays in the
        // holder.
        Map<String, TrafficStatsHolder.Counter> statsMap = TrafficStatsHolder.getTrafficStatsMap();

        for (Map.Entry<String, TrafficStatsHolder.Counter> entry : statsMap.entrySet()) {
            tempStatsMap.put(entry.getKey(), entry.getValue().get());
        }

        TrafficStatsDO trafficStatsDO = new TrafficStatsDO();

        trafficStatsDO.bizIdDomainStats = tempStatsMap;

        int saveDate = loadLastDate();

        // On a rollover, for example ITEM_DATE "40", today 41 and a holder with {"a":500],
        // ITEM_DATE becomes "41" and "a" drops by 500. The snapshot is then dated 40, uploaded and
        // also written under key "40".
        if (saveDate >= 0 && saveDate != lastDate) {
            ConfigStoreManager.getInstance().saveConfigItem(context, "MtopConfigStore", "TRAFFIC_STATS_STORE.", "ITEM_DATE", String.valueOf(lastDate));
            for (Map.Entry<String, Long> entry : tempStatsMap.entrySet()) {
                TrafficStatsHolder.addAndGet(entry.getKey(), -entry.getValue().longValue());
            }
            storeKey = saveDate;
            trafficStatsDO.setDate(storeKey);
            // upload TrafficStatsDO
            uploadTrafficStats(trafficStatsDO);
        } else {
            trafficStatsDO.setDate(storeKey);
            // A negative saveDate means nothing was stored yet, so today's date is written.
            if (saveDate < 0) {
                // saveDate 小于0，说明是未初始化，需要保存date
                ConfigStoreManager.getInstance().saveConfigItem(context, "MtopConfigStore", "TRAFFIC_STATS_STORE.", "ITEM_DATE", String.valueOf(lastDate));
            }
        }

        String writeString = serializeTrafficStats(trafficStatsDO);

        // A null or empty result from serialization skips the write.
        if (StringUtils.isNotBlank(writeString)) {
            ConfigStoreManager.getInstance().saveConfigItem(context, "MtopConfigStore", "TRAFFIC_STATS_STORE.", String.valueOf(storeKey), writeString);
        }

        // 更新日志持久化阈值
        refreshPersistThreshold();
    }

    /**
     * Task : recovery traffic statistics log.
     */
    private void recoverTrafficStatsTask() {
        TBSdkLog.d(TAG, "[recoveryTrafficStatsTask] called");

        int saveDate = loadLastDate();

        // Recovery does nothing until a date has been stored at least once.
        if (saveDate >= 0) {

            // ITEM_DATE is moved to today before the old entry is read, so the next persist sees
            // the same day and does not upload again.
            ConfigStoreManager.getInstance().saveConfigItem(context, "MtopConfigStore", "TRAFFIC_STATS_STORE.", "ITEM_DATE", String.valueOf(lastDate));

            String trafficStatsDOStr = ConfigStoreManager.getInstance().getConfigItem(context, "MtopConfigStore", "TRAFFIC_STATS_STORE.", String.valueOf(saveDate));

            // deserialize trafficStatsDOStr to TrafficStatsDO
            TrafficStatsDO readTrafficStatsDO = null;
            try {
                if (StringUtils.isNotBlank(trafficStatsDOStr)) {
                    readTrafficStatsDO = JSON.parseObject(trafficStatsDOStr, TrafficStatsDO.class);
                }
            } catch (Exception e) {
                TBSdkLog.e(TAG, "[recoveryTrafficStats] parse trafficStatsDOStr error. ---" + e.toString());
            }

            if (readTrafficStatsDO != null) {
                // For example, with saved day 41, today 41 and stored {"a":500}, the holder's "a"
                // grows by 500; with a different saved day the record is uploaded and not
                // restored.
                if (saveDate != lastDate) {
                    // upload TrafficStatsDO
                    uploadTrafficStats(readTrafficStatsDO);
                } else {
                    if (readTrafficStatsDO != null && readTrafficStatsDO.bizIdDomainStats != null) {
                        for (Map.Entry<String, Long> entry : readTrafficStatsDO.bizIdDomainStats.entrySet()) {
                            TrafficStatsHolder.addAndGet(entry.getKey(), entry.getValue().longValue());
                        }
                    }
                }

            }
        }
    }

    private void uploadTrafficStats(TrafficStatsDO trafficStatsDO) {
        // With no uploader the record is dropped.
        if (uploader != null) {
            uploader.upload(trafficStatsDO);
        }
    }

    /**
     * 将TrafficStatsDO 序列化成 json string.
     */
    private String serializeTrafficStats(TrafficStatsDO trafficStatsDO) {
        // Returns "" for null input and null on a JSON error; the caller treats both as blank.
        if (trafficStatsDO == null) {
            return "";
        }
        String serializeContent = null;
        // to json str
        try {
            serializeContent = JSON.toJSONString(trafficStatsDO);
        } catch (Exception e) {
            TBSdkLog.e(TAG, "[serializeToJson] Serialieze TrafficStatsDO to Json error . ---" + e.toString());
        }
        return serializeContent;
    }

    /**
     * parse Latest Persist Time
     */
    private int loadLastDate() {
        // Returns -1 when the entry is missing, blank or unparsable; callers read any negative
        // value as uninitialised.
        String mLastDateStr = ConfigStoreManager.getInstance().getConfigItem(context, "MtopConfigStore", "TRAFFIC_STATS_STORE.", "ITEM_DATE");
        int saveDate = -1;
        if (!StringUtils.isBlank(mLastDateStr)) {
            try {
                saveDate = Integer.parseInt(mLastDateStr);
            } catch (Exception e) {
                TBSdkLog.e(TAG, "[parseLastDate] parse mLastDateStr error ---", e);
            }
        }
        return saveDate;
    }

    /**
     * 更新日志持久化阈值
     */
    private void refreshPersistThreshold() {
        // Runs at construction and after each persist, so the static value follows the remote
        // setting.
        persistThreshold = RemoteConfig.getInstance().persistTrafficThreshold;
    }

    /**
     * This is a DO class.The structure of this class is defined for de/serialization.
     */
    public static class TrafficStatsDO implements Serializable {
        private static final long serialVersionUID = 826010711592549463L;
        /**
         * Day of year of the snapshot, which is also its storage key.
         */
        private int date;
        public Map<String, Long> bizIdDomainStats = null;

        /**
         * @return the date
         */
        public int getDate() {
            return date;
        }

        /**
         * @param date the date to set
         */
        public void setDate(int date) {
            this.date = date;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("TrafficStatsDO [");
            sb.append(" date=").append(date);
            sb.append(", bizIdDomainStats=").append(bizIdDomainStats);
            sb.append("]");
            return sb.toString();
        }

        /**
         * A record counts as valid only with a non-negative date and at least one counter.
         */
        public boolean isValid() {
            if (date < 0 || bizIdDomainStats == null || bizIdDomainStats.isEmpty()) {
                return false;
            } else {
                return true;
            }
        }

    }


    /**
     * Receives the snapshots of earlier days; the constructor installs TrafficStatsUploader.
     */
    public interface Uploader {

        void upload(TrafficStatsDO trafficStatsDO);

    }
}
