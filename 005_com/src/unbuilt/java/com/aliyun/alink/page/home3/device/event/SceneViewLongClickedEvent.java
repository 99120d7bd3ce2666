/*
 * Scene long-click event holding a SceneViewData and a position; post stores both in a new
 * instance for AlinkApplication.postEvent on the channel. Unlike data, position is not final.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;

import unnamed.BaseEvent;

public class SceneViewLongClickedEvent extends BaseEvent {

    public final SceneViewData data;

    public int position;

    public SceneViewLongClickedEvent(SceneViewData data, int position) {
        this.data = data;
        this.position = position;
    }

    public static void post(int channelId, SceneViewData data, int position) {
        AlinkApplication.postEvent(channelId, new SceneViewLongClickedEvent(data,position));
    }
}
