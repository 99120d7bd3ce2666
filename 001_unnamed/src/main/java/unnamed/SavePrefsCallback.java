/*
 * When a reply comes back with code 0, writes each entry of the given settings map to prefs under
 * the account's lid prefix. Integer values are stored as ints and String values as strings.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;

public class SavePrefsCallback extends ResponseCallback2 {

    private HashMap<String, Object> settingsMap;
    private AccountImpl account;

    public SavePrefsCallback(AccountImpl account, HashMap<String, Object> settingsMap, IWxCallback callback) {
        super(callback);
        this.settingsMap = settingsMap;
        this.account = account;
    }

    @Override
    public void success() {
        for (String key : this.settingsMap.keySet()) {
            // Values of any other type, including null, are skipped without notice.
            if (this.settingsMap.get(key) instanceof Integer) {
                PrefsUtils.setIntPrefs(IMChannel.getApplication(), account.getLid() + key, (Integer) this.settingsMap.get(key));
            } else if (this.settingsMap.get(key) instanceof String) {
                PrefsUtils.setStringPrefs(IMChannel.getApplication(), account.getLid() + key, (String) this.settingsMap.get(key));
            }
        }
    }

}
