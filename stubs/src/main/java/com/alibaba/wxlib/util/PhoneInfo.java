// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/** The phone's identity as the push registration reports it; what the system keeps from apps is null. */
public class PhoneInfo {
    public static String getOriginalImei(Context context) {
        return null;
    }

    public static String getOriginalImsi(Context context) {
        return null;
    }

    public static String getLocalMacAddress(Context context) {
        return null;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getCPUInfo() {
        return Build.HARDWARE;
    }

    public static String getSerialNum() {
        return null;
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }
}
