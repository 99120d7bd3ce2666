/*
 * Opens the group QR code page only for a group manager, building the URL from the activity's
 * format string, H5 environment and the device uuid. In the other cases a fixed toast is shown
 * instead.
 */
package unnamed;

import android.view.View;

import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.page.soundbox.thomas.chatting.activity.TribeInfoActivity;

public class TribeQrCodeClickListener implements View.OnClickListener {

    final TribeInfoActivity activity;

    public TribeQrCodeClickListener(TribeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until the device detail answered whether this user manages it, the user sees the network message.
        if (!activity.managerFlagLoaded) {
            ToastHelperHolder.instance().toast(activity, "\u7f51\u7edc\u4e0d\u7ed9\u529b\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        } else if (!activity.isManager) {
            ToastHelperHolder.instance().toast(activity, "\u975e\u7ba1\u7406\u5458\u65e0\u6cd5\u5206\u4eab\u7fa4\u4e8c\u7ef4\u7801");
        } else {
            // The URL is built only on this branch, in the same shape as the account list link:
            // the format string, the environment, then a uuid query.
            String url = String.format(TribeInfoActivity.getQrCodeUrlFormat(activity), TribeInfoActivity.getH5Env(activity)) + "?uuid=" + DeviceState.uuid;
            TribeInfoActivity.logUrl(activity, "mQRCodeUrl:" + url);
            ARouter.navigate(activity, url);
        }
    }
}
