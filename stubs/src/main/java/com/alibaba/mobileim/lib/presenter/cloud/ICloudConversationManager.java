// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud;

import com.alibaba.mobileim.channel.event.IWxCallback;
import java.util.List;
import unnamed.Conversation;

/** Loads the recent messages of conversations from the cloud. */
public interface ICloudConversationManager {
    void loadRecentMessage(int loadMsgType, List<Conversation> conversations, IWxCallback callback);
}
