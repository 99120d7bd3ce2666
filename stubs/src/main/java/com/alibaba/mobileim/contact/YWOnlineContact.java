// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** Online status of a contact. */
public class YWOnlineContact {
    private int onlineStatus;

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
