/*
 * Event that hands a selected ChildData object to the listeners of one client ID; the static post
 * method builds it and sends it in one step.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.router.common.data.ChildData;

import unnamed.BaseEvent;

public class BabySelectEvent extends BaseEvent {
    public ChildData baby;

    public BabySelectEvent(ChildData baby) {
        this.baby = baby;
    }

    public static void post(int clientID, ChildData baby) {
        AlinkApplication.postEvent(clientID, new BabySelectEvent(baby));
    }
}
