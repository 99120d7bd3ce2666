// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.constants;

/** Whether a login is under way, and whether it switches from one account to another. */
public class LoginStatus {
    private static volatile boolean isLogining;
    private static volatile boolean fromChangeAccount;

    public static boolean isLogining() {
        return isLogining;
    }

    public static void setLogining(boolean logining) {
        isLogining = logining;
    }

    public static boolean isFromChangeAccount() {
        return fromChangeAccount;
    }

    public static void setFromChangeAccount(boolean change) {
        fromChangeAccount = change;
    }

    public static void resetLoginFlag() {
        isLogining = false;
        fromChangeAccount = false;
    }
}
