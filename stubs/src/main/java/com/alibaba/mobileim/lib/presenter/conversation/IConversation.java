// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.conversation.YWConversationType;

/** A conversation of the account. */
public interface IConversation {
    String getConversationId();

    YWConversationType getConversationType();

    /** Told of the account's conversation list changes. */
    interface IConversationListListener {
    }
}
