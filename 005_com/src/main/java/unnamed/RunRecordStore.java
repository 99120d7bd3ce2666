/*
 * Persists a single run summary in SharedPreferences and formats its fields for display.
 * getInstance points a process-wide singleton at a record key. The hash of that key is added to
 * every preference name and to the track picture file name, giving each key its own slot. The
 * record is loaded lazily when the stored valid flag is set, and stays cached until the key
 * changes or save replaces it. The display getters read the cached record, so one must be loaded
 * or saved first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aliyun.alink.page.health.run.bean.RunRecordBean;

import java.io.File;
import java.text.SimpleDateFormat;

public class RunRecordStore
{
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile RunRecordStore instance;
    /**
     * In-memory copy of the stored flag; it is reset to false on each key change and re-read from
     * preferences while it is false.
     */
    private boolean valid;
    String timeKey;
    String distanceKey;
    String calorieKey;
    String speedKey;
    String userTimeKey;
    String validKey;
    String trackUrlKey;
    String paceKey;

    String dataSourceKey;
    String periodSpeedUrlKey;

    private RunRecordBean record;

    private Context context;
    private String recordKey;
    private SharedPreferences preferences;
    private String trackPicPath;

    private RunRecordStore(Context context)
    {
        // Keeps the application context so the long-lived singleton does not hold on to a
        // shorter-lived one.
        this.context = context.getApplicationContext();
    }

    public static final RunRecordStore getInstance(Context context, String key)
    {
        if (instance == null)
        {
            synchronized (RunRecordStore.class)
            {
                if (instance == null)
                {
                    instance = new RunRecordStore(context);
                }
            }
        }

        // Runs on every call, not only at creation, so the shared instance follows the latest key.
        // An empty key leaves the previous key and record in place.
        instance.setKey(key);
        instance.ensureRecordLoaded();

        return instance;
    }

    private void setKey(String key)
    {
        if (!TextUtils.isEmpty(key))
        {
            // The same key, compared ignoring case, keeps the cached record; a new key drops it so
            // that ensureRecordLoaded reloads.
            if (TextUtils.isEmpty(this.recordKey) || !key.equalsIgnoreCase(recordKey))
            {
                this.recordKey = key;
                this.record = null;
                initKeys(this.recordKey);
            }
        }
    }

    private void initKeys(String key)
    {
        // Only String.hashCode distinguishes keys, so two keys with equal hashes map to the same
        // preference names and picture file.
        int hash = key.hashCode();

        calorieKey = "key_calorie_" + hash;
        timeKey = "key_time_" + hash;
        distanceKey = "key_distance_" + hash;
        speedKey = "key_speed_" + hash;
        userTimeKey = "key_usertime_" + hash;
        validKey = "key_valid_" + hash;
        trackUrlKey = "key_trackUrl_" + hash;
        paceKey = "key_pace_" + hash;
        dataSourceKey = "data_source_" + hash;
        periodSpeedUrlKey = "period_speed_URL_" + hash;

        valid = false;
        // The directory is built under the parent of the app cache directory and created if it
        // does not exist.
        File healthDir = new File(FileUtils2.getCacheDir(context).getParent(), "files/health/runRecord/");
        if (!healthDir.isDirectory())
        {
            healthDir.mkdirs();
        }
        File picFile = new File(healthDir, "track_" + hash + "_pic.jpg");
        trackPicPath = picFile.getAbsolutePath();
    }

    public boolean isValid()
    {
        if (!valid)
        {
            valid = getBoolean(context, validKey, false);
        }

        return valid;
    }

    public String getCalorie()
    {
        // Calories are divided by 1000 and raised to at least 1, so 450 shows as 1, while 2600
        // becomes 2.6 before formatting with pattern "0".
        float calorie = record.calorie / 1000.0f;
        if (calorie < 1.0f)
        {
            calorie = 1.0f;
        }

        return AppUtils.formatDouble(calorie, "0");
    }

    public String getTime()
    {
        return record.getDate();
    }

    public String getDistance()
    {
        // Distance is divided by 1000 and raised to at least 0.1, so 50 shows as 0.1 and 3200
        // becomes 3.2 before formatting.
        float distance = record.distance / 1000.0f;
        if (distance < 0.1)
        {
            distance = 0.1f;
        }

        return AppUtils.formatDouble(distance);
    }

    public String getSpeed()
    {
        return AppUtils.formatDouble(record.avgSpeed, "0.0");
    }

    /**
     * Parses both times as yyyy-MM-dd HH:mm:ss and formats the difference in whole seconds;
     * 10:00:00 to 10:25:30 gives 1530. Any parse failure, null times included, falls back to
     * record.getTime().
     */
    public String getUseTime()
    {
        String time = null;
        try
        {
            Long begin = 0L;
            Long end = 0L;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            java.util.Date startDate = formatter.parse(record.startTime);
            java.util.Date endDate = formatter.parse(record.endTime);
            begin = startDate.getTime();
            end = endDate.getTime();
            int timeUse = (int) ((end - begin) / 1000);

            time = AppUtils.secondConvertText(timeUse);
        } catch (Throwable e)
        {
            e.printStackTrace();

            time = record.getTime();
        }

        return time;
    }

    public String getTrackPicPath()
    {
        return trackPicPath;
    }

    public String getTrackUrl()
    {
        return record.trackUrl;
    }

    /**
     * Rebuilds a record from preferences, defaulting dataSource to "1" and numbers to 0. It
     * returns null when the start or end time is empty. steps is not among the stored fields.
     */
    public RunRecordBean load()
    {
        RunRecordBean record = new RunRecordBean();
        record.distance = getFloat(context, distanceKey, 0.0f);
        record.startTime = getString(context, timeKey, "");
        record.calorie = getFloat(context, calorieKey, 0.0f);
        record.avgSpeed = getFloat(context, speedKey, 0.0f);
        record.endTime = getString(context, userTimeKey, "");
        record.trackUrl = getString(context, trackUrlKey, "");
        record.avgPace = getFloat(context, paceKey, 0.0f);
        record.dataSource = getString(context, dataSourceKey, "1");
        record.periodSpeedURL = getString(context, periodSpeedUrlKey, "");

        if (TextUtils.isEmpty(record.startTime) || TextUtils.isEmpty(record.endTime))
        {
            record = null;
        }

        return record;
    }

    public RunRecordBean getRecord()
    {
        return record;
    }

    /**
     * Does nothing until a key is set. Otherwise it copies the item into a fresh cached bean and
     * writes the valid flag and each field, committing each one separately.
     */
    public void save(RunRecordBean item)
    {
        if (hasRecordKey())
        {
            this.record = new RunRecordBean();
            this.record.avgPace = item.avgPace;
            this.record.avgSpeed = item.avgSpeed;
            this.record.calorie = item.calorie;
            this.record.trackUrl = item.trackUrl;
            this.record.distance = item.distance;
            this.record.startTime = item.startTime;
            this.record.endTime = item.endTime;
            this.record.steps = item.steps;
            this.record.dataSource = item.dataSource;
            this.record.periodSpeedURL = item.periodSpeedURL;

            // Only the stored flag is set; isValid picks it up because the in-memory flag is
            // re-read while false.
            setBoolean(context, validKey, true);
            setFloat(context, distanceKey, item.distance);
            setString(context, timeKey, item.startTime);
            setFloat(context, calorieKey, item.calorie);
            setFloat(context, speedKey, item.avgSpeed);
            setString(context, userTimeKey, item.endTime);
            setString(context, trackUrlKey, item.trackUrl);
            setFloat(context, paceKey, item.avgPace);
            setString(context, dataSourceKey, item.dataSource);
            setString(context, periodSpeedUrlKey, item.periodSpeedURL);
        }
    }

    public void setString(Context context, String key, String value)
    {
        getPreferences(context).edit().putString(key, value).commit();
    }

    public void setBoolean(Context context, String key, boolean value)
    {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public void setFloat(Context context, String key, float value)
    {
        getPreferences(context).edit().putFloat(key, value).commit();
    }

    public String getString(Context context, String key, String defaultValue)
    {
        return getPreferences(context).getString(key, defaultValue);
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue)
    {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public float getFloat(Context context, String key, float defaultValue)
    {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    /**
     * All keys share one preferences file, opened with the first context passed in and reused
     * afterwards.
     */
    public SharedPreferences getPreferences(Context context)
    {
        if (preferences == null)
        {
            preferences = context.getSharedPreferences("healthRunReocrd", Context.MODE_PRIVATE);
        }

        return preferences;
    }

    boolean hasRecordKey()
    {
        return !TextUtils.isEmpty(this.recordKey);
    }

    /**
     * Loads only when nothing is cached and the stored flag is set. If the stored times turn out
     * incomplete, the flag is cleared in memory and in preferences, so later calls skip the load.
     */
    void ensureRecordLoaded()
    {
        if (record == null)
        {
            if (isValid())
            {
                record = load();
                if (record == null)
                {
                    valid = false;
                    setBoolean(context, validKey, false);
                }
            }
        }
    }

}
