// Stand-in for an instrumentation marker class the code calls: queries report false, marks do nothing.
package com.pnf;

public final class dex2jar2 {
    private dex2jar2() {
    }

    public static boolean a() {
        return false;
    }

    public static boolean isActive() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isFlagSet() {
        return false;
    }

    public static boolean isMarked() {
        return false;
    }

    public static void b(int value) {
    }

    public static void mark(int value) {
    }

    public static void setFlag(int value) {
    }
}
