/*
 * Receives the downloaded firmware bytes and immediately starts the update by asking the
 * UpdateFireWare for its robot SDK, using the stored context, product key and device name.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.page.ota.channels.ble.irobot.updatefireware.UpdateFireWare;

/**
** Callback 下载升级固件包
***/
public class FirmwareDownloadCallback implements UpdateFireWare.IGetUpdateListener {

    final UpdateFireWare ware;
    final String productKey;
    final String deviceName;
    final Context context;

    /**
     * Arguments arrive as ware, context, key, name, which differs from the order of the field
     * declarations.
     */
    public FirmwareDownloadCallback(UpdateFireWare w, Context c, String k, String n) {
        ware = w;
        context = c;
        productKey = k;
        deviceName = n;
    }

    @Override
    public void onSuccess(byte[] fireware) {
        // 执行升级操作
        ware.getRobotSDK(context, productKey, deviceName).updateFireWare(fireware, ware);
    }
}
