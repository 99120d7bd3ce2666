/*
 * Snapshot of a playback device's reported properties: play status, play control, online state,
 * volume, the running audio and the loved audio. Helper getters pull typed values out of these and
 * fall back to defaults instead of throwing: stop for play status, 0 for ids and an empty string
 * for the channel name. Running-audio details come from MultiValue's cached RunningItem
 * conversion, so repeated calls reuse one parsed object.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import android.text.TextUtils;

import unnamed.DeviceProperty;

public class DeviceStatus {

    public static final int STATUS_PLAY = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_STOP = 2;

    private MultiValue RunningAudioInfo;
    private DeviceProperty PlayStatus;
    private DeviceProperty PlayControl;
    private DeviceProperty onlineState;
    private DeviceProperty SoundVolume;
    private MultiValue LoveAudio;

    public MultiValue getRunningAudioInfo() {
        return RunningAudioInfo;
    }

    public void setRunningAudioInfo(MultiValue runningAudioInfo) {
        RunningAudioInfo = runningAudioInfo;
    }

    public DeviceProperty getPlayStatus() {
        return PlayStatus;
    }

    public void setPlayStatus(DeviceProperty playStatus) {
        PlayStatus = playStatus;
    }

    /**
     * 播放状态 0:播放 1：暂停 2：停止
     */
    public int getPlayStatusValue() {
        // An absent property or empty value counts as stopped (2, STATUS_STOP). Otherwise the
        // value must be a decimal integer string, so "1" gives STATUS_PAUSE, and other text throws
        // NumberFormatException.
        if (PlayStatus != null && !TextUtils.isEmpty(PlayStatus.getValue())) {
            return Integer.valueOf(PlayStatus.getValue());
        } else {
            return 2;
        }
    }

    public DeviceProperty getPlayControl() {
        return PlayControl;
    }

    public void setPlayControl(DeviceProperty playControl) {
        PlayControl = playControl;
    }

    public DeviceProperty getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(DeviceProperty onlineState) {
        this.onlineState = onlineState;
    }

    public DeviceProperty getSoundVolume() {
        return SoundVolume;
    }

    public void setSoundVolume(DeviceProperty soundVolume) {
        SoundVolume = soundVolume;
    }

    public MultiValue getLoveNotify() {
        return LoveAudio;
    }

    public void setLoveNotify(MultiValue loveAudio) {
        LoveAudio = loveAudio;
    }

    public long getChannelID() {
        // When conversion yields null, calling getChannelId throws, and the catch turns that into
        // 0.
        if (RunningAudioInfo != null && RunningAudioInfo.getValue() != null) {
            try {
                return RunningAudioInfo.getValueAsRunningItem().getChannelId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String getChannelName() {
        if (RunningAudioInfo != null && RunningAudioInfo.getValue() != null) {
            try {
                return RunningAudioInfo.getValueAsRunningItem().getChannelName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public RunningItem getItem() {
        // This has no value check or try block, unlike the channel getters, so it returns null
        // when RunningAudioInfo is unset or its conversion yields no item.
        if (RunningAudioInfo != null) {
            return RunningAudioInfo.getValueAsRunningItem();
        }
        return null;
    }

    public long getItemId() {
        RunningItem item = getItem();
        // getItem has already filled MultiValue's cache, so this second call returns the same
        // object.
        return item != null ? RunningAudioInfo.getValueAsRunningItem().getId() : 0;
    }

    public long getItemCollectionId() {
        RunningItem item = getItem();
        return item != null ? RunningAudioInfo.getValueAsRunningItem().getCollectionId() : 0;
    }

    public long getLoveAudioItemId() {
        if (LoveAudio != null && LoveAudio.getValue() != null) {
            if (LoveAudio.getValue().get("id") != null) {
                try {
                    // The "id" entry is read through toString, so the number 42 and the string
                    // "42" both give 42L; a non-numeric value is caught and yields 0.
                    return Long.parseLong(LoveAudio.getValue().get("id").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return 0;
    }

    public long getLoveAudioCollectionId() {
        if (LoveAudio != null && LoveAudio.getValue() != null) {
            if (LoveAudio.getValue().get("collectionId") != null) {
                try {
                    return Long.parseLong(LoveAudio.getValue().get("collectionId").toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }
}
