/*
 * Item model extended with a sequence number and owning channel id.
 */
package com.aliyun.alink.page.soundbox.douglas.play.modules;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;

public class PlayItem extends Item {

    public int seqNum;
    public long theChannelId;
}
