/*
 * Event object for running or deleting a scene, holding the operation type fixed at construction,
 * a success flag that starts false, and the affected scene view data.
 */
package com.aliyun.alink.page.home3.scene.event;

import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;

import unnamed.BaseEvent;

/**
 * 场景执行，删除事件
 */
public class OperatorSceneEvent extends BaseEvent {
    /**
     * 操作类型，-1：尚未赋值
     */
    private int operatorType = -1;

    private boolean operatorSuccess = false;

    public SceneViewData sceneViewData;

    /**
     * The constructor always overwrites the -1 default, so getOperatorType returns exactly the
     * value passed here.
     */
    public OperatorSceneEvent(int type) {
        operatorType = type;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public boolean isOperatorSuccess() {
        return operatorSuccess;
    }

    public void setOperatorSuccess(boolean operatorSuccess) {
        this.operatorSuccess = operatorSuccess;
    }
}
