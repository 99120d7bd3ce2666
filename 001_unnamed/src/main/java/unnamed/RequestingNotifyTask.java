/*
 * Tells a notify listener that is still reachable that the conversation finished with result code
 * 8 and no messages, passing the callback given to this task; notifyRef is left unchanged.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;

class RequestingNotifyTask
implements Runnable {
    final CloudMessageManager manager;
    /**
     * Handed to onFinishSync instead of manager.notifyCallback.
     */
    final IWxCallback callback;

    RequestingNotifyTask(CloudMessageManager cloudMessageManager, IWxCallback iWxCallback) {
        this.manager = cloudMessageManager;
        this.callback = iWxCallback;
    }

    @Override
    public void run() {
        if (this.manager.notifyRef != null) {
            AutoCloudChatNotify autoCloudChatNotify = this.manager.notifyRef.get();
            if (autoCloudChatNotify != null) {
                LogUploader2.d(CloudMessageManager.TAG, "\u6b63\u5728\u8bf7\u6c42");
                autoCloudChatNotify.onFinishSync(this.manager.conversationId, 8, null, this.callback);
            }
        }
    }
}
