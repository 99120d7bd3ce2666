// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.conversation;

/** The conversations of an account. */
public interface IConversationManager {
    void removeConversation(String conversationId);

    /** Asked before a message goes to a contact in the black list; null: such messages are not sent. */
    com.alibaba.mobileim.conversation.IYWSendMessageToContactInBlackListListener getSendMessageToContactInBlackListListener();

    /** Told whenever the unread count of any conversation changes. */
    java.util.Set<com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener> getTotalConversationUnreadChangeListeners();
}
