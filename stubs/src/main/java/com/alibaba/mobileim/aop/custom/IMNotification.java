// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWMessage;

import unnamed.Conversation;

/** Advice for new-message notifications; the defaults notify with sound and vibration. */
public abstract class IMNotification {
    private final Pointcut pointcut;

    public IMNotification(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public boolean needQuiet(Conversation conversation, YWMessage message) {
        return false;
    }

    public boolean needVibrator(Conversation conversation, YWMessage message) {
        return true;
    }

    public boolean needSound(Conversation conversation, YWMessage message) {
        return true;
    }

    /** Zero: the app's own icon. */
    public int getNotificationIconResID() {
        return 0;
    }

    public String getAppName() {
        return null;
    }

    /** Zero: the system's notification sound. */
    public int getNotificationSoundResId() {
        return 0;
    }
}
