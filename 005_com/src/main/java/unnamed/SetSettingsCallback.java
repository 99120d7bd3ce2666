/*
 * Stores settings locally once the server has accepted them; ResultCallback calls success() only
 * on a code-0 reply.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;
import java.util.Iterator;

public class SetSettingsCallback extends ResultCallback {
    private AccountImpl account;
    private HashMap<String, Object> settings;

    public SetSettingsCallback(AccountImpl account, HashMap<String, Object> settings, IWxCallback callback) {
        super(callback);
        this.settings = settings;
        this.account = account;
    }

    @Override
    public void success() {
        Iterator iterator = this.settings.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String)iterator.next();
            // Each value is stored by its runtime type: an Integer through setIntPrefs and a
            // String through setStringPrefs, both under the account lid plus the key. Values of
            // any other type, and null values, are not stored.
            if(this.settings.get(key) instanceof Integer) {
                PrefsHelper.setIntPrefs(IMChannel.getApplication(), this.account.getLid() + key, ((Integer)this.settings.get(key)).intValue());
            } else if(this.settings.get(key) instanceof String) {
                PrefsHelper.setStringPrefs(IMChannel.getApplication(), this.account.getLid() + key, (String)this.settings.get(key));
            }
        }

    }
}
