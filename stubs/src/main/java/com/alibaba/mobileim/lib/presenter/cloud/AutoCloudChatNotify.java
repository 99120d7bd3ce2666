// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import java.util.List;

/** Told while cloud messages are loaded automatically. */
public interface AutoCloudChatNotify {
    /** A load of the conversation ended with resultCode; messages may be null. */
    void onFinishSync(String conversationId, int resultCode, List<YWMessage> messages, IWxCallback callback);
}
