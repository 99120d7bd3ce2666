/*
 * A process-wide singleton that caches the latest run record in SharedPreferences, under key names
 * suffixed with the hash of a caller-supplied key. getInstance switches to a new key set when
 * given a different non-empty key. A switch drops the in-memory record and the valid flag.
 * loadRecord then rebuilds the record from preferences if the stored valid flag is true. save
 * copies a record into memory and writes every stored field plus the valid flag. The formatting
 * getters read the in-memory record, so they need a prior save or a successful load.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aliyun.alink.page.health.run.bean.RunRecordBean;

import java.io.File;
import java.text.SimpleDateFormat;

public class RunRecordCache {
    private Context context;
    private String currentKey;
    private SharedPreferences preferences;
    /**
     * volatile is needed for the double-checked locking in getInstance.
     */
    private static volatile RunRecordCache instance;
    String distanceKey ;
    String timeKey;
    String calorieKey;
    String speedKey;
    String endTimeKey;
    String validKey ;
    String trackUrlKey ;
    String paceKey ;
    String dataSourceKey ;
    String periodSpeedUrlKey ;

    private boolean valid;
    private String trackPicPath;
    private RunRecordBean record;

    private RunRecordCache(Context context) {
        // The static singleton keeps the application context rather than the caller's.
        this.context = context.getApplicationContext();

    }

    /**
     * The context only matters on the first call; later calls reuse the stored one.
     */
    public static final RunRecordCache getInstance(Context context, String key) {
        if (instance == null) {
            synchronized (RunRecordCache.class) {
                if (instance == null) {
                    instance = new RunRecordCache(context);
                }
            }
        }
        instance.switchKey(key);
        instance.loadRecord();
        return instance;
    }

    private void switchKey(String key) {
        // An empty key leaves the current key set active, and keys differing only in case do not
        // trigger a switch.
        if (!TextUtils.isEmpty(key)
                && (TextUtils.isEmpty(currentKey)
                || !key.equalsIgnoreCase(currentKey))) {
            currentKey = key;
            initKeys(key);
        }
    }

    private void initKeys(String key) {
        // Entries are keyed by hashCode, so two keys with the same hash share stored values.
        int code = key.hashCode();
        calorieKey = "key_calorie_"+code;
        timeKey = "key_time_"+code;
        distanceKey = "key_distance_"+code;
        speedKey = "key_speed_"+code;
        endTimeKey = "key_usertime_"+code;
        validKey = "key_valid_"+code;
        trackUrlKey = "key_trackUrl_"+code;
        paceKey = "key_pace_"+code;
        dataSourceKey = "data_source_"+code;
        periodSpeedUrlKey = "period_speed_URL_"+code;

        // Resets the valid flag and clears the cached record object on a switch.
        valid = false;
        record = null;
        // The picture directory sits beside the cache directory, under files/health/runRecord, and
        // is created if absent.
        File sp = new File(StorageUtils.getCacheDir(context).getParent(), "files/health/runRecord/");
        if (!sp.isDirectory()) {
            sp.mkdirs();
        }

        // Only the path is computed here; no file is written.
        trackPicPath = new File(sp, "track_" + code + "_pic.jpg")
                .getAbsolutePath();
    }
    public boolean isValid(){
        // A stored false is re-read on each call; once true, the flag stays true in memory until
        // the next key switch.
        if(!valid){
            valid = getBoolean(context,validKey, false);
        }
        return valid;
    }


    public String getCalorie() {
        // Divides by 1000 and raises anything below 1 up to 1: 500 gives 0.5, shown from 1; 2500
        // gives 2.5 before formatting.
        float calorie = record.calorie / 1000;
        if (calorie < 1) {
            calorie = 1;
        }


        return RunUtils.formatDouble(calorie, "0");
    }

    public String getTime() {
        return record.getDate();
    }

    public String getDistance() {
        float dis = record.distance / 1000;
        // Values below 0.1 after dividing by 1000 are raised: 50 gives 0.05, shown as 0.1.
        if (dis < 0.1) {
            dis = 0.1f;
        }
        return RunUtils.formatDouble(dis);
    }

    public String getSpeed() {
        return RunUtils.formatDouble(record.avgSpeed,"0.0");
    }

    public String getUseTime() {
        String useTime = null;
        try {
            Long sT = Long.valueOf(0);
            Long eT = Long.valueOf(0);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Both times must match yyyy-MM-dd HH:mm:ss; for example 08:00:00 to 08:30:15 gives
            // 1815 seconds.
            sT = format.parse(record.startTime).getTime();
            eT = format.parse(record.endTime).getTime();

            Long t = (eT - sT) / 1000;
            useTime = RunUtils.secondConvertText(t.intValue());
        } catch (Throwable e) {
            e.printStackTrace();
            // Any parse error, including a null time, falls back to the record's own time text.
            useTime = record.getTime();
        }
        return useTime;
    }

    public String getTrackPicPath(){
        return trackPicPath;
    }
    public String getTrackUrl(){
   return record.trackUrl;
    }
    /**
     * Reads every stored field with defaults. Steps is not among the stored fields.
     */
    public RunRecordBean load(){
        RunRecordBean result = new RunRecordBean();
        result.distance = getFloat(context,distanceKey,  0);
        result.startTime = getString(context,timeKey,  "");
        result.calorie = getFloat(context,calorieKey,  0);
        result.avgSpeed = getFloat(context,speedKey, 0);
        result.endTime = getString(context,endTimeKey,  "");
        result.trackUrl=getString(context,trackUrlKey,  "");
        result.avgPace = getFloat(context,paceKey,  0);
        result.dataSource = getString(context,dataSourceKey,"1");
        result.periodSpeedURL = getString(context,periodSpeedUrlKey,"");


        // Missing start or end time yields null, which loadRecord treats as invalid data.
        return TextUtils.isEmpty(result.startTime) ||TextUtils.isEmpty(result.endTime)?
                null: result;
    }

    public RunRecordBean getRecord (){
        return record;
    }
    public void save(RunRecordBean rs ){

        // Without a key set, nothing is cached in memory or written.
        if(!hasKey()){
            return;
        }
        record = new RunRecordBean();
        record.avgPace = rs.avgPace;
        record.avgSpeed = rs.avgSpeed;
        record.calorie = rs.calorie;
        record.trackUrl = rs.trackUrl;
        record.distance = rs.distance;
        record.startTime = rs.startTime;
        record.endTime = rs.endTime;
        record.steps = rs.steps;
        record.dataSource = rs.dataSource;
        record.periodSpeedURL = rs.periodSpeedURL;

        // Each setter commits separately, writing synchronously.
        setBoolean(context,validKey , true);
        setFloat(context,distanceKey,  rs.distance);
        setString(context,timeKey,  rs.startTime);
        setFloat(context,calorieKey,  rs.calorie);
        setFloat(context,speedKey, rs.avgSpeed);
        setString(context,endTimeKey,  rs.endTime);
        setString(context,trackUrlKey,  rs.trackUrl);
        setFloat(context,paceKey, rs.avgPace);
        setString(context,dataSourceKey,rs.dataSource);
        setString(context,periodSpeedUrlKey,rs.periodSpeedURL);

    }

    public void setString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).commit();
    }
    public void setBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).commit();
    }
    public void setFloat(Context context, String key, float value) {
        getPreferences(context).edit().putFloat(key, value).commit();
    }





    public String getString(Context context, String key, String def) {

        return getPreferences(context).getString(key, def);
    }
    public boolean getBoolean(Context context, String key, boolean def) {

        return getPreferences(context).getBoolean(key, def);
    }
    public float getFloat(Context context, String key, float def) {

        return getPreferences(context).getFloat(key, def);
    }

    public SharedPreferences getPreferences(Context context) {
        // Created once, from the context passed on the first call.
        if (preferences == null) {
            preferences = context.getSharedPreferences("healthRunReocrd",
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }
    boolean hasKey(){
        return !TextUtils.isEmpty(currentKey);
    }
    void loadRecord(){
        // Loads only when nothing is in memory and the flag is true. Incomplete stored data clears
        // the flag both in memory and in storage.
        if(record == null && isValid()){
            record = load();
            if(record == null){
                valid = false;
                setBoolean(context,validKey, valid);
            }
        }
    }
}
