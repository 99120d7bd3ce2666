/*
 * Posted by MarkReadCallback after a successful batch read. It shows the
 * aliwx_mark_all_at_msg_read_success toast and then cancels the notification through
 * IMPushNotificationHandler.
 */
package unnamed;

import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;

class MarkReadSuccessToastRunnable implements Runnable {
    final MarkReadCallback callback;

    MarkReadSuccessToastRunnable(MarkReadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastHelper2.showToast(ResourceIdHelper.getStringIdByName("aliwx_mark_all_at_msg_read_success"), this.callback.clickListener.fragment.getActivity());
        IMPushNotificationHandler.getInstance().cancelNotification();
    }
}
