/*
 * Event object carrying the scene detail returned by a scene detail query; the detail is null
 * until setSceneDetail is called.
 */
package com.aliyun.alink.page.home3.scene.event;

import com.aliyun.alink.page.home3.scene.data.scenedetail.SceneDetail;

import unnamed.BaseEvent;

/**
 * Query Scene Detail Event
 */
public class QuerySceneDetailEvent extends BaseEvent {
    private SceneDetail sceneDetail;

    public SceneDetail getSceneDetail() {
        return sceneDetail;
    }

    public void setSceneDetail(SceneDetail sceneDetail) {
        this.sceneDetail = sceneDetail;
    }
}
