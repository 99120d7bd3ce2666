/*
 * Keeps process-wide holders for a cache, extra React packages, launch-options factories and a
 * user tracker in static fields, so every caller gets the same instances through the static
 * getters. Each plain setter ignores null, which leaves the earlier value in place. The two
 * context-based methods do four things in order: they normalise the environment strings, read
 * package data once, build an anonymous factory that captures those values, and pass it to the
 * matching single-argument setter. V1 and V2 factories go through separate holder setters, so both
 * can be installed together.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.aliyun.alink.alirn.cache.Cache;
import com.aliyun.alink.alirn.cache.CacheHolder;
import com.aliyun.alink.alirn.launch.LaunchOptionsFactory;
import com.aliyun.alink.alirn.usertracker.IUserTracker;
import com.facebook.react.ReactPackage;
import com.pnf.dex2jar4;

public class BoneRuntime {

    /**
     * Defaults to "release". The context-based setter declares a local of the same name, which
     * hides this field inside that method, so the method does not change it.
     */
    public static String cdnEnv = "release";

    public static int apiVersion = 1;

    /**
     * All four holders are created when the class initialises and are never reassigned, so the
     * getters never return null.
     */
    private static CacheHolder cacheHolder = new CacheHolder();

    private static BizPackageRegistry bizPackageHolder = new BizPackageRegistry();

    private static LaunchOptionsHolder launchOptionsHolder = new LaunchOptionsHolder();

    private static UserTrackerHolder userTrackerHolder = new UserTrackerHolder();

    public static CacheHolder getCacheHolder() {
        return cacheHolder;
    }

    public static void setCache(Cache cache) {
        // A null cache is dropped instead of clearing the holder.
        if (cache != null) {
            cacheHolder.setCache(cache);
        }
    }

    public static BizPackageRegistry getBizPackageHolder() {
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
     *  设置启动参数
     */
    public static void setLaunchOptionsFactory(final Context context, final String appKey, final String inputCdnEnv, String inputServerEnv) {

        // This check runs before any lookup, because the package manager calls below need a
        // context.
        if (context == null) {
            throw new IllegalArgumentException("context is empty");
        }

        // Matching ignores case and maps to "test" or "release". Null, empty or unknown input
        // falls back to "release". For example, "TEST" becomes "test" and "staging" becomes
        // "release".
        String cdnEnvTmp = "release";
        if (TextUtils.isEmpty(inputCdnEnv)) {
            cdnEnvTmp = "release";
        } else {
            if ("release".equalsIgnoreCase(inputCdnEnv)) {
                cdnEnvTmp = "release";
            }
            else if ("test".equalsIgnoreCase(inputCdnEnv)) {
                cdnEnvTmp = "test";
            }
            else {
                cdnEnvTmp = "release";
            }
        }
        final String cdnEnv = cdnEnvTmp;

        // Allowed values are "daily", "sandbox", "pre" and "release", stored in lower case.
        // Anything else, including null, becomes "release". For example, "Pre" becomes "pre".
        String serverEnvTmp = "release";
        if (TextUtils.isEmpty(inputServerEnv)) {
            serverEnvTmp = "release";
        } else {
            if ("daily".equalsIgnoreCase(inputServerEnv)) {
                serverEnvTmp = "daily";
            }
            else if ("sandbox".equalsIgnoreCase(inputServerEnv)) {
                serverEnvTmp = "sandbox";
            }
            else if ("pre".equalsIgnoreCase(inputServerEnv)) {
                serverEnvTmp = "pre";
            }
            else if ("release".equalsIgnoreCase(inputServerEnv)) {
                serverEnvTmp = "release";
            }
            else {
                serverEnvTmp = "release";
            }
        }
        final String serverEnv = serverEnvTmp;

        String appVersionTmp = "";

        String packageName = "";

        // getPackageName runs before the version lookup. If the lookup throws, appName may already
        // hold the package name while appVersion stays "". The error is only printed, and the
        // factory is still installed.
        try {
            packageName = context.getPackageName();
            appVersionTmp = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        final String appVersion = appVersionTmp;
        final String appName = packageName;

        // The values are fixed here. Each later call to create() builds a new Bundle from these
        // captured values and does not read the context again.
        setLaunchOptionsFactory(new LaunchOptionsFactory() {
            @Override
            public Bundle create() {
                dex2jar4.b(dex2jar4.a() ? 1 : 0);
                Bundle bundle = new Bundle(10);
                bundle.putString("runtime", "BoneReactNative");
                bundle.putString("runtimeVersion", "2.0.0");
                bundle.putString("appVersion", appVersion);
                bundle.putString("cdnEnv", cdnEnv);
                bundle.putString("serverEnv", serverEnv);
                bundle.putString("appKey", appKey);
                bundle.putString("appCode", "alink");
                bundle.putString("appName", appName);
                // Board and model are joined by one space. A board "X1" with model "Y2" gives "X1
                // Y2".
                String phoneInfo = Build.BOARD + " " + Build.MODEL;
                bundle.putString("phone", phoneInfo);
                bundle.putString("platform", "Android");
                // The API level is sent as a decimal string, so SDK_INT 28 becomes "28".
                bundle.putString("system", String.valueOf(Build.VERSION.SDK_INT));
                return bundle;
            }
        });
    }


    public static void setLaunchOptionsFactoryV2(final Context context, final String inputPluginEnv, String inputServerEnv) {

        // This fails in the same way as the V1 method when no context is given.
        if (context == null) {
            throw new IllegalArgumentException("context is empty");
        }

        // The same rules as the V1 CDN environment apply: "test" or "release", ignoring case, with
        // "release" as the fallback.
        String pluginEnvTmp = "release";
        if (TextUtils.isEmpty(inputPluginEnv)) {
            pluginEnvTmp = "release";
        } else {
            if ("release".equalsIgnoreCase(inputPluginEnv)) {
                pluginEnvTmp = "release";
            }
            else if ("test".equalsIgnoreCase(inputPluginEnv)) {
                pluginEnvTmp = "test";
            }
            else {
                pluginEnvTmp = "release";
            }
        }
        final String pluginEnv = pluginEnvTmp;

        // This V2 set differs from V1: "development", "test" and "production", with "production"
        // as the fallback. For example, "release" becomes "production" here.
        String serverEnvTmp = "production";
        if (TextUtils.isEmpty(inputServerEnv)) {
            serverEnvTmp = "production";
        } else {
            if ("development".equalsIgnoreCase(inputServerEnv)) {
                serverEnvTmp = "development";
            }
            else if ("test".equalsIgnoreCase(inputServerEnv)) {
                serverEnvTmp = "test";
            }
            else if ("production".equalsIgnoreCase(inputServerEnv)) {
                serverEnvTmp = "production";
            }
            else {
                serverEnvTmp = "production";
            }
        }
        final String serverEnv = serverEnvTmp;

        String appVersionTmp = "";
        // The API level and device string are read outside the try block, so they are filled even
        // when the package lookup fails.
        String sdkVersionTmp = Build.VERSION.SDK_INT+"";
        String phoneTmp = Build.BOARD + " " + Build.MODEL;
        String packageName = "";
        String appNameTmp = "";
        try {
            packageName = context.getPackageName();
            appVersionTmp = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            // The app label is loaded through the package manager, so a label given only as text
            // also resolves.
            appNameTmp = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            // The label is assigned after versionName. A lookup failure therefore leaves both the
            // version and the app name as "", while appPkgName may already be set.
            e.printStackTrace();
        }
        final String appVersion = appVersionTmp;
        final String appName = appNameTmp;
        final String appPkgName = packageName;
        final String sdkVersion = sdkVersionTmp;
        final String phone = phoneTmp;

        // V2 sends apiLevel as an int instead of a string. Its appName holds the app label, and
        // the package name moves to appPkgName.
        setLaunchOptionsFactoryV2(new LaunchOptionsFactory() {
            @Override
            public Bundle create() {
                dex2jar4.b(dex2jar4.a() ? 1 : 0);
                Bundle bundle = new Bundle(9);
                bundle.putString("runtime", "bone-alink-rn");
                bundle.putInt("apiLevel", 2);
                bundle.putString("pluginEnv", pluginEnv);
                bundle.putString("serverEnv", serverEnv);
                bundle.putString("appVersion", appVersion);
                bundle.putString("appName", appName);
                bundle.putString("appPkgName", appPkgName);
                bundle.putString("systemVersion", sdkVersion);
                bundle.putString("phone", phone);
                bundle.putString("platform", "Android");
                return bundle;
            }
        });
    }

    public static void setLaunchOptionsFactory(LaunchOptionsFactory factory) {
        // Only a non-null factory replaces the one held for V1.
        if (factory != null) {
            launchOptionsHolder.setLaunchOptionsFactory(factory);
        }
    }

    public static void setLaunchOptionsFactoryV2(LaunchOptionsFactory factory) {
        // Only a non-null factory replaces the one held for V2.
        if (factory != null) {
            launchOptionsHolder.setLaunchOptionsFactoryV2(factory);
        }
    }


    public static UserTrackerHolder getUserTrackerHolder() {
        return userTrackerHolder;
    }


    public static void setUserTracker(IUserTracker tracker) {
        // A null tracker is ignored, and the current one stays.
        if (tracker != null) {
            userTrackerHolder.setUserTracker(tracker);
        }
    }
}
