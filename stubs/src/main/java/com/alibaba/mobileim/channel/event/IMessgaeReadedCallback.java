// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.event;

import com.alibaba.mobileim.channel.message.ReadTimeItem;
import java.util.List;

/** Read-receipt events. */
public interface IMessgaeReadedCallback {

    void onReadTimesNotify(ReadTimeItem item);

    void onReadTimesRsp(List<ReadTimeItem> readTimes, int errCode);

    void onFinishPushOfflineMsg();
}
