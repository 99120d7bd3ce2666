/*
 * Holds a device's reported attributes, each wrapped in a SingleValue or MultiValue, and turns
 * them into typed values with fallbacks. The channel and play-mode readers convert
 * RunningAudioInfo's map into a RunningItem through MultiValue, which caches the result. They
 * return a default when the attribute is missing or cannot be converted. The favourite, duration
 * and progress readers parse numbers out of string or map values and return 0 when the attribute
 * is absent.
 */
package com.aliyun.alink.page.soundbox.thomas.common.models;

import android.text.TextUtils;

public class DeviceStatus {
    /**
     * Codes that getPlayStatusValue returns; STATUS_STOP doubles as its fallback.
     */
    public final static int STATUS_PLAY= 0;
    public final static int STATUS_PAUSE=1;
    public final static int STATUS_STOP = 2;

    /**
     * MODE_SEQUENCE and MODE_SINGLE_LOOP are the values the SetPlayMode requests send, and
     * MODE_SEQUENCE is also getPlayMode's fallback.
     */
    public final static int MODE_SEQUENCE = 1; // 顺序
    public final static int MODE_RANDOM = 2; // 随机
    public final static int MODE_SINGLE_LOOP = 4; // 单曲循环

    // 当前播放的音频信息，含渠道和播放模式
    private MultiValue RunningAudioInfo;

    //主状态
    private SingleValue PlayStatus;
    //主开关，播放
    private SingleValue PlayControl;

    //在线状态，"on" / "off"
    private SingleValue onlineState;

    /**
     * 音量
     */
    private SingleValue SoundVolume;

    // 收藏的音频，value 含 id 和 collectionId
    private MultiValue LoveAudio;

    // 播放时长，value 含 duration
    private MultiValue PlayDuration;

    // 播放进度
    private SingleValue ProgressTime;


    public MultiValue getRunningAudioInfo() {
        return RunningAudioInfo;
    }

    public void setRunningAudioInfo(MultiValue runningAudioInfo) {
        RunningAudioInfo = runningAudioInfo;
    }

    public SingleValue getPlayStatus() {
        return PlayStatus;
    }

    public void setPlayStatus(SingleValue playStatus) {
        PlayStatus = playStatus;
    }

    /**
     * Parses the status text as an int. A missing attribute or empty text counts as STATUS_STOP
     * (2).
     */
    public int getPlayStatusValue() {
        return PlayStatus != null && !TextUtils.isEmpty(PlayStatus.getValue()) ? Integer.valueOf(PlayStatus.getValue()) : STATUS_STOP;
    }

    public SingleValue getPlayControl() {
        return PlayControl;
    }

    public void setPlayControl(SingleValue playControl) {
        PlayControl = playControl;
    }

    public SingleValue getOnlineState() {
        return onlineState;
    }

    /**
     * Only an explicit "off", in any letter case, means offline. A missing state is compared as
     * "", so a device with no onlineState at all reports online.
     */
    public boolean isOnline() {
        return  !"off".equalsIgnoreCase(onlineState != null ? onlineState.getValue() : "");
    }

    public void setOnlineState(SingleValue onlineState) {
        this.onlineState = onlineState;
    }

    public SingleValue getSoundVolume() {
        return SoundVolume;
    }

    public void setSoundVolume(SingleValue soundVolume) {
        SoundVolume = soundVolume;
    }

    public MultiValue getLoveNotify() {
        return LoveAudio;
    }


    /**
     * If conversion fails, getValueAsRunningItem returns null and reading playMode throws. The
     * catch absorbs that, so MODE_SEQUENCE is returned.
     */
    public int getPlayMode() {
        if (RunningAudioInfo!=null && RunningAudioInfo.getValue() != null ) {
            try {
                return RunningAudioInfo.getValueAsRunningItem().playMode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return MODE_SEQUENCE;
    }

    public void setLoveNotify(MultiValue loveAudio) {
        LoveAudio = loveAudio;
    }

    /**
     * Falls back to 0 when the attribute is missing or conversion fails, following the same path
     * as getPlayMode.
     */
    public long getChannelID() {
        if (RunningAudioInfo!=null && RunningAudioInfo.getValue() != null ) {
            try {
                return RunningAudioInfo.getValueAsRunningItem().getChannelId();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    /**
     * Returns the int channelType widened to long, or 0 when no item is available.
     */
    public long getChannelType() {
        if (RunningAudioInfo!=null && RunningAudioInfo.getValue() != null ) {
            try {
                return RunningAudioInfo.getValueAsRunningItem().channelType;
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    public String getChannelName() {
        if (RunningAudioInfo!=null && RunningAudioInfo.getValue() != null ) {
            try {
                return RunningAudioInfo.getValueAsRunningItem().getChannelName();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Unlike the guarded readers, this returns null both when the attribute is missing and when
     * conversion fails.
     */
    public RunningItem getItem() {
        return RunningAudioInfo != null ? RunningAudioInfo.getValueAsRunningItem() : null;
    }

    /**
     * getItem has just converted and cached the item, so the second getValueAsRunningItem call
     * returns that same object.
     */
    public long getItemId() {
        return getItem() != null ? RunningAudioInfo.getValueAsRunningItem().getId() : 0L;
    }

    public long getItemCollectionId() {
        return getItem() != null ? RunningAudioInfo.getValueAsRunningItem().getCollectionId() : 0L;
    }

    /**
     * Going through toString accepts either a numeric or a string id, so "1024" and 1024 both give
     * 1024L. Text that does not parse falls back to 0.
     */
    public long getLoveAudioItemId() {
        if (LoveAudio!=null && LoveAudio.getValue() != null && LoveAudio.getValue().get("id") != null ) {
            try {
                return Long.parseLong(LoveAudio.getValue().get("id").toString());
            }catch (Exception  e) {
                e.printStackTrace();
            }
        }
        return 0;
    }


    public long getLoveAudioCollectionId() {
        if (LoveAudio!=null && LoveAudio.getValue() != null && LoveAudio.getValue().get("collectionId") != null ) {
            try {
                return Long.parseLong(LoveAudio.getValue().get("collectionId").toString());
            }catch (Exception  e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public void setPlayDuration(MultiValue playDuration) {
        PlayDuration = playDuration;
    }

    public MultiValue getPlayDuration() {
        return PlayDuration;
    }

    /**
     * Reads the map's "duration" entry through toString, so numeric and string values both parse.
     * A missing entry gives 0.
     */
    public int getPlayDurationInt() {
        return PlayDuration != null && PlayDuration.getValue()!=null && PlayDuration.getValue().get("duration") != null
                ? Integer.parseInt(PlayDuration.getValue().get("duration").toString()) : 0;
    }

    public SingleValue getProgressTime() {
        return ProgressTime;
    }

    public void setProgressTime(SingleValue progressTime) {
        ProgressTime = progressTime;
    }
    /**
     * The raw value text is parsed directly as an int; a missing attribute gives 0.
     */
    public int getProgressTimeInt() {
        return ProgressTime != null && ProgressTime.getValue()!=null
                ? Integer.parseInt(ProgressTime.getValue().toString()) : 0;
    }
}
