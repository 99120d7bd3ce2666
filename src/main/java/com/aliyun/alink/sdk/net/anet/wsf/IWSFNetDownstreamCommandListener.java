package com.aliyun.alink.sdk.net.anet.wsf;

/**
 * Receives the commands the server pushes down the long connection: filter() says whether the
 * listener wants commands of a method, onCommand() then gets the command's JSON text.
 */
public interface IWSFNetDownstreamCommandListener {
    boolean filter(String method);

    void onCommand(String command);
}
