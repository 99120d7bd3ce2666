// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud;

import ?Conversation;
import com.alibaba.mobileim.channel.event.IWxCallback;
import java.util.List;

public interface ICloudConversationManager {
    void loadRecentMessage(int loadMsgType, List<Conversation> csvList, IWxCallback callback);
}
