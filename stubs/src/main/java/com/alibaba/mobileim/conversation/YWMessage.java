// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** A chat message as the app sees it. */
public interface YWMessage {
    long getMsgId();

    long getTime();

    String getAuthorId();

    String getContent();

    int getSubType();

    String getConversationId();

    /** The author's id without its app prefix. */
    String getAuthorUserId();

    String getAuthorUserName();

    YWMessageBody getMessageBody();

    YWMessageType.SendState getHasSend();

    boolean isAtMsgHasRead();

    int getReadCount();

    int getUnreadCount();

    /** An acknowledgement that an @ message was read, not a message to show. */
    boolean isAtMsgAck();
}
