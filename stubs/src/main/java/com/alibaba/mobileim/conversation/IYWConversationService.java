// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;

import unnamed.Conversation;

/** The conversation service of a logged-in account. */
public interface IYWConversationService {
    /** The conversation of that id, or null when the account has none. */
    Conversation getConversationByConversationId(String conversationId);

    /** Told of each message that others push to the account. */
    void addPushListener(IYWPushListener listener);
}
