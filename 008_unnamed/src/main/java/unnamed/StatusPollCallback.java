/*
 * Handler callback that drives status polling on the device detail screen while the activity's
 * polling flag is on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.aliyun.alink.page.router.device.detail.RouterDeviceDetailActivity;

public class StatusPollCallback implements Handler.Callback {

    /**
     * 外部class的实例
     */
    final RouterDeviceDetailActivity activity;

    public StatusPollCallback(RouterDeviceDetailActivity activity_) {
        activity = activity_;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (RouterDeviceDetailActivity.isPollingEnabled(activity)) {
            switch (msg.what) {
                // Message 100 requests the subdevice's "dlSpeed" into the speed listener, and 101
                // requests "dlBytes" into the bytes listener. Other codes are ignored.
                case 100:
                    RouterMtopApi.requestSubdeviceStatus(RouterDeviceDetailActivity.getSpeedListener(activity),
                            RouterDeviceDetailActivity.getSubdeviceUuid(activity), "dlSpeed");
                    break;
                case 101:
                    RouterMtopApi.requestSubdeviceStatus(RouterDeviceDetailActivity.getBytesListener(activity),
                            RouterDeviceDetailActivity.getSubdeviceUuid(activity), "dlBytes");
                    break;
                default:
                    break;
            }
        }

        // Always returns true, so the Handler's own handleMessage never runs and messages are
        // consumed even while polling is off.
        return true;
    }

}
