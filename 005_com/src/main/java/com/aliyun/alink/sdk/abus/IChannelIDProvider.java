/*
 * Hands out generated channel IDs and the broadcast channel's ID.
 */
package com.aliyun.alink.sdk.abus;

public interface IChannelIDProvider {
    int generateChannelID();
    int getBroadcastChannelID();
}
