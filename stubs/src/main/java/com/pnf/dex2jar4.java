// Stand-in for an instrumentation marker class the code calls: queries report false, marks do nothing.
package com.pnf;

public final class dex2jar4 {
    private dex2jar4() {
    }

    public static boolean a() {
        return false;
    }

    public static boolean check() {
        return false;
    }

    public static boolean getFlag() {
        return false;
    }

    public static boolean isActive() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void b(int value) {
    }

    public static void mark(int value) {
    }

    public static void setFlag(int value) {
    }
}
