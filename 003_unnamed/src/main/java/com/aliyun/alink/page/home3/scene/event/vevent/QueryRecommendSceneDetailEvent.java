/*
 * Event object carrying a message and the recommended scene detail from a query; the detail stays
 * null until setDetail is called, and msg is null with the no-argument constructor.
 */
package com.aliyun.alink.page.home3.scene.event.vevent;

import com.aliyun.alink.page.home3.scene.data.recommendscenedetail.RecommendSceneDetail;

import unnamed.BaseEvent;

/**
 * Query Recommend Scene Detail Event
 */
public class QueryRecommendSceneDetailEvent extends BaseEvent {

    private RecommendSceneDetail detail;

    public RecommendSceneDetail getDetail() {
        return detail;
    }

    public void setDetail(RecommendSceneDetail detail) {
        this.detail = detail;
    }

    public String msg;

    public QueryRecommendSceneDetailEvent(String msg) {
        this.msg = msg;
    }

    public QueryRecommendSceneDetailEvent() {

    }
}
