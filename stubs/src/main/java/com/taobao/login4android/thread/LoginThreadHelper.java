// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.thread;

import android.app.ActivityManager;
import android.content.Context;

/** The name of the process the app runs in (a broadcast names its sender by it). */
public class LoginThreadHelper {
    public static String getCurProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
                if (p.pid == pid) {
                    return p.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
