// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.packageapp;

import android.content.Context;
import android.taobao.windvane.util.TaoLog;

/** Offline package apps; no packages are downloaded in this stand-in, it records that it was set up. */
public class WVPackageAppManager {
    private static final WVPackageAppManager INSTANCE = new WVPackageAppManager();
    private Context context;
    private boolean initialized;

    public static WVPackageAppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, boolean needInitZcache) {
        if (initialized) {
            return;
        }
        this.context = context;
        initialized = true;
        TaoLog.i("WVPackageAppManager", "init, zcache=" + needInitZcache);
    }

    public boolean isInitialized() {
        return initialized;
    }
}
