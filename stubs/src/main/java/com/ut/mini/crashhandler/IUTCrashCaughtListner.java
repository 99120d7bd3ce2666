// Stand-in for the user-tracking SDK: only the members this project calls; hits are logged.
package com.ut.mini.crashhandler;

import java.util.Map;

/** Adds fields to a crash report. */
public interface IUTCrashCaughtListner {
    Map<String, String> onCrashCaught(Thread thread, Throwable throwable);
}
