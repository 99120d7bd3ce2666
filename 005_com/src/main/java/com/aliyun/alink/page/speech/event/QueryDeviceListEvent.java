/*
 * Event carrying one integer flag, always set by its single constructor and read back through
 * getFlag.
 */
package com.aliyun.alink.page.speech.event;

import unnamed.BaseEvent;

public class QueryDeviceListEvent extends BaseEvent {
    private int flag = -1;

    public QueryDeviceListEvent(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

}
