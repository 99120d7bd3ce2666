/*
 * An event holding one integer query flag, which is read through getQueryFlag; it has no post
 * helper.
 */
package com.aliyun.alink.page.home.event;

import unnamed.BaseEvent;

public class QueryDBEvent extends BaseEvent {
    /*
     * 查询标识
     */
    int queryFlag = 0x00;

    public QueryDBEvent(int queryFlag) {
        this.queryFlag = queryFlag;
    }

    public int getQueryFlag() {
        return queryFlag;
    }
}
