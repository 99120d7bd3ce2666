/*
 * Main-thread delivery of one conversation's recent messages. It lowers pendingCount and passes
 * {requestId, map of id to messages, extra} to the callback. When the count reaches zero, it sends
 * the final no-argument onSuccess, cancels the timeout and recycles the manager.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DeliverRecentTask implements Runnable {
    String conversationId;
    String extra;
    final CloudRecentMsgManager manager;
    List messages;

    DeliverRecentTask(CloudRecentMsgManager cloudrecentmsgmanager, String s, List list, String s1) {
        manager = cloudrecentmsgmanager;
        conversationId = s;
        messages = list;
        extra = s1;
    }

    public void run() {
        Map map = new HashMap();
        manager.pendingCount = manager.pendingCount - 1;
        // The map stays empty when the id or the messages are null, but the count still drops.
        if (conversationId != null && messages != null)
            map.put(conversationId, messages);
        if (manager.callback != null)
            manager.callback.onSuccess(new Object[] { Long.valueOf(manager.requestId), map, extra });
        if (manager.pendingCount == 0 && manager.callback != null) {
            Logger3.logDebug("", "alex.dev \u6279\u91cf\u8bf7\u6c42\u6d88\u606f\u5168\u90e8\u7ed3\u675f \u6210\u529f");
            manager.callback.onSuccess();
            manager.mainHandler.removeCallbacks(manager.timeoutTask);
            manager.requestId = 0L;
            manager.pendingCount = 0;
            CloudRecentMsgManager.recycleInstance();
        }
    }
}
