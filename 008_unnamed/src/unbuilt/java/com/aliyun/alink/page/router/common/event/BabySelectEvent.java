/*
 * Event carrying the selected ChildData, which post sends through the application's event bus
 * under the given major code.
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

    public static void post(int major, ChildData baby) {
        AlinkApplication.postEvent(major, new BabySelectEvent(baby));
    }
}
