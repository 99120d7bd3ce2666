/*
 * Posts a click on a scene view to a channel, carrying the scene data, its list position and two
 * flags the caller sets.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;

import unnamed.BaseEvent;

public class SceneViewClickedEvent extends BaseEvent {

    public final SceneViewData data;

    /**
     * Passed through unchanged from post, like executeFlag below; this class does not read either
     * flag.
     */
    public boolean isOpen;

    public int position;

    public boolean executeFlag;

    public SceneViewClickedEvent(SceneViewData data, boolean isOpen, int pos,boolean executeFlag) {
        this.data = data;
        this.isOpen = isOpen;
        this.position = pos;
        this.executeFlag = executeFlag;
    }

    /**
     * Each argument is copied straight into the new event's matching field before it is posted.
     */
    public static void post(int channelId, SceneViewData data, boolean isOpen, int pos,boolean executeFlag) {
        AlinkApplication.postEvent(channelId, new SceneViewClickedEvent(data, isOpen, pos,executeFlag));
    }

}
