// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import java.util.List;

/** Cloud (roaming) message store of an account. */
public interface ICloudMessageManager {
    void setCloudState(boolean enable, IWxCallback callback);

    void getCloudState(IWxCallback callback);

    void setCloudPassword(String password, IWxCallback callback);

    void getCloudMessages(IWxCallback callback, AutoCloudChatNotify notify, List<YWMessage> list, boolean b1, String s,
            boolean b2, boolean b3, boolean b4, boolean b5);

    void cancelLoadMessage(String s, Object o, AutoCloudChatNotify notify, IWxCallback callback);

    void recycleManager();
}
