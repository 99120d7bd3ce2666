// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.message;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A chat message as the channel carries it. */
public interface IMsg {

    int getSubType();

    long getMsgId();

    long getTime();

    String getAuthorId();

    String getAuthorName();

    String getContent();

    byte[] getBlob();

    String getFrom();

    int getDirection();

    int getMsgReadStatus();

    int getSecurity();

    String getSecurityTips();

    Map<String, String> getMsgExInfo();

    int getAtFlag();

    List<HashMap<String, String>> getAtMemberList();

    boolean isAtMsgAck();

    boolean isAtMsgHasRead();

    void setAtMsgHasRead(boolean read);

    String getAtMsgAckUid();

    long getAtMsgAckUUid();
}
