/*
 * Event carrying a member-info request's success flag, a message and the resulting list of
 * UserMemberData.
 */
package com.aliyun.alink.page.guidance.event;

import com.aliyun.alink.page.guidance.viewdata.UserMemberData;

import java.util.List;

import unnamed.BaseEvent;

public class UserMemberInfoEvent extends BaseEvent {
    public boolean requestSuccess;
    public String msg;
    public List<UserMemberData> memberList;

}
