/*
 * Event object reporting a scene list query: a success flag that defaults to false and the list of
 * scene view data, which is null until set.
 */
package com.aliyun.alink.page.home3.scene.event;

import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseEvent;

/**
 * 情景模式列表查询事件
 */
public class SceneListQueryEvent extends BaseEvent {
    private List<SceneViewData> sceneViewDataList;
    private boolean querySceneListSuccess = false;

    public SceneListQueryEvent() {

    }

    public SceneListQueryEvent(boolean querySceneListSuccess) {
        this.querySceneListSuccess = querySceneListSuccess;
    }

    public List<SceneViewData> getSceneViewDataList() {
        return sceneViewDataList;
    }

    public void setSceneViewDataList(List<SceneViewData> sceneViewDataList) {
        // Builds a new ArrayList and copies into it, so the event keeps its own list; passing null
        // throws NullPointerException from addAll.
        this.sceneViewDataList = new ArrayList<SceneViewData>();
        this.sceneViewDataList.addAll(sceneViewDataList);
    }

    public boolean isQuerySceneListSuccess() {
        return querySceneListSuccess;
    }

    public void setQuerySceneListSuccess(boolean querySceneListSuccess) {
        this.querySceneListSuccess = querySceneListSuccess;
    }
}
