/*
 * Keeps the attributes a sound box reports, each wrapped as a SingleValue or a map-based
 * MultiValue, and turns them into typed values with fallbacks. Play mode, channel and item data
 * come from RunningAudioInfo, which MultiValue.getValueAsRunningItem converts once into a
 * RunningItem. Love-audio ids and the play duration are read straight from map keys. Several
 * derived getters catch any exception and return 0, an empty string or MODE_SEQUENCE, so callers
 * get a default instead of an error when data is missing.
 */
package com.aliyun.alink.page.soundbox.thomas.common.models;

import android.text.TextUtils;

/**
 * 设备运行状态
 */
public class DeviceStatus {

    /**
     * code属性
     */
    private MultiValue RunningAudioInfo;
    /**
     * PlayStatus holds the play state as numeric text, read by getPlayStatusValue. Its values are
     * the STATUS_* constants below, not the PlayControlMtopRequest command codes.
     */
    private SingleValue PlayStatus;
    private SingleValue PlayControl;//播放控制（暂停/播放/上一首/下一首）
    private SingleValue onlineState;
    private SingleValue SoundVolume;
    private MultiValue LoveAudio;//喜欢的音频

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
     * A null status or an empty value yields STATUS_STOP. Otherwise the text is parsed, so "1"
     * gives STATUS_PAUSE. A non-numeric value throws NumberFormatException, because nothing here
     * catches it.
     */
    public int getPlayStatusValue() {
        return PlayStatus != null && !TextUtils.isEmpty(PlayStatus.getValue()) ?
                Integer.valueOf(PlayStatus.getValue()) : STATUS_STOP;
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
     * 设备是否在线
     */
    public boolean isOnline() {
        // Only the value "off", in any letter case, counts as offline. A missing state, a null
        // value or any other text leaves the device treated as online.
        if ("off".equalsIgnoreCase(onlineState != null ? onlineState.getValue() : "")) {
            return false;
        }
        return true;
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

    /**
     * LoveAudio is exposed and set under the name LoveNotify.
     */
    public MultiValue getLoveNotify() {
        return LoveAudio;
    }

    /**
     * Reads playMode from the RunningItem parsed out of RunningAudioInfo. When the info is absent,
     * the default MODE_SEQUENCE stays. When parsing yields no item, the resulting exception is
     * caught and MODE_SEQUENCE is returned.
     */
    public int getPlayMode() {
        int result = MODE_SEQUENCE;
        try {
            if (RunningAudioInfo != null && RunningAudioInfo.getValue() != null) {
                RunningItem itemObj = RunningAudioInfo.getValueAsRunningItem();
                result = itemObj.playMode;
            }
        } catch (Exception e) {
            result = MODE_SEQUENCE;
            e.printStackTrace();
        }
        return result;
    }

    public void setLoveNotify(MultiValue loveNotify) {
        LoveAudio = loveNotify;
    }

    /**
     * The channel getters follow the same pattern as getPlayMode and fall back to 0 or "" when the
     * info is absent or any exception occurs.
     */
    public long getChannelID() {
        long channelID = 0;
        try {
            if (RunningAudioInfo != null && RunningAudioInfo.getValue() != null) {
                RunningItem itemObj = RunningAudioInfo.getValueAsRunningItem();
                channelID = itemObj.getChannelId();
            }
        } catch (Exception e) {
            channelID = 0;
            e.printStackTrace();
        }
        return channelID;
    }

    public long getChannelType() {
        long channelType = 0;
        try {
            if (RunningAudioInfo != null && RunningAudioInfo.getValue() != null) {
                RunningItem itemObj = RunningAudioInfo.getValueAsRunningItem();
                channelType = itemObj.channelType;
            }
        } catch (Exception e) {
            channelType = 0;
            e.printStackTrace();
        }
        return channelType;
    }

    public String getChannelName() {
        String channelName = "";
        try {
            if (RunningAudioInfo != null && RunningAudioInfo.getValue() != null) {
                RunningItem itemObj = RunningAudioInfo.getValueAsRunningItem();
                channelName = itemObj.getChannelName();
            }
        } catch (Exception e) {
            channelName = "";
            e.printStackTrace();
        }
        return channelName;
    }

    public RunningItem getItem() {
        if (RunningAudioInfo == null) {
            return null;
        }
        return RunningAudioInfo.getValueAsRunningItem();
    }

    /**
     * getItem() both checks for null and triggers the parse, and the second getValueAsRunningItem
     * call returns the item cached in MultiValue. This getter and getItemCollectionId return 0
     * when there is no info or parsing failed.
     */
    public long getItemId() {
        return getItem() != null ? RunningAudioInfo.getValueAsRunningItem().getId() : 0L;
    }

    public long getItemCollectionId() {
        return getItem() != null ? RunningAudioInfo.getValueAsRunningItem().getCollectionId() : 0L;
    }

    /**
     * The "id" entry is turned into text and then parsed, so an id of 123 or "123" gives 123L. A
     * missing or non-numeric entry gives 0.
     */
    public long getLoveAudioItemId() {
        long loveAudioId = 0;
        try {
            if (LoveAudio != null && LoveAudio.getValue() != null && LoveAudio.getValue().get("id") != null) {
                loveAudioId = Long.parseLong(LoveAudio.getValue().get("id").toString());
            }
        } catch (Exception e) {
            loveAudioId = 0;
            e.printStackTrace();
        }
        return loveAudioId;
    }

    public long getLoveAudioCollectionId() {
        long collectionId = 0;
        try {
            if (LoveAudio != null && LoveAudio.getValue() != null && LoveAudio.getValue().get("collectionId") != null) {
                collectionId = Long.parseLong(LoveAudio.getValue().get("collectionId").toString());
            }
        } catch (Exception e) {
            collectionId = 0;
            e.printStackTrace();
        }
        return collectionId;
    }

    public static final int STATUS_PLAY = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_STOP = 2;

    public static final int MODE_SEQUENCE = 1;

    public static final int MODE_RANDOM = 2;
    public static final int MODE_SINGLE_LOOP = 4;

    private MultiValue PlayDuration;// 节目播放时长
    private SingleValue ProgressTime;// 播放进度

    public void setPlayDuration(MultiValue playDuration) {
        PlayDuration = playDuration;
    }

    public MultiValue getPlayDuration() {
        return PlayDuration;
    }

    /**
     * A "duration" of 215 or "215" gives 215, and missing data gives 0. Unlike the love-audio
     * getters, this parse is not guarded, so "215.5" throws NumberFormatException.
     */
    public int getPlayDurationInt() {
        int durationInt = 0;
        if (null != PlayDuration && null != PlayDuration.getValue() && null != PlayDuration.getValue().get("duration")) {
            durationInt = Integer.parseInt(PlayDuration.getValue().get("duration").toString());
        }
        return durationInt;
    }

    public SingleValue getProgressTime() {
        return ProgressTime;
    }

    public void setProgressTime(SingleValue progressTime) {
        ProgressTime = progressTime;
    }
}
