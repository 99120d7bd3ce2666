// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms;

/** Push manager: keeps the extra info the app reports with its push registration. */
public class XPushManager {
    private static volatile String extraInfo;

    public static void addExtraInfo(String info) {
        extraInfo = info;
    }

    public static String getExtraInfo() {
        return extraInfo;
    }
}
