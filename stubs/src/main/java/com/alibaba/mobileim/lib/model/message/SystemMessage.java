// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.message;

/** A tribe system message (join, quit, changes). */
public class SystemMessage extends Message {
    private String changerId;
    private int tribeSysMsgType;
    private String tribeInfo;

    public SystemMessage() {
    }

    /** Reads a row of the messages table. */
    public SystemMessage(android.database.Cursor c) {
        super(c);
    }

    public String getChangerId() { return changerId; }
    public void setChangerId(String changerId) { this.changerId = changerId; }
    public int getTribeSysMsgType() { return tribeSysMsgType; }
    public void setTribeSysMsgType(int tribeSysMsgType) { this.tribeSysMsgType = tribeSysMsgType; }
    public String getTribeInfo() { return tribeInfo; }
    public void setTribeInfo(String tribeInfo) { this.tribeInfo = tribeInfo; }
}
