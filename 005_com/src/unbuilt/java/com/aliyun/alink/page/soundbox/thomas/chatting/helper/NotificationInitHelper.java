/*
 * Answers the IM SDK's notification queries from three static flags, so every instance returns the
 * same values no matter which one set them. init turns notifications on for the current IM kit and
 * loads the sound and vibration flags from SoundSettings. Until init runs, or when no kit exists,
 * sound and vibration stay on and quiet stays off.
 */
package com.aliyun.alink.page.soundbox.thomas.chatting.helper;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWMessage;

import unnamed.Conversation;
import unnamed.IMKitManager;
import unnamed.ResourceIds;
import unnamed.SoundSettings;

public class NotificationInitHelper extends IMNotification {

    /**
     * Static and shared by all instances; the instance setters below write these same fields.
     */
    private static boolean mNeedQuiet;

    private static boolean mNeedVibrator = true;

    private static boolean mNeedSound = true;


    public NotificationInitHelper(Pointcut pointcut) {
        super(pointcut);
    }

    public static void init() {
        YWIMKit mImkit = IMKitManager.getInstance().getIMKit();
        if (mImkit != null) {
            mImkit.setEnableNotification(true);
            // Only a stored value of 1 turns sound on; any other value turns it off. Vibration
            // follows the same rule.
            mNeedSound = SoundSettings.getNeedSound() == 1 ? true : false;
            mNeedVibrator = SoundSettings.getNeedVibration() == 1 ? true : false;
        }
    }

    public void setNeedQuiet(boolean needQuiet) {
        mNeedQuiet = needQuiet;
    }

    public void setNeedVibrator(boolean needVibrator) {
        mNeedVibrator = needVibrator;
    }

    public void setNeedSound(boolean needSound) {
        mNeedSound = needSound;
    }

    @Override
    public boolean needQuiet(Conversation conversation, YWMessage msg) {
        return mNeedQuiet;
    }

    @Override
    public boolean needVibrator(Conversation conversation, YWMessage msg) {
        return mNeedVibrator;
    }

    @Override
    public boolean needSound(Conversation conversation, YWMessage msg) {
        return mNeedSound;
    }

    @Override
    public int getNotificationSoundResId() {
        return 0;
    }

    @Override
    public int getNotificationIconResID() {
        return ResourceIds.Drawable2.aliwx_notification_bg;
    }

    @Override
    public String getAppName() {
        return "示例应用";
    }
}
