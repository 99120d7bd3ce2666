package unnamed;

import com.alibaba.mobileim.login.IYWConnectionListener;
import com.aliyun.alink.utils.ALog;

/**
 * Connection events of the speaker chat's IM account (registered by IMLoginManager): they are
 * logged under the sign-in tag so a dropped or restored chat connection shows in the log.
 */
public class ConnectionListener implements IYWConnectionListener {
    private static final String TAG = "WXLoginHelper";

    @Override
    public void onDisconnect(int code, String info) {
        ALog.i(TAG, "IM disconnected code=" + code + " info=" + info);
    }

    @Override
    public void onReConnecting() {
        ALog.i(TAG, "IM reconnecting");
    }

    @Override
    public void onReConnected() {
        ALog.i(TAG, "IM reconnected");
    }
}
