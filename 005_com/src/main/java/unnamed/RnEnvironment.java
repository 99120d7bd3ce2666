/*
 * Holds process-wide static settings for the React Native runtime: holders for a cache, extra
 * React packages, launch-option factories and a user tracker, each changed through a setter that
 * ignores null. The two launch-option builders normalise environment names, read the app's version
 * and package name once, and install a factory whose create() returns a new Bundle describing the
 * app, device and environments. init installs the older factory from the environment field and the
 * app key when no factory has been set yet.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.alirn.cache.Cache;
import com.aliyun.alink.alirn.cache.CacheHolder;
import com.aliyun.alink.alirn.launch.LaunchOptionsFactory;
import com.aliyun.alink.alirn.usertracker.IUserTracker;
import com.facebook.react.ReactPackage;

public class RnEnvironment {

    /**
     * Passed by init as the CDN environment; any value other than release or test, ignoring case,
     * ends up as release.
     */
    public static String environment = "release";

    public static int apiVersion = 1;

    /**
     * Created with the class; the setters below change what these holders contain, never the
     * holders themselves.
     */
    private static CacheHolder cacheHolder = new CacheHolder();
    private static BizPackageManager bizPackageHolder = new BizPackageManager();
    private static LaunchOptionsHolder launchOptionsHolder = new LaunchOptionsHolder();

    private static UserTrackerHolder userTrackerHolder = new UserTrackerHolder();

    public static CacheHolder getCacheHolder() {
        return cacheHolder;
    }

    public static void setCache(Cache cache) {
        // Null is ignored, so an installed cache cannot be cleared through this method.
        if (cache != null) {
            cacheHolder.setCache(cache);
        }
    }

    public static BizPackageManager getBizPackageHolder() {
        return bizPackageHolder;
    }

    public static void addBizPackage(ReactPackage rp) {
        if (rp != null) {
            bizPackageHolder.addPackage(rp);
        }
    }

    public static LaunchOptionsHolder getLaunchOptionsFactoryHolder() {
        return launchOptionsHolder;
    }

    /**
     * Throws IllegalArgumentException for a null context; the other arguments may be null.
     */
    public static void setLaunchOptionsFactory(final Context context, final String serverEnvKey, final String cdnEnvStr, final String serverEnvStr) {
        if (null == context) {
            throw new IllegalArgumentException("context is empty");
        }
        // Unknown or empty names fall back to release for both settings; e.g. cdnEnvStr "TEST"
        // gives test, "staging" gives release, and serverEnvStr "Pre" gives pre.
        String tmp_cdnEnv = "release";
        if (TextUtils.isEmpty(cdnEnvStr)) {
            tmp_cdnEnv = "release";
        } else if ("release".equalsIgnoreCase(cdnEnvStr)) {
            tmp_cdnEnv = "release";
        } else if ("test".equalsIgnoreCase(cdnEnvStr)) {
            tmp_cdnEnv = "test";
        } else {
            tmp_cdnEnv = "release";
        }
        final String cdnEnv = tmp_cdnEnv;

        String tmp_serEnv = "release";
        if (TextUtils.isEmpty(serverEnvStr)) {
            tmp_serEnv = "release";
        } else if ("daily".equalsIgnoreCase(serverEnvStr)) {
            tmp_serEnv = "daily";
        } else if ("sandbox".equalsIgnoreCase(serverEnvStr)) {
            tmp_serEnv = "sandbox";
        } else if ("pre".equalsIgnoreCase(serverEnvStr)) {
            tmp_serEnv = "pre";
        } else {
            tmp_serEnv = "release";
        }

        final String serverEnv = tmp_serEnv;

        String appVersion = "";
        String pkgName = "";
        // If the package lookup fails, the version stays empty while the package name already read
        // is kept.
        try {
            pkgName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            appVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Copied into final locals so the anonymous factory can capture them; these values are
        // fixed when this method runs, not when create() is called.
        final String final_appVersion = appVersion;
        final String final_pkgName = pkgName;

        setLaunchOptionsFactory(new LaunchOptionsFactory() {
            @Override
            public Bundle create() {
                // Each create() call builds a new Bundle from the captured values, reading the
                // board, model and SDK level again each time.
                Bundle options = new Bundle(10);
                options.putString("runtime", "BoneReactNative");
                options.putString("runtimeVersion", "2.0.0");
                options.putString("appVersion", final_appVersion);
                options.putString("cdnEnv", cdnEnv);
                options.putString("serverEnv", serverEnv);
                // The key argument is stored as appKey unchanged, even when null.
                options.putString("appKey", serverEnvKey);
                options.putString("appCode", "alink");
                options.putString("appName", final_pkgName);
                options.putString("phone", Build.BOARD + " " + Build.MODEL);
                options.putString("platform", "Android");
                options.putString("system", String.valueOf(Build.VERSION.SDK_INT));
                return options;
            }
        });

    }

    //上面是老的api
    //下面是新的api
    public static void setLaunchOptionsFactoryV2(final Context context, final String pluginEnv, final String serverEnv) {
        if (null == context) {
            throw new IllegalArgumentException("context is empty");
        }
        String tmp_cdnEnv = "release";
        if (TextUtils.isEmpty(pluginEnv)) {
            tmp_cdnEnv = "release";
        } else if ("release".equalsIgnoreCase(pluginEnv)) {
            tmp_cdnEnv = "release";
        } else if ("test".equalsIgnoreCase(pluginEnv)) {
            tmp_cdnEnv = "test";
        } else {
            tmp_cdnEnv = "release";
        }
        final String cdnEnv = tmp_cdnEnv;

        String tmp_serEnv = "production";
        if (TextUtils.isEmpty(serverEnv)) {
            tmp_serEnv = "production";
        } else if ("development".equalsIgnoreCase(serverEnv)) {
            tmp_serEnv = "development";
        } else if ("test".equalsIgnoreCase(serverEnv)) {
            tmp_serEnv = "test";
        } else {
            tmp_serEnv = "production";
        }

        final String svrEnv = tmp_serEnv;

        String appVersion = "";
        String pkgName = "";
        String appName = "";

        // Device strings are captured once here, whereas the older factory reads them on each
        // create().
        final String phoneInfo = Build.BOARD + " " + Build.MODEL;
        final String systemVersion = String.valueOf(Build.VERSION.SDK_INT);

        try {
            pkgName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, 0);
            appVersion = packageInfo.versionName;
            // The label is loaded through the package manager, so a label given only as text
            // also resolves.
            appName = context.getApplicationInfo().loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // A failed package lookup leaves version and app name empty but keeps the package name.
        final String tmpAppName = appName;
        final String tmpAppPkg = pkgName;
        final String tmpAppVersion = appVersion;

        setLaunchOptionsFactoryV2(new LaunchOptionsFactory() {
            @Override
            public Bundle create() {
                Bundle options = new Bundle(9);
                options.putString("runtime", "bone-alink-rn"); //标识框架信息的常量
                // apiLevel is the one int entry, so readers must use getInt for it.
                options.putInt("apiLevel", 2); //框架api版本
                options.putString("pluginEnv", cdnEnv); //插件代码环境: release | test
                options.putString("serverEnv", svrEnv); //服务端环境：production | development | test
                options.putString("appName", tmpAppName);
                options.putString("appPkgName", tmpAppPkg);
                options.putString("appVersion", tmpAppVersion);
                /*以下是手机信息*/
                options.putString("phone", phoneInfo);
                options.putString("platform", "Android");
                options.putString("systemVersion", systemVersion);
                return options;
            }
        });
    }

    /**
     * The older containers' set-up as they open: the launch options of this app in the current
     * environment, unless the app's start has set them (AlinkApplicationDelegate).
     */
    public static void init(Application application) {
        // getLaunchOptionsFactory returns a new default instance when none is stored, so this
        // holds until some factory has been set, and a factory set earlier is left alone.
        if (launchOptionsHolder.getLaunchOptionsFactory() instanceof DefaultLaunchOptionsFactory) {
            // Uses the environment field as the CDN environment, release for the server and the
            // app key from AConfigure.
            setLaunchOptionsFactory(application, AConfigure.getMTopAppKey(), environment, "release");
        }
    }

    public static void setLaunchOptionsFactory(LaunchOptionsFactory factory) {
        // A null factory is ignored, so the holder keeps its current one or falls back to its
        // default.
        if (factory != null) {
            launchOptionsHolder.setLaunchOptionsFactory(factory);
        }
    }

    public static void setLaunchOptionsFactoryV2(LaunchOptionsFactory factory) {
        if (factory != null) {
            launchOptionsHolder.setLaunchOptionsFactoryV2(factory);
        }
    }

    public static UserTrackerHolder getUserTrackerHolder() {
        return userTrackerHolder;
    }

    public static void setUserTracker(IUserTracker userTracker) {
        // Null is ignored, so the current tracker stays in place.
        if (null != userTracker) {
            userTrackerHolder.setUserTracker(userTracker);
        }
    }

}
