// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.cloud.callback;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;
import com.alibaba.mobileim.lib.presenter.cloud.ICloudMessageManager;
import java.util.List;

/** Cloud store of the messages that mention the user in a tribe. */
public interface ICloudAtMessageManager extends ICloudMessageManager {
    void getCloudAtMessages(IWxCallback callback, AutoCloudChatNotify notify, List<YWMessage> list, boolean b1, String s,
            int loadType, boolean pullMore, boolean isFirstReq, boolean isToBottom);

    void getCloudAtMessages(IWxCallback callback, List<YWMessage> list, String s, int loadType, boolean loadOnlyRemote,
            int pageSize);

    void getCloudAtMessages(IWxCallback callback, List<YWMessage> list, String s, int loadType, boolean loadOnlyRemote,
            int count, int pageSize);
}
