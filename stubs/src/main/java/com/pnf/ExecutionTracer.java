// Stand-in for an instrumentation marker class the code calls: queries report false, marks do nothing.
package com.pnf;

public final class ExecutionTracer {
    private ExecutionTracer() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void trace(int value) {
    }
}
