/*
 * Once the base class sees a reply code of 0, saves each submitted setting in preferences under
 * the account lid plus its key, after which the base class notifies the callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.HashMap;

/**
 * 保存设置值的回调
 *
 */
public class ObjectSettingsSaveCallback extends SettingsResponseCallback{

	private HashMap<String, Object> settingValues;
	private LoginAccount account;
	public ObjectSettingsSaveCallback(LoginAccount account, HashMap<String, Object> settingValues, IWxCallback callback) {
		super(callback);
		this.settingValues = settingValues;
		this.account = account;
	}

	@Override
	public void success() {
		for(String key : settingValues.keySet()){
			// Only Integer and String values are stored; values of any other type, null included,
			// are skipped.
			if(settingValues.get(key) instanceof Integer){
				PrefsHelper.setIntPrefs(IMChannel.getApplication(), account.getLid()+key, (Integer)settingValues.get(key));
			} else if(settingValues.get(key) instanceof String){
				PrefsHelper.setStringPrefs(IMChannel.getApplication(), account.getLid()+key, (String)settingValues.get(key));
			}
		}
	}



}
