// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import com.alibaba.tcms.service.TCMSService;

/** Checks whether an installed package carries the push service. */
public class AppCheckUtil {
    public static boolean isTCMServiceExists(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getServiceInfo(new ComponentName(packageName, TCMSService.class.getName()), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
