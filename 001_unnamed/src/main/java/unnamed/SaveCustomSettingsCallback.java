/*
 * When success runs, stores each custom setting in preferences under the account lid followed by
 * the setting name, then merges the names into a stored set under lid plus "customSettingsKeySet".
 * For lid "abc" and key "font", the value is stored under "abcfont".
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SaveCustomSettingsCallback extends ResponseCallback2 {

	private AccountImpl account;
	private HashMap<String, String> settings;
	
	public SaveCustomSettingsCallback(AccountImpl account,
									  HashMap<String, String> settings,
									  IWxCallback callback) {
		super(callback);
		this.account = account;
		this.settings = settings;
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public void success() {
		Iterator iter = settings.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			PrefsHelper.setStringPrefs(IMChannel.getApplication(), account.getLid() + key, settings.get(key)); 
		}
		Set<String> set = PrefsHelper.getStringSetValue(IMChannel.getApplication(), account.getLid() + "customSettingsKeySet");
		if (set != null) {
			set.addAll(settings.keySet());
		} else {
			// With no stored set yet, the keys of this save become the set.
			set = settings.keySet();
		}
		PrefsHelper.setStringSetValue(IMChannel.getApplication(), account.getLid() + "customSettingsKeySet", set);
	}
	
}
