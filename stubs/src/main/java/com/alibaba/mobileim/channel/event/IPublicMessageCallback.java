// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

import com.alibaba.mobileim.channel.message.MessageItem;
import com.alibaba.mobileim.channel.message.ReadTimeItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Public-account message events. */
public interface IPublicMessageCallback {

    boolean onPushPublicMessage(String fromId, ArrayList<MessageItem> messages, boolean dingDong);

    boolean onPushPublicMessages(Map<String, List<MessageItem>> messages, boolean dingDong);

    void onPublicReadTime(String fromId, int readTime);

    void onPublicReadTimes(ArrayList<ReadTimeItem> readTimes, boolean isMine);
}
