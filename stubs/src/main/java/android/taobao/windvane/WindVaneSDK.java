// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane;

import android.content.Context;
import android.taobao.windvane.config.EnvEnum;
import android.taobao.windvane.config.WVAppParams;
import android.taobao.windvane.util.TaoLog;

import java.io.File;

/** Holds the environment, the app parameters and the cache folder the web container works with. */
public class WindVaneSDK {
    private static EnvEnum env = EnvEnum.ONLINE;
    private static WVAppParams params;
    private static Context context;
    private static File cacheDir;

    public static void openLog(boolean open) {
        TaoLog.setLogSwitcher(open);
    }

    public static void setEnvMode(EnvEnum mode) {
        env = mode == null ? EnvEnum.ONLINE : mode;
    }

    public static EnvEnum getEnvMode() {
        return env;
    }

    public static void init(Context ctx, String cacheDirName, WVAppParams appParams) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        params = appParams;
        cacheDir = new File(context.getCacheDir(), cacheDirName == null ? "windvane" : cacheDirName);
        cacheDir.mkdirs();
        TaoLog.i("WindVaneSDK", "init env=" + env + " appKey=" + (appParams == null ? null : appParams.appKey));
    }

    public static WVAppParams getAppParams() {
        return params;
    }

    public static Context getContext() {
        return context;
    }
}
