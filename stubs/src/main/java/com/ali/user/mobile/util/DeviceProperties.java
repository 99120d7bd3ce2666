// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.util;

/** A system property of the phone (empty when unset). */
public class DeviceProperties {
    public static String getProperties(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Object v = c.getMethod("get", String.class, String.class).invoke(null, key, "");
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
