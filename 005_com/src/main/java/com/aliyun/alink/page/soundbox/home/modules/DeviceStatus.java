/*
 * Snapshot of a speaker's state: play status, play control, online state and volume as timestamped
 * values, plus the running and liked audio as key-value maps. Helpers turn these into numbers and
 * names and fall back to STATUS_STOP, 0 or an empty string when a field is missing. MultiValue
 * converts the running audio map into a RunningItem once, and every helper reuses that result.
 */
package com.aliyun.alink.page.soundbox.home.modules;

import android.text.TextUtils;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;

import unnamed.TimestampedValue;

public class DeviceStatus {
    public static final int STATUS_PLAY = 0;
    public static final int STATUS_PAUSE = 1;
    public static final int STATUS_STOP = 2;
    private MultiValue RunningAudioInfo;
    private TimestampedValue PlayStatus;
    private TimestampedValue PlayControl;
    private TimestampedValue onlineState;
    private TimestampedValue SoundVolume;
    private MultiValue LoveAudio;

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
     * Parses the status text as an integer, so a value of "1" gives STATUS_PAUSE. A null or empty
     * status reports STATUS_STOP. A non-numeric value throws NumberFormatException, which is not
     * caught here.
     */
    public int getPlayStatusValue() {
        if (null != PlayStatus && !TextUtils.isEmpty(PlayStatus.getValue())) {
            return Integer.valueOf(PlayStatus.getValue());
        } else {
            return STATUS_STOP;
        }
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

    public MultiValue getLoveAudio() {
        return LoveAudio;
    }

    public void setLoveAudio(MultiValue loveAudio) {
        LoveAudio = loveAudio;
    }

    /**
     * Reads the channel id from the parsed running item. Any exception, including a null item
     * after a failed parse, is printed and 0 is returned.
     */
    public long getChannelID() {
        if (null != RunningAudioInfo && null != RunningAudioInfo.getValue()) {
            try {
                return RunningAudioInfo.getValueAsRunningItem().getChannelId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Follows the same path as getChannelID but falls back to an empty string.
     */
    public String getChannelName() {
        if (null != RunningAudioInfo && null != RunningAudioInfo.getValue()) {
            try {
                return RunningAudioInfo.getValueAsRunningItem().getChannelName();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public Item getItem() {
        return null != RunningAudioInfo ? RunningAudioInfo.getValueAsRunningItem() : null;
    }

    /**
     * getItem is checked first, so a null item yields 0; the second call reuses the item cached
     * inside MultiValue.
     */
    public long getItemId() {
        return getItem() != null ? RunningAudioInfo.getValueAsRunningItem().getId() : 0;
    }

    public long getItemCollectionId() {
        return getItem() != null ? RunningAudioInfo.getValueAsRunningItem().getCollectionId() : 0;
    }

    /**
     * Parses the string form of the itemId entry as a long, so numeric and string values both
     * work; a missing or unparsable value gives 0.
     */
    public long getLoveAudioItemId() {
        if (null != LoveAudio && null != LoveAudio.getValue() && null != LoveAudio.getValue().get("itemId")) {
            try {
                return Long.parseLong(LoveAudio.getValue().get("itemId").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public long getLoveAudioCollectionId() {
        if (null != LoveAudio && null != LoveAudio.getValue() && null != LoveAudio.getValue().get("collectionId")) {
            try {
                return Long.parseLong(LoveAudio.getValue().get("collectionId").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }
}
