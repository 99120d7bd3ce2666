// Stand-in for the device-id SDK's string helpers: only the members this project calls.
package com.ta.utdid2.android.utils;

public class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
