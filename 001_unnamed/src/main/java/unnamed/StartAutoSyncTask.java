/*
 * Calls onStartAutoSync with the manager's notifyCallback when notifyRef is set and still yields a
 * listener; otherwise it does nothing.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.cloud.AutoCloudChatNotify;

class StartAutoSyncTask
implements Runnable {
    final CloudMessageManager manager;

    StartAutoSyncTask(CloudMessageManager cloudMessageManager) {
        this.manager = cloudMessageManager;
    }

    @Override
    public void run() {
        if (this.manager.notifyRef != null) {
            AutoCloudChatNotify autoCloudChatNotify = this.manager.notifyRef.get();
            if (autoCloudChatNotify != null) {
                autoCloudChatNotify.onStartAutoSync(this.manager.notifyCallback);
            }
        }
    }
}
