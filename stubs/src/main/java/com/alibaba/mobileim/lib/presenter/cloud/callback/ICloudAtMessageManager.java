// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud.callback;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.model.message.Message;
import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;
import java.util.List;

public interface ICloudAtMessageManager {
    List<Message> getLocalMessages(int count);
    String resolveConversationId(String conversationId, String otherId);
    List<Message> loadMessagesBefore(long time, List<Message> messages, int count);
    List<Message> loadLocalMessages(IWxCallback callback, List<YWMessage> lastMsg, int pageSize);
    List<Message> loadLocalMessages(IWxCallback iwxcallback, List<YWMessage> lastMsg, int pageSize, int count);
    void addMessage(Message message);
    void clear();
    void setCloudState(boolean enable, IWxCallback callback);
    void setCloudPassword(String paramString, IWxCallback paramIWxCallback);
    void getCloudMessages(IWxCallback paramIWxCallback, AutoCloudChatNotify paramAutoCloudChatNotify, List<YWMessage> paramList, boolean paramBoolean1, String paramString, boolean paramBoolean2, boolean paramBoolean3, boolean paramBoolean4, boolean paramBoolean5);
    void getCloudAtMessages(IWxCallback callback, AutoCloudChatNotify paramAutoCloudChatNotify, List<YWMessage> paramList, boolean paramBoolean1, String paramString, int loadType, boolean pullMore, boolean isFirstReq, boolean isToBottom);
    void getCloudAtMessages(IWxCallback paramIWxCallback, List<YWMessage> paramList, String paramString1, int loadType, boolean loadOnlyRemote, int pageSize);
    void getCloudAtMessages(IWxCallback paramIWxCallback, List<YWMessage> paramList, String paramString1, int loadType, boolean loadOnlyRemote, int count, int pageSize);
    void cancelLoadMessage(String paramString, Object paramObject, AutoCloudChatNotify paramAutoCloudChatNotify, IWxCallback paramIWxCallback);
    void recycleManager();
    void getCloudState(IWxCallback callback);
    void doAction();
}
