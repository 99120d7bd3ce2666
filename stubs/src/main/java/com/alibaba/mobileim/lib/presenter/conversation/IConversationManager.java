// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.conversation;

/** The conversations of an account. */
public interface IConversationManager {
    void removeConversation(String conversationId);

    /** Told whenever the unread count of any conversation changes. */
    java.util.Set<com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener> getTotalConversationUnreadChangeListeners();
}
