// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.tribe;

/** A member of a tribe: user id, role and the nick used in the tribe. */
public class YWTribeMember {
    protected String uid;
    protected String role = YWTribeRole.TRIBE_MEMBER.description;
    protected String tribeNick;

    public YWTribeMember() {
    }

    public YWTribeMember(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return uid;
    }

    /** The app key of the account prefix the uid carries; null for a uid without one. */
    public String getAppKey() {
        return unnamed.AccountStore.getAppkeyFromUserId(uid);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /** The role's number: 1 host, 2 manager, 3 member. */
    public int getTribeRole() {
        return YWTribeRole.getEnumDescription(role).type;
    }

    public String getTribeNick() {
        return tribeNick;
    }

    public void setTribeNick(String tribeNick) {
        this.tribeNick = tribeNick;
    }
}
