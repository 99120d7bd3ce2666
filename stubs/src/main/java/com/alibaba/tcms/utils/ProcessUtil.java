// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** Names of the current and the main process. */
public class ProcessUtil {
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return getMainProcessName(context);
    }

    public static String getMainProcessName(Context context) {
        return context.getApplicationInfo().processName != null ? context.getApplicationInfo().processName
                : context.getPackageName();
    }
}
