// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

/** Told while cloud messages are loaded automatically. */
public interface AutoCloudChatNotify {
    /** An automatic sync starts; the callback is the one the request was made with. */
    void onStartAutoSync(IWxCallback callback);

    /** A sync of the conversation ended with the code; messages may be null. */
    void onFinishSync(String conversationId, int code, List<YWMessage> messages, IWxCallback callback);
}
