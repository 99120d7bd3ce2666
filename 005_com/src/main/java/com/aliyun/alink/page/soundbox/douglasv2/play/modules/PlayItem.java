/*
 * Extends the shared item model with a sequence number and a channel id.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.Item;

public class PlayItem extends Item {
    public int seqNum;
    public long theChannelId;
}
