// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

import com.alibaba.mobileim.channel.message.IMsg;
import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.channel.message.ReadTimeItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** One-to-one message events. */
public interface IP2PMessageCallback {

    void onInputStatus(byte status, String userId);

    boolean onPushMessage(String fromId, ArrayList<MessageItem> messages, boolean dingDong);

    void onPushMessages(Map<String, List<MessageItem>> messages, boolean dingDong);

    void onReadTime(String fromId, int readTime);

    void onReadTimes(ArrayList<ReadTimeItem> readTimes, boolean isBatch);

    void onMsgFilter(long startTime, String userId);

    void onMsgSecurity(long ack, String userId, List<String> securityList, int securityType);

    boolean onPushSyncContactMsg(String fromId, MessageItem msg, boolean dingDong);

    void onNeedAuthCheck(long startTime, String userId, String reason);

    void onConversationAccountChanged(String toId);

    void onMsgReallyReaded(List<IMsg> msgs, String selfId);
}
