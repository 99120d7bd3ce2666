package com.aliyun.alink;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkEnv;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's configuration: build channel, version, server environment, keys and addresses.
 * init() reads the build values from the optional asset "aconfigure.properties" (defaults below
 * when a key or the file is missing). When the environment is switchable (debuggable builds, or
 * "envSwitchable=true"), the choices that the debug page and the env-switch plugin store in the
 * "localDataForH5" preferences under "envSwitchable_*" override them.
 */
public final class AConfigure {

    /** Server environment of the Mtop gateway (and of sign-in, push and WindVane). */
    public enum MTopEnv {
        Daily, Sandbox, PreRelease, Online
    }

    private static final String PREFS = "localDataForH5";

    private static boolean inited = false;
    private static Properties props = new Properties();
    private static boolean debuggable = false;
    private static String appVersion = "1.0.0";
    private static String webCore;
    private static String homeJSEnv;
    private static Boolean offlinePackageEnable;
    private static Boolean deviceTest;

    private AConfigure() {
    }

    /**
     * Reads the configuration once; later calls do nothing. Safe to call before any other getter,
     * which call it themselves.
     */
    public static synchronized void init() {
        if (inited) {
            return;
        }
        inited = true;
        Context context = context();
        if (context == null) {
            return;
        }
        try (InputStream in = context.getAssets().open("aconfigure.properties")) {
            props.load(in);
        } catch (Exception e) {
            // no file: defaults
        }
        ApplicationInfo info = context.getApplicationInfo();
        debuggable = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (props.getProperty("debuggable") != null) {
            debuggable = Boolean.parseBoolean(props.getProperty("debuggable"));
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi != null && !TextUtils.isEmpty(pi.versionName)) {
                appVersion = pi.versionName;
            }
        } catch (Exception e) {
            // keep default
        }
        appVersion = props.getProperty("appVersion", appVersion);
    }

    private static Context context() {
        AlinkApplication app = AlinkApplication.getInstance();
        return app == null ? null : app.getApplicationContext();
    }

    /** A setting: the JVM's system property "aconfigure.KEY" when set, else the file's, else the default. */
    private static String prop(String key, String def) {
        init();
        String override = System.getProperty("aconfigure." + key);
        return override != null ? override : props.getProperty(key, def);
    }

    /** A value the env switch stored, or null when not switchable or nothing stored. */
    private static String switched(String key) {
        if (!envSwitchable()) {
            return null;
        }
        SharedPreferences sp = prefs();
        String value = sp == null ? null : sp.getString("envSwitchable_" + key, null);
        return TextUtils.isEmpty(value) ? null : value;
    }

    private static SharedPreferences prefs() {
        Context context = context();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean debugble() {
        init();
        return debuggable;
    }

    public static boolean envSwitchable() {
        return Boolean.parseBoolean(prop("envSwitchable", String.valueOf(debugble())));
    }

    public static boolean isSkipLaunchGuide() {
        return Boolean.parseBoolean(prop("skipLaunchGuide", "false"));
    }

    public static String getTTID() {
        return prop("ttid", "alink_android");
    }

    public static String getAppVersion() {
        init();
        return appVersion;
    }

    public static String getBuildTime() {
        return prop("buildTime", "");
    }

    public static String getBuildNum() {
        return prop("buildNum", "");
    }

    /**
     * The stored login environment ("daily", "sandbox", "preRelease", "online") wins when
     * switchable; otherwise the "mtopEnv" property, Online by default.
     */
    public static MTopEnv getMTopEnv() {
        String env = switched("loginEnv");
        if (env == null) {
            env = prop("mtopEnv", "online");
        }
        for (MTopEnv e : MTopEnv.values()) {
            if (e.name().equalsIgnoreCase(env)) {
                return e;
            }
        }
        return MTopEnv.Online;
    }

    public static boolean isSandbox() {
        return getMTopEnv() == MTopEnv.Sandbox;
    }

    public static ALinkEnv getALinkEnv() {
        return isSandbox() ? ALinkEnv.Sandbox : ALinkEnv.Online;
    }

    public static String getMTopAppKey() {
        return prop("mtopAppKey", "");
    }

    public static String getMTopAppSecurity() {
        return prop("mtopAppSecret", "");
    }

    public static String getAlinkKey() {
        return prop("alinkKey", "");
    }

    public static String getAlinkSecurity() {
        return prop("alinkSecret", "");
    }

    public static String getHost() {
        return prop("host", "");
    }

    /** Address of the device long connection, "host:port". */
    public static String getAlinkTcpAddress() {
        String addr = switched("TCPAddr");
        if (addr != null) {
            return addr;
        }
        switch (getMTopEnv()) {
            case Daily:
                return prop("tcpAddr.daily", "wsf.daily.example:9999");
            case Sandbox:
                return prop("tcpAddr.sandbox", "wsf.sandbox.example:80");
            case PreRelease:
                return prop("tcpAddr.pre", "wsf.pre.example:443");
            default:
                return prop("tcpAddr", "tcp.online.example:443");
        }
    }

    /** Asset name of the long connection's certificate. */
    public static String getCertFile() {
        return prop("certFile", "alink.cer");
    }

    /** H5 environment: "release", "test", "alpha" or "jssdk". */
    public static String getH5Env() {
        String env = switched("H5ENV");
        return env != null ? env : prop("h5Env", "release");
    }

    public static String getH5Url() {
        String url = switched("H5URL");
        return url != null ? url : prop("h5Url", "");
    }

    /** Web core: "uc", "uc_debug" or "system". */
    public static synchronized String getWebCore() {
        if (webCore == null) {
            String core = switched("webCore");
            webCore = core != null ? core : prop("webCore", "system");
        }
        return webCore;
    }

    public static synchronized void setWebCore(String core) {
        webCore = core;
    }

    public static synchronized String getHomeJSEnv() {
        if (homeJSEnv == null) {
            SharedPreferences sp = prefs();
            homeJSEnv = sp == null ? null : sp.getString("aconfigure_homeJSEnv", null);
            if (homeJSEnv == null) {
                homeJSEnv = prop("homeJSEnv", "release");
            }
        }
        return homeJSEnv;
    }

    public static synchronized void setHomeJSEvn(String env) {
        homeJSEnv = env;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString("aconfigure_homeJSEnv", env).apply();
        }
    }

    public static synchronized boolean isOfflinePackageEnable() {
        if (offlinePackageEnable == null) {
            SharedPreferences sp = prefs();
            boolean def = Boolean.parseBoolean(prop("offlinePackageEnable", "true"));
            offlinePackageEnable = sp == null ? def : sp.getBoolean("aconfigure_offlinePackage", def);
        }
        return offlinePackageEnable;
    }

    public static synchronized void setOfflinePackageEnable(Boolean enable) {
        offlinePackageEnable = enable != null && enable;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean("aconfigure_offlinePackage", offlinePackageEnable).apply();
        }
    }

    public static synchronized boolean IsDeviceTest() {
        if (deviceTest == null) {
            SharedPreferences sp = prefs();
            deviceTest = sp != null && sp.getBoolean("aconfigure_deviceTest", false);
        }
        return deviceTest;
    }

    public static synchronized void setIsDeviceTest(boolean test) {
        deviceTest = test;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putBoolean("aconfigure_deviceTest", test).apply();
        }
    }
}
