// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.info;

/** The payment SDK's device id (none on this phone). */
public class AlipayInfo {
    private static final AlipayInfo INSTANCE = new AlipayInfo();

    public static AlipayInfo getInstance() {
        return INSTANCE;
    }

    public String getApdid() {
        return "";
    }
}
