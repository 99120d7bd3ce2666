/*
 * Handles a context-message response. If the callback's generation still matches the manager's, it
 * unpacks the single result list, passes the unpacked messages' time span to updateTimeLine and
 * posts ContextSuccessTask to the main handler.
 */
package unnamed;

import com.alibaba.mobileim.channel.message.IMsg;

import java.util.List;

class ContextResultTask
implements Runnable {
    final CloudMessageManager.ContextCallback contextCallback;
    final Object[] results;

    ContextResultTask(CloudMessageManager.ContextCallback contextCallback, Object[] results) {
        this.contextCallback = contextCallback;
        this.results = results;
    }

    @Override
    public void run() {
        // A stale generation drops the response, so the callback is never reached.
        if (this.contextCallback.generation != this.contextCallback.manager.getGeneration()) {
            return;
        }
        // Any other result shape, including null, is ignored and the callback is never told.
        if (this.results != null && this.results.length == 1) {
            List list = (List)this.results[0];
            LogUploader2.d(CloudMessageManager.TAG, "\u6f2b\u6e38\u6d88\u606f\u4e0a\u4e0b\u6587\u6210\u529f,\u6d88\u606f\u6761\u6570\uff1a" + list.size());
            List<IMsg> unpackedMessages = this.contextCallback.manager.unpackMessages(list);
            // The span runs from the first to the last unpacked message: times 100 and 250 give
            // 100 to 250. An empty list skips the update, but success is still posted.
            if (unpackedMessages.size() > 0) {
                this.contextCallback.manager.updateTimeLine(unpackedMessages, unpackedMessages.get(0).getTime(), unpackedMessages.get(unpackedMessages.size() - 1).getTime());
            }
            this.contextCallback.manager.mainHandler.post(new ContextSuccessTask(this, unpackedMessages));
        }
    }
}
