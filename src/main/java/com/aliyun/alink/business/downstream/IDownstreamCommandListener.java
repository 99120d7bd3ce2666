package com.aliyun.alink.business.downstream;

/**
 * Hears the commands the cloud pushes down: filter() picks the methods it wants, onCommand() gets
 * each picked command's JSON.
 */
public interface IDownstreamCommandListener {

    void onCommand(String cmd);

    boolean filter(String method);
}
