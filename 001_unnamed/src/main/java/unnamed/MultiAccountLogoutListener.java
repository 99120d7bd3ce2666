/*
 * Reacts to a lost IM connection, and codes other than 0 and -2 are logged. Codes 0 and -3 recycle
 * the bitmap cache and push notifications, and clear activities only when no multi-account IMKit
 * remains. Code -3 then logs the account out. The reconnect callbacks do nothing.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.mobileim.YWUIAPI;
import com.alibaba.mobileim.kit.common.IMPushNotificationHandler;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.wxlib.log.LogHelper;

/**
 * 断开连接时（错误码0或-3）回收缓存，没有其他账号时清空activity，错误码-3时退出账号
 */
public class MultiAccountLogoutListener implements IYWConnectionListener {
    final YWUIAPI ywUIAPI;

    public MultiAccountLogoutListener(YWUIAPI ywUIAPI) {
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

        if (errorcode == 0 || errorcode == -3) {
            Logger3.i("YWUIAPI", "logout");
            BitmapCache.recycleCache();
            IMPushNotificationHandler.recycle();

            // 没有其他多账号IMKit时才清空imkit里面所有任务栈中的activity
            if (AccountManager.getMultiAccountIMKitMap().size() == 0) {
                // Sent only when AccountManager's multi-account IMKit map is empty, so activities
                // of another account's IMKit stay open; the cache recycling above runs either way.
                Intent intent = new Intent("action_clear_activity");
                LocalBroadcastManager.getInstance(YWChannelManager.getApplication()).sendBroadcast(intent);
            }
        }
        if (errorcode == -3) {
            // 退出账号就可以
            ywUIAPI.mAccount.logout(null);
        }
    }
}
