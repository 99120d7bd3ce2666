// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.contact.IOnlineContact;

/** Online status of a contact. */
public class YWOnlineContact implements IOnlineContact {
    private int onlineStatus;

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }
}
