/*
 * Parses a settings reply whose "common" object holds the account's general settings, stores each
 * wanted key in preferences under the account lid plus the key, caches a model built from the
 * object, and hands that model to the callback. The base class calls success only after the
 * reply's code is 0, and success just runs parseResult. A JSON error while reading "common" or one
 * of its values reports onError to the callback instead of a result.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取通用设置回调处理
 */
public class CommonSettingsCallback extends ResponseParseCallback {
	private IAccount account;
	private List<String> commonKeys;
	public CommonSettingsCallback(IAccount account, List<String> commonKeys, IWxCallback callback) {
		super(callback);
		this.account = account;
		this.commonKeys = commonKeys;
		// With no key list, the five default common keys are used.
		if(this.commonKeys == null){
			this.commonKeys = new ArrayList<String> ();
			this.commonKeys.add("receiveWwPcOL");
			this.commonKeys.add("keepOnline");
			this.commonKeys.add("pushWwPcOL");
			this.commonKeys.add("nonPushAtNight");
			this.commonKeys.add("msgRemindNoDisturb");
		}
	}

	@Override
	public void parseResult(String result) {
		JSONObject commonSetObj;
		try {
			// getJSONObject throws rather than returning null when "common" is missing, so that
			// case reaches the catch, which reports onError.
			commonSetObj = new JSONObject(result).getJSONObject("common");
			if(commonSetObj == null){
				if(callback != null){
					callback.onError(0, "没查到普通设置项信息!");
				}
			}else{
				if(commonKeys != null){
					for(String key : commonKeys){
						if(commonSetObj.has(key)){
							// msgRemindNoDisturb holds nested JSON text, so it is kept as a
							// string; all other keys are read as ints.
							if(key.equals("msgRemindNoDisturb")){
								String value = commonSetObj.getString(key);
								PrefsHelper.setStringPrefs(IMChannel.getApplication(), account.getLid()+key, value);
							}else{
								int value = commonSetObj.getInt(key);
								PrefsHelper.setIntPrefs(IMChannel.getApplication(), account.getLid()+key, value);
							}
						}
					}
					// The model is built from the whole object, not from commonKeys, so it covers
					// the five known fields whatever commonKeys holds.
					CommonSettingsModel commonSettingsModel = buildCommonSettings(commonSetObj);
					ReceiveSettingManager.getInstance().getCommonSettingCache().put(account.getLid(), commonSettingsModel);
					if(callback != null){
						callback.onSuccess(commonSettingsModel);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if(callback != null){
				callback.onError(0, "没查到普通设置项信息!");
			}
		}
	}

	@Override
	public void success(String response) {
		parseResult(response);
	}

	/**
	 * Missing fields keep their defaults: 0 for the numbers and "0000" for the start and end
	 * times. A JSON error partway keeps what was read before it plus defaults for the rest, and a
	 * model is still returned. For example, {"keepOnline":1} gives keepOnline 1 with every other
	 * field at its default.
	 */
	private CommonSettingsModel buildCommonSettings(JSONObject commonSetObj){
		int receive = 0;
		int keepOnline = 0;
		int receivePCOnline = 0;
		int nonPushAtNight = 0;
		int noDisturbType = 0;
		String noDisturbStartTime = "0000";
		String noDisturbEndTime = "0000";
		try {
			if(commonSetObj.has("receiveWwPcOL")){
				receive = commonSetObj.getInt("receiveWwPcOL");
			}
			if(commonSetObj.has("keepOnline")){
				keepOnline = commonSetObj.getInt("keepOnline");
			}
			if(commonSetObj.has("pushWwPcOL")){
				receivePCOnline = commonSetObj.getInt("pushWwPcOL");
			}
			if(commonSetObj.has("nonPushAtNight")){
				nonPushAtNight = commonSetObj.getInt("nonPushAtNight");
			}
			if(commonSetObj.has("msgRemindNoDisturb")){

				// The value is itself JSON text with optional type, start and end fields.
				JSONObject noDisturbObj = new JSONObject(commonSetObj.getString("msgRemindNoDisturb"));
				if(noDisturbObj.has("type")){
					noDisturbType = noDisturbObj.getInt("type");
				}
				if(noDisturbObj.has("start")){
					noDisturbStartTime = noDisturbObj.getString("start");
				}
				if(noDisturbObj.has("end")){
					noDisturbEndTime = noDisturbObj.getString("end");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CommonSettingsModel commonSettingsModel = new CommonSettingsModel(receive,keepOnline,receivePCOnline,nonPushAtNight,noDisturbType,noDisturbStartTime,noDisturbEndTime);
		return commonSettingsModel;
	}
}
