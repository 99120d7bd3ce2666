package com.aliyun.alink.sdk.net.anet.wsf;

/**
 * Receives each command the server pushes down the long connection, as its JSON text.
 */
public interface IWSFNetDownstreamCommandListener {
    void onCommand(String command);
}
