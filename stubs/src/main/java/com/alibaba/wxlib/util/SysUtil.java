// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import java.io.File;
import java.lang.reflect.Method;

/** Application-wide helpers of the IM library. */
public class SysUtil {
    public static Application sApp;
    /** The app's signing signature, reported with the push registration when known. */
    public static String sSignature;
    private static volatile int shareChannelDomain = 1;

    public static void setApplication(Application app) {
        sApp = app;
    }

    public static boolean isDebug() {
        return sApp != null && (sApp.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean checkNetAvailable() {
        if (sApp == null) return false;
        ConnectivityManager cm = (ConnectivityManager) sApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) return info.processName;
            }
        }
        return context.getPackageName();
    }

    /** Whether this is the app's main process, the one named after the package. */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getCurProcessName(context));
    }

    /** Whether the installed package carries the push service (com.alibaba.tcms.service.TCMSService). */
    public static boolean isTcmsServiceExist(String packageName) {
        if (sApp == null || packageName == null) return false;
        try {
            sApp.getPackageManager().getServiceInfo(
                    new android.content.ComponentName(packageName, "com.alibaba.tcms.service.TCMSService"), 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Directory for the library's log files, ending with a separator. */
    public static String getLogPath() {
        File dir = new File(sApp.getFilesDir(), "wxlog");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** 1 when each app keeps its own push channel; 3 when the channel is shared between apps. */
    public static int getShareChannelDomain() {
        return shareChannelDomain;
    }

    /** The number of the push channel this app's service holds: its channel domain. */
    public static String getPrivateChannelNo() {
        return String.valueOf(shareChannelDomain);
    }

    public static void setShareChannelDomain(int domain) {
        shareChannelDomain = domain;
    }

    /** The calling frames after skipping the first ones, leaving out frames whose class starts with the prefix. */
    public static String getCallStack(int skip, String excludePrefix) {
        StackTraceElement[] st = new Throwable().getStackTrace();
        StringBuilder sb = new StringBuilder();
        for (int i = 1 + skip; i < st.length; i++) {
            if (excludePrefix != null && st[i].getClassName().startsWith(excludePrefix)) continue;
            sb.append(st[i]).append('\n');
        }
        return sb.toString();
    }

    public static void invokeVoidStaticMethodWithException(String className, String methodName, Class<?>[] types,
            Object... args) throws Exception {
        Class<?> cls = Class.forName(className);
        Method m = cls.getDeclaredMethod(methodName, types);
        m.setAccessible(true);
        m.invoke(null, args);
    }
}
