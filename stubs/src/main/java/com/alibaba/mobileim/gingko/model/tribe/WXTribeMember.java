// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.model.tribe;

/** A tribe member that also knows its tribe and user nick. */
public class WXTribeMember extends YWTribeMember {
    private long tribeId;
    private String nick;

    public WXTribeMember() {
    }

    public WXTribeMember(String uid) {
        super(uid);
    }

    public long getTribeId() {
        return tribeId;
    }

    public void setTribeId(long tribeId) {
        this.tribeId = tribeId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
