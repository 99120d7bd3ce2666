/*
 * Scene click event carrying a SceneViewData plus three caller-supplied values: isOpen, position
 * and executeFlag. post stores all four in a new instance and hands it to
 * AlinkApplication.postEvent on the given channel. Only data is final; receivers can change the
 * other three.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;

import unnamed.BaseEvent;

public class SceneViewClickedEvent extends BaseEvent {

    public final SceneViewData data;
    public boolean isOpen;
    public int position;
    //场景按钮是否执行或取消
    public boolean executeFlag;

    public SceneViewClickedEvent(SceneViewData data, boolean isOpen, int position, boolean executeFlag) {
        this.data = data;
        this.isOpen = isOpen;
        this.position = position;
        this.executeFlag = executeFlag;
    }

    public static void post(int channelId, SceneViewData data, boolean isOpen, int position, boolean executeFlag) {
        AlinkApplication.postEvent(channelId, new SceneViewClickedEvent(data, isOpen, position, executeFlag));
    }
}
