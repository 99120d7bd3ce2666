package com.aliyun.alink.page.home3.scene.event.vevent;

import com.aliyun.alink.page.home3.scene.data.SceneTemplateListData;

import unnamed.BaseEvent;

/**
 * Answer to the recommended scene list query: the template list, or null with the failure text.
 */
public class QueryRecommendSceneListEvent extends BaseEvent {
    private String msg;
    private SceneTemplateListData templateListData;

    public QueryRecommendSceneListEvent() {
    }

    public QueryRecommendSceneListEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SceneTemplateListData getTemplateListData() {
        return templateListData;
    }

    public void setTemplateListData(SceneTemplateListData templateListData) {
        this.templateListData = templateListData;
    }
}
