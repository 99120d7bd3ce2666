/*
 * When an app is replaced, blanks the stored push client id for the current app key in the default
 * shared preferences; app removal is ignored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.tcms.XPushManager;
import com.alibaba.tcms.vconn.AppInstallListener;

public class ClientIdResetListener implements AppInstallListener {

    final XPushManager manager;

    public ClientIdResetListener(XPushManager manager) {
        this.manager = manager;
    }

    @Override
    public void replaceApp(Context paramContext, String paramString) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(paramContext).edit();
        // The key is the prefix plus the static app key, so an unset key gives
        // "push_client_id_key_null".
        editor.putString("push_client_id_key_" + XPushManager.appKey, "");
        // commit writes synchronously, so the blank value is stored before the callback returns.
        editor.commit();
    }

    @Override
    public void removeApp(Context paramContext, String paramString) {
    }
}
