/*
 * Posts a long click on a scene view to a channel, carrying the scene data and the position of the
 * pressed item.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;

import unnamed.BaseEvent;

public class SceneViewLongClickedEvent extends BaseEvent {

    public final SceneViewData data;

    /**
     * Not final, but set once from the post argument and carried unchanged to receivers.
     */
    public int position;

    public SceneViewLongClickedEvent(SceneViewData data,int pos) {
        this.data = data;
        this.position = pos;
    }

    public static void post(int channelId, SceneViewData data,int pos) {
        AlinkApplication.postEvent(channelId, new SceneViewLongClickedEvent(data,pos));
    }

}
