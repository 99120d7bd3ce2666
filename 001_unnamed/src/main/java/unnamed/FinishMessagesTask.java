/*
 * Either delivers a finished message result to the notify listener or holds it in the manager,
 * when loading is on and no earlier result is held. The held result lives in pendingMessages and
 * currentIndex, which PendingResultFlushTask reads. After delivery those fields, notifyRef and
 * notifyCallback are reset, and NotifyFirstMessageTimeTask is posted to the work handler to cache
 * the messages.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;

import java.util.ArrayList;
import java.util.List;

class FinishMessagesTask
implements Runnable {
    final CloudMessageManager manager;
    final int resultCode;
    final List messages;

    FinishMessagesTask(CloudMessageManager cloudMessageManager, int resultCode, List list) {
        this.manager = cloudMessageManager;
        this.resultCode = resultCode;
        this.messages = list;
    }

    @Override
    public void run() {
        if (IMChannel.a_3) {
            LogUploader2.d(CloudMessageManager.TAG, "\u83b7\u53d6\u6f2b\u6e38\u6d88\u606f\u6210\u529f, resultCode = " + this.resultCode);
            if (this.messages != null) {
                LogUploader2.d(CloudMessageManager.TAG, "msgSize = " + this.messages.size());
            }
        }
        // Buffers only when currentIndex is -1, loading is on and the code is not 21, so code 21
        // always takes the delivery path. The code is kept in currentIndex so that
        // PendingResultFlushTask can replay it.
        if (this.manager.currentIndex == -1 && this.resultCode != 21 && this.manager.loading) {
            if (this.manager.pendingMessages == null) {
                this.manager.pendingMessages = new ArrayList();
            }
            // Cleared first, so a reused list holds only this result's messages.
            this.manager.pendingMessages.clear();
            if (this.messages != null) {
                this.manager.pendingMessages.addAll(this.messages);
            }
            this.manager.currentIndex = this.resultCode;
        } else if (this.manager.notifyRef != null) {
            AutoCloudChatNotify autoCloudChatNotify = this.manager.notifyRef.get();
            if (autoCloudChatNotify != null) {
                // Removing the pending timeout before notifying keeps it from firing after this
                // result.
                this.manager.mainHandler.removeCallbacks(this.manager.timeOutRunnable);
                // An empty message list is reported as null; a non-empty one is passed as a new
                // ArrayList.
                if (this.messages != null && !this.messages.isEmpty()) {
                    autoCloudChatNotify.onFinishSync(this.manager.conversationId, this.resultCode, new ArrayList<YWMessage>((List<YWMessage>)this.messages), this.manager.notifyCallback);
                } else {
                    autoCloudChatNotify.onFinishSync(this.manager.conversationId, this.resultCode, null, this.manager.notifyCallback);
                }
                this.manager.pendingMessages = null;
                // Resetting currentIndex to -1 lets the next result be buffered again.
                this.manager.currentIndex = -1;
                this.manager.notifyRef = null;
                this.manager.notifyCallback = null;
                LogUploader2.d(CloudMessageManager.TAG, "postFinishMessages, mPNotify = null");
            }
            // Posted whenever notifyRef was set, even if its listener was gone, so the messages
            // are still cached.
            this.manager.workHandler.post(new NotifyFirstMessageTimeTask(this));
        }
    }
}
