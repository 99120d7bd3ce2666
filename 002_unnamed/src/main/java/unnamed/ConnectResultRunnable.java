/*
 * Runs on the UI thread and turns a connection check code into a listener call: 1 means success,
 * and any other code is an error sent as JSON.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

class ConnectResultRunnable implements Runnable {
    final ConnectCheckCallback callback;
    final int code;

    ConnectResultRunnable(ConnectCheckCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        if (1 == code) {
            callback.listener.onSuccess();
        } else {
            // Every code other than 1 builds the same fixed title and message, in the
            // title/message JSON shape that FragmentConnectListener.onFailed parses.
            Map<String, String> error = new HashMap<String, String>();
            error.put("title", "设备与手机需连接同一个网络");
            error.put("message", "固件升级的过程中，您需要将手机与设备连接同一网络，并保持设备在线状态");
            callback.listener.onFailed(JSON.toJSONString(error));
        }
    }
}
