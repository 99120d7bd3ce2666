/*
 * Handles the full settings reply: the raw JSON is first handed to the callback, the fetch time is
 * saved, and then four optional sections are written locally. "set" and "extra" go to string
 * preferences keyed by account lid plus the setting key, "tribe" updates each tribe row's recType,
 * and "peer" updates each contact's receiveFlag in the contact tables and in the contacts cache. A
 * JSON error inside one section's method stops only that section, but an error reading a section
 * itself skips every section after it.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询所有设置的回调，返回 json 格式
 * 解析 set（通用设置）、tribe（群消息接收设置）、peer（个人消息接收设置）、extra（自定义设置）节点
 */
public class GetSettingsCallback extends ResponseParseCallback {
	final String authority = "com.alibaba.mobileim.gingko.model.provider";

	final Uri providerUri = Uri.parse("content://" + authority);

	final String userPath = "user";

	private IAccount account;

	private List<String> commonKeys;
	private List<String> customKeys;

	public GetSettingsCallback(IAccount account,IWxCallback callback) {
		super(callback);
		this.account = account;
		
		// commonKeys is still null here, so the five default keys are set.
		if(commonKeys == null){
			commonKeys = new ArrayList<String> ();
			commonKeys.add("receiveWwPcOL");
			commonKeys.add("keepOnline");
			commonKeys.add("pushWwPcOL");
			commonKeys.add("nonPushAtNight");
			commonKeys.add("msgRemindNoDisturb");
		}

		// customKeys comes only from the key set saved by earlier custom setting parses; if none
		// was saved it stays null and the extra section stores nothing.
		if(customKeys == null){
			Set<String> customKeys = PrefsHelper.getStringSetValue(IMChannel.getApplication(), account.getLid()+"customSettingsKeySet");
			if(customKeys != null){
				this.customKeys = new ArrayList<String>(customKeys);
			}
		}
	}

	@Override
	public void success(String response) {
		parseResult(response);
	}

	@Override
	public void parseResult(String result) {
		parseSettings(result);
	}

	private void parseSettings(String result){
		// A null or empty reply does nothing: no callback and no saved time.
		if(!TextUtils.isEmpty(result)){
			if (callback != null){
				// The callback gets the raw reply before any of it is stored locally.
				callback.onSuccess(result);
			}
			//更新当前时间
			PrefsHelper.setLongPrefs(IMChannel.getApplication(), account.getLid()+"lastGetAllSettingsTime", account.getServerTime());
		
			try {
				JSONObject responseObj = new JSONObject(result);
				if(responseObj.has("set")){
					JSONObject commonSetObj = responseObj.getJSONObject("set");
					parseCommonSettings(commonSetObj);
				}
				
				if(responseObj.has("tribe")){//解析指定群的消息接收设置
					JSONArray tribeArray = responseObj.getJSONArray("tribe");
					parseTribeSettings(tribeArray);
				}

				if(responseObj.has("peer")){//解析指定人的消息接收设置
					JSONArray peerArray = responseObj.getJSONArray("peer");
					parsePeerSettings(peerArray);
				}

				if(responseObj.has("extra")){
					JSONObject extraSetObj = responseObj.getJSONObject("extra");
					parseCustomSettings(extraSetObj);
				}
			} catch (JSONException e) {
				LogUploader2.debug("GetSettings", "parseSettings error!!!");
			}
		}
	}
	
	/**
	 * 更新多个群消息接收设置
	 */
	private void parseTribeSettings(JSONArray tribeArray){
		try {
			if(tribeArray.length()>0){
				ContentValues[] contentValues = new ContentValues[tribeArray.length()];
				List<String[]> selectionArgs = new ArrayList<String[]>(tribeArray.length());
				for(int i=0;i<tribeArray.length();i++){
					JSONObject tribeObj = tribeArray.getJSONObject(i);
					// A tribe entry without tid still adds a null selection argument, so
					// selectionArgs and contentValues keep the same index.
					String[] selectionArg = null;

					if(tribeObj.has("tid")) {
						selectionArg = new String[] { tribeObj.getLong("tid") + "" };
					}

					int recType = 0;
					if(tribeObj.has("flag")) {
						recType = tribeObj.getInt("flag");
					}

					int atFlag = 0;
					if(tribeObj.has("atFlag")) {
						atFlag = tribeObj.getInt("atFlag");
					}

					//非全部接收时，@标志置为1
					if(recType != 0){
						atFlag = 1;
					}

					ContentValues values = new ContentValues();
					// recType fills the low byte and atFlag the bit above it: flag 2 forces atFlag
					// to 1, giving 2 | 256 = 258, while flag 0 with atFlag 1 gives 256.
					int flag = recType | (atFlag << 8) ;
					values.put("recType", flag);
					contentValues[i] = values;
					selectionArgs.add(selectionArg);
				}

				// All rows go in one call, each tribeid matched to its values by index.
				DataBaseUtils.updateValue(IMChannel.getApplication(), TribesConstract.d.a,
						account.getLid(), "tribeid=?", selectionArgs, contentValues);

			}
		} catch (JSONException e) {
			LogUploader2.debug("GetSettings", "parseTribeSettings error!!!");
		}
	}
	
	private void parsePeerSettings(JSONArray peerArray){
		try {
			// Entries without "nick" are skipped in both contentValues and selectionArgs, so the two
			// lists still match index for index.
			if(peerArray.length()>0){
				ContentValues[] contentValues = new ContentValues[peerArray.length()];
				List<String[]> selectionArgs = new ArrayList<String[]>(peerArray.length());
				for(int i=0;i<peerArray.length();i++){
					JSONObject peerObj = peerArray.getJSONObject(i);
					if(peerObj.has("nick")) {
						String[] selectionArg = new String[] { peerObj.getString("nick") };

						int flag = 0;
						if(peerObj.has("flag")) {
							flag = peerObj.getInt("flag");
						}
						
						ContentValues values = new ContentValues();
						values.put("receiveFlag", flag);
						contentValues[selectionArgs.size()] = values;
						selectionArgs.add(selectionArg);
						
						// The contacts cache is updated as each entry is read, before the database
						// write below.
						account.getContactManager().getContactsCache().getMsgReceiveFlagCache().put(peerObj.getString("nick"), flag);
					}
				}
				// For example, three entries with the middle one lacking nick leave two values, so
				// the array of three is cut to two.
				contentValues = Arrays.copyOf(contentValues, selectionArgs.size());
				
				// With app id 2 the same rows are also updated through the provider's user path
				// before the contacts table.
				if(IMChannel.getAppId() == 2){
					DataBaseUtils.updateValue(IMChannel.getApplication(), Uri.withAppendedPath(providerUri, userPath), account.getLid(), "userId=?", selectionArgs, contentValues);
				}

				DataBaseUtils.updateValue(IMChannel.getApplication(), ContactsConstract.m.a,
						account.getLid(), "userId=?", selectionArgs, contentValues);

			}
		} catch (JSONException e) {
			LogUploader2.debug("GetSettings", "parsePeerSetting error!!!");
		}
	}

	private void parseCommonSettings(JSONObject commonSetObj){
		try {
			if(commonKeys != null){
				for(String key : commonKeys){
					// A missing key is skipped, so the keys after it are still stored.
					if(!commonSetObj.has(key)){
						continue;
					}
					// getString returns numbers as text, so every common value is saved as a
					// string here.
					String value = commonSetObj.getString(key);
					PrefsHelper.setStringPrefs(IMChannel.getApplication(), account.getLid()+key, value);
				}
			}
		}catch (JSONException e){
			LogUploader2.debug("GetSettings", "parseCommonSettings error!!!");
		}
	}

	private void parseCustomSettings(JSONObject extraSetObj){
		try {
			if(customKeys != null){
				for(String key : customKeys){
					// As with the common settings, a missing custom key is skipped.
					if(!extraSetObj.has(key)){
						continue;
					}
					String value = extraSetObj.getString(key);
					PrefsHelper.setStringPrefs(IMChannel.getApplication(), account.getLid()+key, value);
				}
			}
		} catch (JSONException e){
			LogUploader2.debug("GetSettings", "parseCustomSettings error!!!");
		}
	}
	
}
