/*
 * Posts a click on a recommended scene template to a channel, carrying the template data and the
 * list position passed by the caller.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.scene.data.SceneTemplateData;

import unnamed.BaseEvent;

public class RecommendSceneViewClickedEvent extends BaseEvent {

    public final SceneTemplateData data;

    /**
     * Unlike data this field is not final, but post only ever sets it once through the
     * constructor.
     */
    public int position;

    public RecommendSceneViewClickedEvent(SceneTemplateData data,int pos) {
        this.data = data;
        this.position = pos;
    }

    public static void post(int channelId, SceneTemplateData data,int pos) {
        AlinkApplication.postEvent(channelId, new RecommendSceneViewClickedEvent(data,pos));
    }

}
