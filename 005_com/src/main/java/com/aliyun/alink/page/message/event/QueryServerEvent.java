/*
 * A BaseEvent carrying an integer query flag and two booleans, set by the only constructor and
 * read through getters. The fields are package-private, so classes in the same package can still
 * change them directly.
 */
package com.aliyun.alink.page.message.event;

import unnamed.BaseEvent;

public class QueryServerEvent extends BaseEvent {
    int  queryFlag = 0;
    boolean isAgooMsgFlag = false;
    boolean isOldMsgFlag = false;

    public QueryServerEvent(int flag, boolean isAgoo, boolean isOld) {
        queryFlag = flag;
        isAgooMsgFlag = isAgoo;
        isOldMsgFlag = isOld;
    }
    public int getQueryFlag () {
        return queryFlag;
    }

    public boolean getIsAgooMsgFlag () {
        return isAgooMsgFlag;
    }

    public boolean getIsOldMsgFlag ()  {
        return isOldMsgFlag;
    }

}
