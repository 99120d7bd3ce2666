/*
 * An event holding a query flag and a boolean source flag, both set once in the constructor and
 * read through the two getters; unlike the page events, it has no post helper.
 */
package com.aliyun.alink.page.home.event;

import unnamed.BaseEvent;

public class QueryServerEvent extends BaseEvent {
    /*
     * 查询标识
     */
    int queryFlag = 0x00;

    /*
     * 是否是阿里推送服务发起的查询
     */
    boolean isAgooMsgFlag = false;

    public QueryServerEvent(int queryFlag, boolean isAgooMsgFlag) {
        this.queryFlag = queryFlag;
        this.isAgooMsgFlag = isAgooMsgFlag;
    }

    public int getQueryFlag() {
        return queryFlag;
    }

    public boolean getIsAgooMsgFlag() {
        return isAgooMsgFlag;
    }

}
