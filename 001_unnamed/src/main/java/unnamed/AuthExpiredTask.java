/*
 * Runnable that, when the manager's notifyRef is set and get() still returns a listener, reports
 * result code 9 with no messages for the manager's conversation through onFinishSync, passing the
 * manager's notifyCallback.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;

class AuthExpiredTask
implements Runnable {
    final CloudMessageManager manager;

    AuthExpiredTask(CloudMessageManager cloudMessageManager) {
        this.manager = cloudMessageManager;
    }

    @Override
    public void run() {
        if (this.manager.notifyRef != null) {
            AutoCloudChatNotify autoCloudChatNotify = this.manager.notifyRef.get();
            if (autoCloudChatNotify != null) {
                LogUploader2.d(CloudMessageManager.TAG, "\u5f53\u524d\u8bf7\u6c42\u7684\u8ba4\u8bc1\u6821\u9a8c\u5931\u6548\uff0c\u9700\u91cd\u65b0\u8bbe\u7f6e");
                autoCloudChatNotify.onFinishSync(this.manager.conversationId, 9, null, this.manager.notifyCallback);
            }
            // Cleared whether or not the listener was still there, so later notify tasks that
            // check notifyRef report nothing.
            this.manager.notifyRef = null;
        }
    }
}
