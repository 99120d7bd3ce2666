// Stand-in for the bundle framework's baseline: which dynamic version and bundles are installed over the app.
package android.taobao.atlas.wrapper;

import android.content.Context;
import android.content.SharedPreferences;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.text.TextUtils;

import java.util.List;

/**
 * The installed dynamic deployment ("baseline"): its version, its bundles and where their files
 * lie, kept in the framework's preferences. Installing keeps the one before, which rollback
 * restores (or, with none before, goes back to the app as shipped).
 */
public class BaselineInfoManager {
    private static final BaselineInfoManager INSTANCE = new BaselineInfoManager();

    public static BaselineInfoManager instance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return RuntimeVariables.androidApplication.getSharedPreferences("atlas_baseline", Context.MODE_PRIVATE);
    }

    /** Records the version, its bundles (names joined by ",") and their directory as installed. */
    public synchronized void install(String version, List<String> bundles, String path) {
        SharedPreferences p = prefs();
        p.edit().putString("previous", p.getString("version", "") + "|" + p.getString("bundles", "") + "|" + p.getString("path", ""))
                .putString("version", version).putString("bundles", TextUtils.join(",", bundles))
                .putString("path", path).commit();
    }

    /** The installed dynamic version, or "" when the app runs as shipped. */
    public String getBaselineVersion() {
        return prefs().getString("version", "");
    }

    /** The installed bundles' names, joined by ",". */
    public String getBaselineBundles() {
        return prefs().getString("bundles", "");
    }

    public synchronized void rollback() {
        String[] before = prefs().getString("previous", "||").split("\\|", -1);
        prefs().edit().putString("version", before[0]).putString("bundles", before[1])
                .putString("path", before[2]).remove("previous").commit();
    }
}
