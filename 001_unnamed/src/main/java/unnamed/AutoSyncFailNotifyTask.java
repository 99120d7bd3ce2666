/*
 * Reports result code 0 with no messages for the manager's conversation to a notify listener that
 * is still reachable. The callback it hands over is the one given to this task, not the manager's
 * notifyCallback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;

class AutoSyncFailNotifyTask
implements Runnable {
    final CloudMessageManager manager;
    /**
     * Passed to onFinishSync in place of manager.notifyCallback.
     */
    final IWxCallback callback;

    AutoSyncFailNotifyTask(CloudMessageManager cloudMessageManager, IWxCallback iWxCallback) {
        this.manager = cloudMessageManager;
        this.callback = iWxCallback;
    }

    @Override
    public void run() {
        if (this.manager.notifyRef != null) {
            AutoCloudChatNotify autoCloudChatNotify = this.manager.notifyRef.get();
            if (autoCloudChatNotify != null) {
                LogUploader2.d(CloudMessageManager.TAG, "\u8bf7\u6c42\u5931\u8d25");
                autoCloudChatNotify.onFinishSync(this.manager.conversationId, 0, null, this.callback);
            }
        }
    }
}
