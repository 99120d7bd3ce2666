// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.lib.presenter.conversation.IConversation;

/** Asked before a message goes to a contact in the black list: true sends it anyway. */
public interface IYWSendMessageToContactInBlackListListener {
    boolean sendMessageToContactInBlackList(IConversation conversation, YWMessage message);
}
