/*
 * Event carrying the member to switch to; the constructor sets the member, and the setter can
 * replace it.
 */
package com.aliyun.alink.page.health.events;

import com.aliyun.alink.page.health.models.Member;

import unnamed.BaseEvent;

/**
 * Desction:切换监护人事件
 */

public class MemberSwitchEvent extends  BaseEvent {

    public MemberSwitchEvent(Member member){
        this.mMember = member;
    }

    //监护人
    Member mMember;

    public Member getmMember() {
        return mMember;
    }

    public void setmMember(Member mMember) {
        this.mMember = mMember;
    }
}
