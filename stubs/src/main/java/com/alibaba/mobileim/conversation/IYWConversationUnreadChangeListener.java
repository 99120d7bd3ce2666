// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** Told when a conversation's unread count changes. */
public interface IYWConversationUnreadChangeListener {
    void onUnreadChange();
}
