/*
 * Caches one run record in SharedPreferences under keys derived from a record key, and keeps it in
 * memory for the display getters. getInstance returns one shared instance, switches it to the
 * given key and loads the stored record if the valid flag is set. save writes both the memory copy
 * and the preferences. The formatting getters dereference the in-memory record, so they need a
 * prior save or a successful load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aliyun.alink.page.health.run.bean.RunRecordBean;

import java.io.File;
import java.text.SimpleDateFormat;

public class RunRecordCache {
    /**
     * volatile, so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile RunRecordCache sInstance;

    String calorieKey;
    String timeKey;
    String distanceKey;
    String speedKey;
    String userTimeKey;
    String validKey;
    String trackUrlKey;
    String paceKey;
    String dataSourceKey;
    String periodSpeedUrlKey;

    private String recordKey;
    private String trackPicPath;
    private boolean validCached;
    private SharedPreferences preferences;
    private Context appContext;

    private RunRecordBean record;

    private RunRecordCache(Context context) {
        appContext = context.getApplicationContext();
    }

    public static final RunRecordCache getInstance(Context context, String recordKey) {
        if (sInstance == null) {
            synchronized (RunRecordCache.class) {
                if (sInstance == null) {
                    sInstance = new RunRecordCache(context);
                }
            }
        }

        RunRecordCache cache = sInstance;
        // Every call resets the key on the shared instance, so code holding an earlier reference
        // sees the new key's data after another caller switches it.
        cache.setRecordKey(recordKey);
        cache.ensureRecordLoaded();
        return cache;
    }

    private void setRecordKey(String recordKey) {
        if (!TextUtils.isEmpty(recordKey)) {
            // An empty key leaves the previous key and record in place, and the same key in a
            // different letter case also keeps the current record.
            if (TextUtils.isEmpty(this.recordKey) || !recordKey.equalsIgnoreCase(this.recordKey)) {
                this.recordKey = recordKey;
                this.record = null;
                initKeys(recordKey);
            }
        }
    }

    private void initKeys(String recordKey) {
        // The keys use hashCode, so two record keys with equal hash codes share the same stored
        // entries.
        int id = recordKey.hashCode();
        calorieKey = "key_calorie_" + id;
        timeKey = "key_time_" + id;
        distanceKey = "key_distance_" + id;
        speedKey = "key_speed_" + id;
        userTimeKey = "key_usertime_" + id;
        validKey = "key_valid_" + id;
        trackUrlKey = "key_trackUrl_" + id;
        paceKey = "key_pace_" + id;
        dataSourceKey = "data_source_" + id;
        periodSpeedUrlKey = "period_speed_URL_" + id;

        validCached = false;

        // The picture path sits in files/health/runRecord under the parent of the cache directory,
        // and that directory is created if it is missing.
        File dir = StorageUtils.getCacheDir(appContext);
        String parent = dir.getParent();
        dir = new File(parent, "files/health/runRecord/");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        trackPicPath = new File(dir, "track_" + id + "_pic.jpg").getAbsolutePath();
    }

    public boolean isValid() {
        // Only a true result is cached; while the stored flag is false, each call reads the
        // preferences again.
        if (!validCached) {
            validCached = getBoolean(appContext, validKey, false);
        }
        return validCached;
    }

    public String getSpeed() {
        return HealthUtils.formatDouble(record.avgSpeed, "0.0");
    }

    public String getDistance() {
        float dist = record.distance;

        // Converts meters to kilometers with a floor of 0.1: 50 becomes 0.05 and is raised to 0.1,
        // while 4230 becomes 4.23 before formatting.
        float km = dist/1000f;
        if (km < 0.1) {
            km = 0.1f;
        }
        return HealthUtils.formatDouble(km);
    }

    public String getCalorie() {
        // Divides by 1000 with a minimum of 1: 800 gives 0.8, which is raised to 1, and 250000
        // gives 250.
        float cal = record.calorie/1000f;
        if (cal < 1) {
            cal = 1;
        }
        return HealthUtils.formatDouble(cal, "0");
    }

    public String getTime() {
        return record.getDate();
    }

    public String getUseTime() {
        String pm = "0";
        try {
            Long begin = Long.valueOf(0L), end = Long.valueOf(0L);
            // Computes the elapsed seconds between the two stored times: 10:00:00 to 10:30:15
            // gives 1815. A missing or unparsable time throws, and the catch falls back to
            // record.getTime().
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            begin = format.parse(record.startTime).getTime();
            end = format.parse(record.endTime).getTime();
            int mss = (int) ((end - begin) / 1000L);
            pm = HealthUtils.secondConvertText(mss);
        } catch (Throwable t) {
            t.printStackTrace();
            pm = record.getTime();
        }
        return pm;
    }

    public String getTrackPicPath() {
        return trackPicPath;
    }

    public String getTrackUrl() {
        return record.trackUrl;
    }

    public RunRecordBean load() {
        // startTime is read from timeKey and endTime from userTimeKey, matching how save writes
        // them. dataSource defaults to "1"; the other fields default to 0 or an empty string.
        RunRecordBean bean = new RunRecordBean();
        bean.distance = getFloat(appContext, distanceKey, 0);
        bean.startTime = getString(appContext, timeKey, "");
        bean.calorie = getFloat(appContext, calorieKey, 0);
        bean.avgSpeed = getFloat(appContext, speedKey, 0f);
        bean.endTime = getString(appContext, userTimeKey, "");
        bean.trackUrl = getString(appContext, trackUrlKey, "");
        bean.avgPace = getFloat(appContext, paceKey, 0f);
        bean.dataSource = getString(appContext, dataSourceKey, "1");
        bean.periodSpeedURL = getString(appContext, periodSpeedUrlKey, "");

        // A record without either time counts as absent, which ensureRecordLoaded uses to clear
        // the valid flag.
        if (TextUtils.isEmpty(bean.startTime) || TextUtils.isEmpty(bean.endTime)) {
            return null;
        }
        return bean;
    }

    public RunRecordBean getRecord() {
        return record;
    }

    public void save(RunRecordBean record) {
        if (!hasRecordKey()) {
            return;
        }
        // Copies the fields into a fresh bean, so later changes to the caller's object do not
        // reach the cached one. steps is copied here but not written to preferences, so a record
        // rebuilt by load has no steps.
        this.record = new RunRecordBean();
        this.record.avgPace = record.avgPace;
        this.record.avgSpeed = record.avgSpeed;
        this.record.calorie = record.calorie;
        this.record.trackUrl = record.trackUrl;
        this.record.distance = record.distance;
        this.record.startTime = record.startTime;
        this.record.endTime = record.endTime;
        this.record.steps = record.steps;
        this.record.dataSource = record.dataSource;

        this.record.periodSpeedURL = record.periodSpeedURL;

        // Each set call commits its own edit synchronously.
        setBoolean(appContext, validKey, true);
        setFloat(appContext, distanceKey, record.distance);
        setString(appContext, timeKey, record.startTime);
        setFloat(appContext, calorieKey, record.calorie);
        setFloat(appContext, speedKey, record.avgSpeed);
        setString(appContext, userTimeKey, record.endTime);
        setString(appContext, trackUrlKey, record.trackUrl);
        setFloat(appContext, paceKey, record.avgPace);
        setString(appContext, dataSourceKey, record.dataSource);
        setString(appContext, periodSpeedUrlKey, record.periodSpeedURL);
    }

    public void setString(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value).commit();
    }

    public void setBoolean(Context context, String key, boolean value) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value).commit();
    }

    public void setFloat(Context context, String key, float value) {
        SharedPreferences preferences = getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value).commit();
    }

    public String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean(key, defaultValue);
    }

    public float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getFloat(key, defaultValue);
    }

    public SharedPreferences getPreferences(Context context) {
        // The preferences file is opened once, with the context of the first call, and reused
        // afterwards.
        if (preferences == null) {
            preferences = context.getSharedPreferences("healthRunReocrd", Context.MODE_PRIVATE);
        }

        return preferences;
    }

    boolean hasRecordKey() {
        return !TextUtils.isEmpty(recordKey);
    }

    void ensureRecordLoaded() {
        // If the flag says valid but load finds no times, the flag is cleared both in memory and
        // in storage, so later calls skip loading.
        if (record == null && isValid()) {
            record = load();
            if (record == null) {
                validCached = false;
                setBoolean(appContext, validKey, false);
            }
        }
    }
}
