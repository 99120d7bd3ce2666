/*
 * When run, builds an intent carrying only the device activity onCreate action and posts it
 * through the application instance's postBroadcast, with no extras attached.
 */
package unnamed;

import android.content.Intent;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.DeviceActivity;

public class SendOnCreateBroadcastTask implements Runnable{
    final DeviceActivity activity;

    public SendOnCreateBroadcastTask(DeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent onCreateIntent = new Intent("com.aliyun.alink.device.activity.onCreate");
        AlinkApplication.getInstance().postBroadcast(onCreateIntent);
    }
}
