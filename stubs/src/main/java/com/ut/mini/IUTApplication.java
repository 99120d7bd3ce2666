// Stand-in for the user-tracking SDK: only the members this project calls; hits are logged.
package com.ut.mini;

import com.ut.mini.core.sign.IUTRequestAuthentication;
import com.ut.mini.crashhandler.IUTCrashCaughtListner;

/** What the hosting app tells the tracker about itself. */
public interface IUTApplication {
    String getUTAppVersion();

    String getUTChannel();

    IUTRequestAuthentication getUTRequestAuthInstance();

    boolean isUTLogEnable();

    boolean isAliyunOsSystem();

    IUTCrashCaughtListner getUTCrashCraughtListener();

    boolean isUTCrashHandlerDisable();
}
