/*
 * Plain holder for one family member: account id, icon link, nickname and plan state, all strings.
 * The four-argument constructor fills them in field order.
 */
package com.aliyun.alink.page.router.common.data;

public class FamilyMemberData {

    public String auid;
    public String iconUrl;
    public String nickName;
    public String planState;

    public FamilyMemberData() {
    }

    public FamilyMemberData(String auid, String iconUrl, String nickName, String planState) {
        this.auid = auid;
        this.iconUrl = iconUrl;
        this.nickName = nickName;
        this.planState = planState;
    }

}
