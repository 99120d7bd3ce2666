/*
 * Runnable that reports the result of a clear-history request on the message settings screen. It
 * hides the progress indicator first, then shows a success or failure toast.
 */
package unnamed;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.message.MessageSettingActivity;
import com.aliyun.alink.page.message.event.ClearMessageEvent;
import com.aliyun.alink.page.message.event.DealMsgEvent;

public class ClearHistoryResultTask implements Runnable {
    final MessageSettingActivity activity;
    final DealMsgEvent event;

    public ClearHistoryResultTask(MessageSettingActivity activity, DealMsgEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        MessageSettingActivity.hideProgressOn(activity);
        if (event.isSuccess()) {
            new ToastHelper3().toast(activity, "清除历史消息成功");
            // Broadcast only on success, so listeners of ClearMessageEvent are never told of a
            // clear that failed.
            AlinkApplication.postBroadcastEvent(new ClearMessageEvent());
        } else {
            new ToastHelper3().toast(activity, "清除历史消息失败，请稍后重试！");
        }
    }
}
