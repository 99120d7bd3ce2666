// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;

/** Told of each message that others push to the account: one-to-one, or in a tribe. */
public interface IYWPushListener {
    void onPushMessage(IYWContact fromContact, YWMessage message);

    void onPushMessage(YWTribe tribe, YWMessage message);
}
