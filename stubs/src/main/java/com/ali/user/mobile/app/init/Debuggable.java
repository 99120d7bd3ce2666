// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.app.init;

/** Whether the sign-in SDK logs its internals; off unless the app turns it on. */
public class Debuggable {
    private static boolean debug;

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean on) {
        debug = on;
    }
}
