package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The step counter's saved state for one user: the device and account it reports for, the last
 * step count seen and when, the last count and time uploaded (-1 before the first), and the most
 * steps one record may hold.
 */
public class StepRecordUtil {
    private final SharedPreferences prefs;

    public StepRecordUtil(Context context, String userId) {
        prefs = context.getSharedPreferences("step_record_" + userId, Context.MODE_PRIVATE);
    }

    public String getUuid() {
        return prefs.getString("uuid", null);
    }

    public void setUuid(String uuid) {
        prefs.edit().putString("uuid", uuid).apply();
    }

    public String getAuid() {
        return prefs.getString("auid", null);
    }

    public void setAuid(String auid) {
        prefs.edit().putString("auid", auid).apply();
    }

    public float getLastOccurStep() {
        return prefs.getFloat("lastOccurStep", -1);
    }

    public void setLastOccurStep(float step) {
        prefs.edit().putFloat("lastOccurStep", step).apply();
    }

    public long getLastOccurTime() {
        return prefs.getLong("lastOccurTime", -1);
    }

    public void setLastOccurTime(long time) {
        prefs.edit().putLong("lastOccurTime", time).apply();
    }

    public float getLastUploadStep() {
        return prefs.getFloat("lastUploadStep", -1);
    }

    public void setLastUploadStep(float step) {
        prefs.edit().putFloat("lastUploadStep", step).apply();
    }

    public long getLastUploadTime() {
        return prefs.getLong("lastUploadTime", -1);
    }

    public void setLastUploadTime(long time) {
        prefs.edit().putLong("lastUploadTime", time).apply();
    }

    public int getUpperLimitStep() {
        return prefs.getInt("upperLimitStep", 250);
    }

    public void setUpperLimitStep(int steps) {
        prefs.edit().putInt("upperLimitStep", steps).apply();
    }
}
