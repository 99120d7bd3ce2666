// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.conversation;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.IYWMessageListener;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

/** A conversation in a tribe, with its @ messages and their read receipts. */
public interface ITribeConversation extends IConversation {
    long getTribeId();

    boolean isTribeBlocked();

    boolean hasUnreadAtMsg();

    YWMessage getLatestUnreadAtMsg();

    void sendAtMsgReadAck(YWMessage message, IWxCallback callback);

    void sendAtMsgReadAckBatch(List<YWMessage> messages, IWxCallback callback);

    void getAtMsgReadUnReadCount(YWMessage message, IWxCallback callback);

    void getAtMsgReadUnReadCount(List<YWMessage> messages, IWxCallback callback);

    void getAtMsgReadUnreadList(YWMessage message, IWxCallback callback);

    void getAtMsgReadUnreadTribeMemberList(YWMessage message, IWxCallback callback);

    /** A message listener that is also told when this user has left the tribe. */
    interface ITribeConversationListener extends IYWMessageListener {
        void onTribeQuit(String msgId);
    }
}
