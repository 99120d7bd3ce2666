/*
 * Event object carrying a message and recommended scene template list data, with a static helper
 * that builds the event and posts it in one call.
 */
package com.aliyun.alink.page.home3.scene.event.vevent;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.scene.data.SceneTemplateListData;

import unnamed.BaseEvent;

/**
 * Query Recommend Scene Count Event
 */
public class QueryRecommendSceneCountEvent extends BaseEvent {
    public String msg;
    public SceneTemplateListData templateListData;

    public QueryRecommendSceneCountEvent(String msg, SceneTemplateListData templateListData) {
        this.msg = msg;
        this.templateListData = templateListData;
    }

    public QueryRecommendSceneCountEvent() {

    }

    public QueryRecommendSceneCountEvent(String msg) {
        this.msg = msg;
    }

    /**
     * Builds the event from msg and templateListData and passes it with requestId to
     * AlinkApplication.postEvent, so callers need not create an instance themselves.
     */
    public static void post(int requestId, String msg, SceneTemplateListData templateListData) {
        final QueryRecommendSceneCountEvent event = new QueryRecommendSceneCountEvent(msg, templateListData);
        AlinkApplication.postEvent(requestId, event);
    }
}
