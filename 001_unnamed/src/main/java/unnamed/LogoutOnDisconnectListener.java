/*
 * Reacts to a lost IM connection, and codes other than 0 and -2 are logged. Codes 0 and -3 clear
 * the bitmap cache, recycle push notifications and broadcast "action_clear_activity" locally, and
 * code -3 also logs the account out. The reconnect callbacks do nothing.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.mobileim.YWUIAPI;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.wxlib.log.LogHelper;

/**
 * 断开连接时（错误码0或-3）回收缓存并清空activity，错误码-3时退出账号
 */
public class LogoutOnDisconnectListener implements IYWConnectionListener {
    final YWUIAPI ywUIAPI;

    public LogoutOnDisconnectListener(YWUIAPI ywUIAPI) {
        this.ywUIAPI = ywUIAPI;
    }

    @Override
    public void onReConnecting() {
    }

    @Override
    public void onReConnected() {
    }

    @Override
    public void onDisconnect(int errorcode, String info) {
        if (errorcode != 0 && errorcode != -2) {
            LogHelper.i("im@login", "[Login-onDisconnect]" + info + " 错误码：" + errorcode);
        }

        // Code -3 passes both this block and the one below, so cache and activity cleanup run
        // before logout(null).
        if (errorcode == 0 || errorcode == -3) {
            LogUploader2.i("YWUIAPI", "logout");
            BitmapCache.getInstance().evictAll();
            IMPushNotificationHandler.recycle();
            //清空imkit里面所有任务栈中的activity
            Intent intent = new Intent("action_clear_activity");
            LocalBroadcastManager.getInstance(YWChannelManager.getApplication()).sendBroadcast(intent);
        }
        if (errorcode == -3) {
            // 退出账号就可以
            ywUIAPI.mAccount.logout(null);
        }
    }
}
