/*
 * Extends Item with a long channel id and an int sequence number.
 */
package com.aliyun.alink.page.soundbox.thomas.play.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.Item;

public class PlayItem extends Item {

    public long theChannelId;
    public int seqNum;
}
