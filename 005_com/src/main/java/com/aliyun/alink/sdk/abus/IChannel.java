/*
 * Gives a channel's integer ID and methods to cancel or block it.
 */
package com.aliyun.alink.sdk.abus;

public interface IChannel {
    int getChannelID();

    void cancelChannel();

    void blockChannel(boolean block);
}
