/*
 * Snapshot of a sound device's state. The running audio and the love notification are held as
 * MultiValue maps, and play status, play control, online state and volume as TimestampedValue
 * entries. Helper getters turn these into plain numbers and strings, falling back to 0, an empty
 * string or STATUS_STOP when data is absent. Running-audio helpers go through
 * MultiValue.getValueAsRunningItem, which converts the map once and caches the result.
 */
package com.aliyun.alink.page.soundbox.douglas.home.modules;

import android.text.TextUtils;

import unnamed.TimestampedValue;

public class DeviceStatus {

    public static final int STATUS_PLAY = 0;//获取PlayStatus"String(0,1,2)”
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_STOP = 2;

    private MultiValue RunningAudioInfo;//当前播放的音频
    private TimestampedValue PlayStatus;//获取PlayStatus"String(0,1,2)”
    private TimestampedValue PlayControl;//控制命令;
    private TimestampedValue onlineState;

    private TimestampedValue SoundVolume;

    private MultiValue LoveAudio;//我喜欢通知


    public MultiValue getRunningAudioInfo() {
        return RunningAudioInfo;
    }

    public void setRunningAudioInfo(MultiValue runningAudioInfo) {
        RunningAudioInfo = runningAudioInfo;
    }

    public TimestampedValue getPlayStatus() {
        return PlayStatus;
    }

    public void setPlayStatus(TimestampedValue playStatus) {
        PlayStatus = playStatus;
    }

    /**
     * A missing status or empty string counts as stopped, so a fresh object reads 2. Otherwise the
     * string is parsed, for example "1" gives 1 (STATUS_PAUSE), and a non-numeric string throws
     * NumberFormatException.
     */
    public int getPlayStatusValue() {
        if (PlayStatus == null || TextUtils.isEmpty(PlayStatus.getValue())){return STATUS_STOP;}
        return Integer.valueOf(PlayStatus.getValue());
    }

    public TimestampedValue getPlayControl() {
        return PlayControl;
    }

    public void setPlayControl(TimestampedValue playControl) {
        PlayControl = playControl;
    }

    public TimestampedValue getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(TimestampedValue onlineState) {
        this.onlineState = onlineState;
    }

    public TimestampedValue getSoundVolume() {
        return SoundVolume;
    }

    public void setSoundVolume(TimestampedValue soundVolume) {
        SoundVolume = soundVolume;
    }

    public MultiValue getLoveNotify() {
        return LoveAudio;
    }

    public void setLoveNotify(MultiValue multiValue) {
        LoveAudio = multiValue;
    }

    /**
     * Falls back to 0 when there is no running audio. Any exception during conversion, including a
     * null RunningItem, is printed and also leaves 0.
     */
    public long getChannelID(){
        long id = 0;
        if (RunningAudioInfo != null && RunningAudioInfo.getValue() != null) {
            try {
               id = RunningAudioInfo.getValueAsRunningItem().getChannelId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return id;
    }

    public String getChannelName(){
        String name = "";
        if (RunningAudioInfo != null && RunningAudioInfo.getValue() != null) {
            try {
                name = RunningAudioInfo.getValueAsRunningItem().getChannelName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    /**
     * Returns null when no running audio info is set; otherwise returns the cached RunningItem
     * conversion.
     */
    public RunningItem getItem() {
        return RunningAudioInfo != null ? RunningAudioInfo.getValueAsRunningItem() : null;
    }

    /**
     * getItem is checked first, so a null conversion yields 0 instead of an exception. The second
     * conversion call reuses the cached item.
     */
    public long getItemId() {
        return getItem() != null ? RunningAudioInfo.getValueAsRunningItem().getId() : 0 ;
    }

    public long getItemCollectionId() {
        return getItem() != null ? RunningAudioInfo.getValueAsRunningItem().getCollectionId() : 0 ;
    }

    /**
     * Reads the "id" entry through toString, so the number 42 and the string "42" both give 42. A
     * missing key or unparseable text leaves 0.
     */
    public long getLoveAudioItemId() {
        long value = 0;
        if (LoveAudio != null && LoveAudio.getValue() != null && LoveAudio.getValue().get("id") != null) {
            try {
                value = Long.parseLong(LoveAudio.getValue().get("id").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public long getLoveAudioCollectionId() {
        long value = 0;
        if (LoveAudio != null && LoveAudio.getValue() != null && LoveAudio.getValue().get("collectionId") != null) {
            try {
                value = Long.parseLong(LoveAudio.getValue().get("collectionId").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
