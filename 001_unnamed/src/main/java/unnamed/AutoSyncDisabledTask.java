/*
 * Reports result code 10 with no messages for the manager's conversation to the notify listener,
 * but only when notifyRef is set and get() still returns a listener; notifyRef is left set
 * afterwards.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;

class AutoSyncDisabledTask
implements Runnable {
    final CloudMessageManager manager;

    AutoSyncDisabledTask(CloudMessageManager cloudMessageManager) {
        this.manager = cloudMessageManager;
    }

    @Override
    public void run() {
        if (this.manager.notifyRef != null) {
            AutoCloudChatNotify autoCloudChatNotify = this.manager.notifyRef.get();
            if (autoCloudChatNotify != null) {
                LogUploader2.d(CloudMessageManager.TAG, "\u6f2b\u6e38\u72b6\u6001\u6ca1\u6709\u5f00\u542f, \u6f2b\u6e38\u6d88\u606f\u5931\u8d25");
                autoCloudChatNotify.onFinishSync(this.manager.conversationId, 10, null, this.manager.notifyCallback);
            }
        }
    }
}
