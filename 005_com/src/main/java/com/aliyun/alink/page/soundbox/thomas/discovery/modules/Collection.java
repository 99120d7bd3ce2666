/*
 * A collection entry for the discovery lists. It extends the shared item model with a channel id,
 * a user-channel flag, and type and audio-count values held behind accessors.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.Item;

public class Collection extends Item {
    public boolean isUserChannel;
    public long channelId;
    private int type;
    private int audioCount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAudioCount() {
        return audioCount;
    }

    public void setAudioCount(int audioCount) {
        this.audioCount = audioCount;
    }
}
