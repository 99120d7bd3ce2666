// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.common;

/** React Native's clock: event time stamps. */
public class SystemClock {
    public static long nanoTime() {
        return System.nanoTime();
    }
}
