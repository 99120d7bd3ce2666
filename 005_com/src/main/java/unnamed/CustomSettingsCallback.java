/*
 * Parses the "extra" object of a settings reply into custom settings: each wanted key found there
 * is saved as a string preference under the account lid plus the key, gathered into a map for the
 * shared custom settings cache and passed to the callback. The set of keys actually found replaces
 * the stored key set. A reply without "extra", or with bad JSON, produces no callback.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取自定义设置项回调解析
 */
public class CustomSettingsCallback extends ResponseParseCallback {
	private IAccount account;
	List<String> customKeys;
	public CustomSettingsCallback(IAccount account, List<String> customKeys, IWxCallback callback) {
		super(callback);
		this.customKeys = customKeys;
		this.account = account;
		// Without an explicit list, the keys saved by an earlier parse are reused; if none were
		// saved the list stays null until parseResult fills it with every key in the reply.
		if(this.customKeys == null){
			Set<String> customKeyValues = PrefsHelper.getStringSetValue(IMChannel.getApplication(), account.getLid()+"customSettingsKeySet");
			if(customKeyValues != null){
				this.customKeys = new ArrayList<String>(customKeyValues);
			}
		}
	}

	@Override
	public void success(String response) {
		parseResult(response);
	}

	@Override
	public void parseResult(String result) {

		JSONObject extraSetObj;
		try {
			JSONObject responseObj = new JSONObject(result);
			if(responseObj.has("extra")){
				extraSetObj = responseObj.getJSONObject("extra");
				if(customKeys == null){
					customKeys = new ArrayList<String>();
					Iterator<String> keys = extraSetObj.keys();
					while(keys.hasNext()){
						String key = keys.next();
						customKeys.add(key);
					}
				}
				if(customKeys != null){
					HashMap<String, String> customValues = new HashMap<String, String>(customKeys.size());
					for(String key : customKeys){
						if(extraSetObj.has(key)){
							String value = extraSetObj.getString(key);
							PrefsHelper.setStringPrefs(IMChannel.getApplication(), account.getLid()+key, value);
							customValues.put(key, value);
						}
					}
					// Keys that were asked for but are absent from the reply drop out of the
					// stored key set.
					Set<String> customKeySet = customValues.keySet();
					PrefsHelper.setStringSetValue(IMChannel.getApplication(), account.getLid()+"customSettingsKeySet", customKeySet);
					ReceiveSettingManager.getInstance().getCustomSettingCache().putAll(customValues);
					if(callback != null){
						callback.onSuccess(customValues);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
