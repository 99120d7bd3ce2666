/*
 * After a reply code of 0, saves each submitted custom setting as a string preference under the
 * account lid plus its key and adds the keys to the stored custom key set, which
 * CustomSettingsCallback and GetSettingsCallback read later.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;
import java.util.Set;

/**
 * 自定义项设置字符串保存
 *
 */
public class StringSettingsSaveCallback extends SettingsResponseCallback {

	private LoginAccount account;
	private HashMap<String, String> settingValues;
	@Override
	public void success() {
		for(String key : settingValues.keySet()){
			PrefsHelper.setStringPrefs(IMChannel.getApplication(), account.getLid()+key, settingValues.get(key));
		}

		Set<String> customKeySet = PrefsHelper.getStringSetValue(IMChannel.getApplication(), account.getLid()+"customSettingsKeySet");
		// Keys already in the stored set are kept and the new ones are added.
		if(customKeySet != null){
			customKeySet.addAll(settingValues.keySet());
		}else{
			customKeySet = settingValues.keySet();
		}
		PrefsHelper.setStringSetValue(IMChannel.getApplication(), account.getLid()+"customSettingsKeySet", customKeySet);
	}

	public StringSettingsSaveCallback(LoginAccount account, HashMap<String, String> settingValues, IWxCallback callback) {
		super(callback);
		this.account = account;
		this.settingValues = settingValues;
	}

}
