/*
 * Decides, for one page request of tribe @ messages, between loading from local storage only and
 * syncing from the cloud. It opens a new generation and arms the timeout for it, so replies from
 * older loads are ignored. The local paged loader alone serves the request when there is no
 * network, when the manager is not enabled or is disabled, or when mode is 0.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

class LoadCloudMessagesTask implements Runnable {
    /**
     * mode == 0 ： 只从本地分页加载消息
     * mode  != 0 : 需要时从云端同步 @ 消息
     */
    int mode;
    boolean fromLastMessage;
    IWxCallback callback;
    int offset;
    int count;
    List messages;
    final TribeAtMessageManager manager;

    LoadCloudMessagesTask(TribeAtMessageManager tribeatmessagemanager, IWxCallback iwxcallback, List list, int i, int j,
            int k, boolean flag) {
        manager = tribeatmessagemanager;
        callback = iwxcallback;
        messages = list;
        offset = i;
        count = j;
        mode = k;
        fromLastMessage = flag;
    }

    public void run() {
        manager.pageTime = 0L;
        // The generation is bumped before the TimeOutAction reads it, and false keeps
        // ScheduleTimeoutTask from bumping it again.
        manager.nextGeneration();
        manager.postTimeOutAction(false,
                manager.new TimeOutAction(TribeAtMessageManager.getGeneration(), 0L));
        if (YWChannelManager.getInstance().getNetWorkState().isNetWorkNull())
            manager.loadMessagesPaged(callback, messages, offset, count);
        else if (!manager.enabled || manager.disabled) {
            manager.loadMessagesPaged(callback, messages, offset, count);
        } else if (mode == 0)
            manager.loadMessagesPaged(callback, messages, offset, count);
        else if (fromLastMessage) {
            manager.computeStartTime();
            manager.pageTime = ((YWMessage) messages.get(messages.size() - 1)).getTime();
            manager.syncAtMessages(manager.pageTime, manager.pageTime - 604800L, callback,
                    count);
        } else {
            // Loads locally first and syncs only the shortfall: count 20 with 12 local messages
            // syncs 8. With no messages, the start is the server time in seconds. loadingMore
            // tells OnQueryResultTask to merge the local page in.
            manager.loadedMessages = manager.loadMessagesPaged(callback, messages, offset, count);
            if (manager.loadedMessages == null || manager.loadedMessages.size() < count) {
                if (!messages.isEmpty() && messages.get(messages.size() - 1) != null)
                    manager.pageTime = ((YWMessage) messages.get(messages.size() - 1)).getTime();
                else
                    manager.pageTime = manager.userAccount.getServerTime() / 1000L;
                int i = manager.loadedMessages != null ? manager.loadedMessages.size() : 0;
                manager.loadingMore = true;
                manager.syncAtMessages(manager.pageTime, manager.pageTime - 604800L, callback,
                        count - i);
            }
        }
    }
}
