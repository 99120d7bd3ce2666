// Stand-in for the config-switch SDK's string checks: only the members this project calls.
package com.taobao.wswitch.api.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
