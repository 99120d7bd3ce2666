/*
 * Static helpers for the update flow. They read the app version and two patch versions, broadcast
 * update results inside the app, turn a JSON object into UpdateInfo, inspect and end processes,
 * read settings, and compare dotted version strings. Most helpers depend on
 * UpdateEnvironment.sContext or sUpdateAdapter being set first; without a context, getVersionName
 * falls back to a default and sendUpdateResult sends nothing.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.update.datasource.local.UpdateInfo;

import java.util.Set;

/**
 * 更新工具类
 */
public class UpdateUtils {

    /**
     * Caches the process name after the first successful lookup; it is read and written only
     * inside the synchronized getProcessName.
     */
    private static String processName;

    /**
     * 获取当前应用versionName
     */
    public static String getVersionName() {
        // Returned when there is no context or the package lookup fails. isLocalDataValid compares
        // the cached appVersion against this value.
        String versionName = "1.0.0";
        if (UpdateEnvironment.sContext != null) {
            try {
                PackageManager pm = UpdateEnvironment.sContext.getPackageManager();
                PackageInfo packageInfo = pm.getPackageInfo(UpdateEnvironment.sContext.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    /**
     * 获取当前HotPatch版本号号
     */
    public static long getHotPatchVersion() {
        long hotPatchVersion = 0;
        // The hotpatch version is kept as a string through SharedPrefsManager; an empty or
        // non-numeric value gives 0.
        String sp = SharedPrefsManager.getInstance(UpdateEnvironment.sContext).getSP("hotpatch_version");
        if (!TextUtils.isEmpty(sp) && TextUtils.isDigitsOnly(sp)) {
            hotPatchVersion = Long.valueOf(sp);
        }
        return hotPatchVersion;
    }


    /**
     * 获取当前DexPatch版本号号
     */
    public static long getDexpatchVersion() {
        // The dexpatch version lives in the default shared preferences as a long, a separate store
        // from the hotpatch version.
        long hotPatchVersion = PreferenceManager.getDefaultSharedPreferences(UpdateEnvironment.sContext).getLong("dexpatch_version", 0);
        return hotPatchVersion;
    }

    /**
     * 发送更新结果
     *
     * @param type   更新类型，
     */
    public static void sendUpdateResult(String type, boolean result, String msg) {
        if (UpdateEnvironment.sContext != null) {
            // Sent through LocalBroadcastManager, so only receivers registered with it in this
            // process get the result.
            Intent intent = new Intent("com.taobao.update.UpdateBroadcast");
            intent.putExtra("updateType", type);
            intent.putExtra("success", result);
            intent.putExtra("errorMsg", msg);
            LocalBroadcastManager.getInstance(UpdateEnvironment.sContext).sendBroadcast(intent);
        }
    }

    /**
     * Convert UpdateInfo from JSONObject
     */
    public static UpdateInfo convert2UpdateInfo(JSONObject jsonObject, String from) {
        if (null == jsonObject) {
            return null;
        }
        UpdateInfo updateInfo = new UpdateInfo();
        // Stamped with the current version, so isLocalDataValid treats this data as stale once the
        // app version changes.
        updateInfo.appVersion = UpdateUtils.getVersionName();
        Set<String> set = jsonObject.keySet();
        for (String key : set) {
            Object object = jsonObject.get(key);
            // Values that are not JSON objects are skipped. For example, {"main":{...},"ts":123}
            // yields one entry keyed "main".
            if (null == object || !(object instanceof JSONObject)) {
                continue;
            }
            JSONObject result = (JSONObject) object;
            UpdateInfo.UpdateData updateData = new UpdateInfo.UpdateData();
            updateData.name = key;
            updateData.value = result;
            updateData.valid = true;
            updateData.from = from;
            updateInfo.updateList.put(key, updateData);
        }
        return updateInfo;
    }

    /**
     * 是否debuggable
     */
    public static boolean isDebug(Context context) {
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * 获取进程名称
     */
    public static synchronized String getProcessName(Context context) {
        // A null or empty cache triggers a lookup. If no process matches or the lookup throws, the
        // cache stays empty and the next call tries again.
        if (TextUtils.isEmpty(UpdateUtils.processName)) {
            int pid = android.os.Process.myPid();
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // A null list from getRunningAppProcesses throws here and ends in the empty catch.
                for (ActivityManager.RunningAppProcessInfo appProcess : am.getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        UpdateUtils.processName = appProcess.processName;
                    }
                }
            } catch (Exception e) {
            }
        }
        return UpdateUtils.processName;
    }

    /** Ends this app's other processes (named PACKAGE:NAME). */
    public static void killChildProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        java.util.List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (int i = 0; processes != null && i < processes.size(); i++) {
            // Only names of the form package plus ":" match, so the main process is spared. A
            // caller that is itself such a process is ended too.
            if (processes.get(i).processName.startsWith(context.getPackageName() + ":")) {
                android.os.Process.killProcess(processes.get(i).pid);
            }
        }
    }

    /** Whether updates are downloaded silently while the app is in the background (setting "silent_download"). */
    public static boolean shouldSilentDownload() {
        // Only the text "true", in any case, enables silent download; any other value gives false.
        return Boolean.parseBoolean(UpdateEnvironment.sUpdateAdapter.getConfig("silent_download", "false"));
    }

    /** Where update packages are stored. */
    public static String getStorePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** Whether version a is later than b, comparing their dotted numbers in turn (a missing or non-numeric part counts as 0). */
    public static boolean greaterThen(String a, String b) {
        // Splits on a literal dot, since split takes a regex.
        String[] x = a.split("\\."), y = b.split("\\.");
        // For example, "1.10" against "1.9" gives 10-9 > 0, so true. "1.0" against "1" compares 0
        // with a missing 0, so false.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d > 0;
            }
        }
        // Equal versions are not greater, so this returns false.
        return false;
    }

    private static int part(String[] parts, int i) {
        // Up to nine digits are accepted so the part always fits an int; longer or non-numeric
        // parts count as 0.
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }
}
