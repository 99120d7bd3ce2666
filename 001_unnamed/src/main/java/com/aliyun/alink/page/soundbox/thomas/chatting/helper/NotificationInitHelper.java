/*
 * Controls whether IM message notifications play sound, vibrate or stay quiet, and supplies the
 * icon and app name shown with them. The three flags are static, so init() and the instance
 * setters all write the same values and every instance reads them back. init() enables
 * notifications on the IM kit and loads the sound and vibration flags from the saved settings. The
 * needX callbacks ignore the conversation and message and just return the current flags.
 */
package com.aliyun.alink.page.soundbox.thomas.chatting.helper;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWMessage;

import unnamed.Conversation;
import unnamed.IMLoginManager;
import unnamed.R;
import unnamed.SoundVibrationSettings;

public class NotificationInitHelper extends IMNotification {

    public NotificationInitHelper(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * Static fields shared by all instances, even though the setters below write them through
     * this.
     */
    private static boolean mNeedQuiet = false;
    private static boolean mNeedVibrator = true;
    private static boolean mNeedSound = true;

    public static void init() {
        YWIMKit imKit = IMLoginManager.getInstance().getIMKit();
        // Without an IM kit nothing is changed, so the flags keep their defaults: not quiet,
        // vibrate on, sound on.
        if (imKit != null) {
            boolean enableNotification = true;
            imKit.setEnableNotification(enableNotification);
            // Only a stored value of exactly 1 turns the option on; any other value, such as 0 or
            // 2, turns it off.
            mNeedSound = SoundVibrationSettings.getNeedSound() == 1;
            mNeedVibrator = SoundVibrationSettings.getNeedVibration() == 1;
        }
    }

    public void setNeedQuiet(boolean needQuiet) {
        this.mNeedQuiet = needQuiet;
    }

    public void setNeedVibrator(boolean need) {
        this.mNeedVibrator = need;
    }

    public void setNeedSound(boolean need) {
        this.mNeedSound = need;
    }

    @Override
    public boolean needQuiet(Conversation conversation, YWMessage ywMessage) {
        return mNeedQuiet;
    }

    @Override
    public boolean needVibrator(Conversation conversation, YWMessage ywMessage) {
        return mNeedVibrator;
    }

    @Override
    public boolean needSound(Conversation conversation, YWMessage ywMessage) {
        return mNeedSound;
    }

    @Override
    public int getNotificationIconResID() {
        return R.drawable.notification_icon;
    }

    @Override
    public String getAppName() {
        return "阿里智能";
    }

    @Override
    public int getNotificationSoundResId() {
        return 0;
    }
}
