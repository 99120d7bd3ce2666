/*
 * Stores custom settings locally once the server has accepted them. success(), which
 * ResultCallback calls only on a code-0 reply, writes each value to preferences under the lid plus
 * its key. It then adds the keys to the set stored under lid + "customSettingsKeySet".
 * GetAllSettingsCallback and GetCustomSettingsCallback read that set back to know which custom
 * keys to pick out of a reply.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SetCustomSettingsCallback extends ResultCallback {
    private AccountImpl account;
    private HashMap<String, String> settings;

    public SetCustomSettingsCallback(AccountImpl account, HashMap<String, String> settings, IWxCallback delegate) {
        super(delegate);
        this.account = account;
        this.settings = settings;
    }

    @Override
    public void success() {
        Iterator iterator = this.settings.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            PrefsHelper.setStringPrefs(IMChannel.getApplication(), this.account.getLid() + key, this.settings.get(key));
        }

        // Keys already in the stored set are kept, and a missing set is replaced by this call's
        // keys.
        Set keySet = PrefsHelper.getStringSetValue(IMChannel.getApplication(), this.account.getLid() + "customSettingsKeySet");
        if (keySet != null) {
            keySet.addAll(this.settings.keySet());
        } else {
            keySet = this.settings.keySet();
        }

        PrefsHelper.setStringSetValue(IMChannel.getApplication(), this.account.getLid() + "customSettingsKeySet", keySet);
    }
}
