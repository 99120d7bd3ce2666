/*
 * A BaseEvent holding an integer flag; the only constructor always replaces the -1 initializer.
 */
package com.aliyun.alink.page.message.event;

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
