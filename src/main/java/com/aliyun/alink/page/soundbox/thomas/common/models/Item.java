package com.aliyun.alink.page.soundbox.thomas.common.models;

/**
 * A content item of the speaker (track, programme, broadcast): the same item as the douglas
 * pages' Item, under the name the thomas pages give it.
 */
public class Item extends com.aliyun.alink.page.soundbox.douglas.base.models.Item {
    /** A broadcast's listeners, as the broadcast lists show them. */
    public int audienceCount;
}
