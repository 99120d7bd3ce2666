/*
 * Empty bus event that post() sends on the application's broadcast channel instead of a per-page
 * channel.
 */
package com.aliyun.alink.framework;

import unnamed.BaseEvent;

/**
 * 退出所有AActivity的消息
 */
public class FinishActivityEvent extends BaseEvent {

    public static void post() {
        AApplication.getInstance().getBus().postEvent(
                AApplication.getInstance().getBroadcastChannelID(),
                new FinishActivityEvent());
    }
}
