/*
 * Singleton that sends message-receive settings to the server through MessageSender and answers
 * setting queries from in-memory maps before it asks the server. These settings cover the account,
 * tribes, single peers and custom keys. Each config method gives MessageSender a callback object
 * built from the account, the new values and the caller's callback. Tribe, peer, common and custom
 * queries return stored entries straight to the caller only when every requested item is found and
 * a callback was given; otherwise fetchSettings picks a response callback by data type and calls
 * asyncGetSetting. When the common map has no entry for the login user, loadSettings builds the
 * common setting from per-user preference keys.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM账号、群接收消息相关设置管理类
 * 
 * 
 */
public class MsgReceiveSettingManager{
	
	/**
	 * This class never puts entries into any of the four maps; it only reads them, and the getters
	 * further down hand out the live maps themselves.
	 */
	private HashMap<String,PeerSetting> peerSettingCache = new HashMap<String,PeerSetting>();	//从用户号到单点消息设置的缓存
	private HashMap<Long,TribeSetting> tribeSettingCache = new HashMap<Long, TribeSetting>();	//从群号到群消息接收设置的缓存
	private HashMap<String,CommonSetting> commonSettingCache = new HashMap<String, CommonSetting>();	//共同设置项缓存(key是userId)
	private HashMap<String,String> customSettingCache = new HashMap<String, String>();	//自定义设置项缓存
	
	/**
	 * The constructor is private so that the only instance is the one held by SingletonHolder.
	 */
	private MsgReceiveSettingManager(){
	}
	
	/**
	 * 获取MsgReceiveSettingManager实例
	 */
	public static MsgReceiveSettingManager getInstance(){
		// SingletonHolder.INSTANCE is created when the holder class is first initialised, which
		// happens on the first call here.
		return SingletonHolder.INSTANCE;
	}
	
	/**
	 * 设置App是否保持在线
	 */
	public void configKeepAppOnLine(YWLoginServiceImpl wxAcc, int value, int timeout, IWxCallback callback){
		// The one-entry map pairs the value with the key name keepOnline, the same name that
		// loadSettings reads from preferences after the login user id; the other config methods
		// follow this pattern with their own key.
		HashMap<String, Object> tmpSetting = new HashMap<String, Object>(1);
		tmpSetting.put("keepOnline", value);
		MessageSender.getInstance().configKeepAppOnLine(wxAcc.getWxAccount().getWXContext(), value, timeout, new SavePrefsCallback(wxAcc.getWxAccount(), tmpSetting, callback));
	}
	
	/**
	 * 配置电脑在线情况下，设置移动端是否收取消息
	 * @param timeout 超时时间
	 */
	public void configReceiveMsgWhenPcOnLine(YWLoginServiceImpl wxAcc, int value, int timeout, IWxCallback callback){
		HashMap<String, Object> tmpSetting = new HashMap<String, Object>(1);
		tmpSetting.put("receiveWwPcOL", value);
		MessageSender.getInstance().configReceiveMsgWhenPcOnLine(wxAcc.getWxAccount().getWXContext(), value, timeout, new SavePrefsCallback(wxAcc.getWxAccount(), tmpSetting, callback));
	}
	
	/**
	 * 配置电脑在线的情况下，移动端设备的push服务是否继续有效
	 */
	public void configReceivePushWhenPcOnLine(YWLoginServiceImpl wxAcc, int value, int timeout, IWxCallback callback){
		HashMap<String, Object> tmpSetting = new HashMap<String, Object>(1);
		tmpSetting.put("pushWwPcOL", value);
		MessageSender.getInstance().configReceivePushWhenPcOnLine(wxAcc.getWxAccount().getWXContext(), value, timeout, new SavePrefsCallback(wxAcc.getWxAccount(), tmpSetting, callback));
	}
	
	/**
	 * 设置夜间消息免打扰
	 */
	public void configReceiveMsgAtNight(YWLoginServiceImpl wxAcc, int value, int timeout, IWxCallback callback){
		HashMap<String, Object> tmpSetting = new HashMap<String, Object>(1);
		tmpSetting.put("nonPushAtNight", value);
		MessageSender.getInstance().configReceiveMsgAtNight(wxAcc.getWxAccount().getWXContext(), value, timeout,new SavePrefsCallback(wxAcc.getWxAccount(), tmpSetting, callback));
	}
	/**
	 * flag, fromTime and toTime go to MessageSender unchanged; only the copy handed to
	 * SavePrefsCallback is joined into one string.
	 */
	public void configReceiveMsgNoDisturb(YWLoginServiceImpl wxAcc,int flag,String fromTime,String toTime, int timeout, IWxCallback callback){
		HashMap<String, Object> tmpSetting = new HashMap<String, Object>(1);
		// Stored as "flag|from|to"; loadSettings reads this form as well as JSON with type,
		// start and end.
		tmpSetting.put("msgRemindNoDisturb", flag+"|"+fromTime+"|"+toTime);
		MessageSender.getInstance().configReceiveMsgNoDisturb(wxAcc.getWxAccount().getWXContext(), flag, fromTime, toTime, timeout, new SavePrefsCallback(wxAcc.getWxAccount(), tmpSetting, callback));
	}
	
	/**
	 * 获取消息设置
	 * @param dataType 
	 * 	tribe : 群接收消息设置
	 * 	peer : 个人间接收消息设置
	 * 	all : 取所有的设置项
	 * 	common : 共通设置项
	 * 	extra : 自定义设置项
	 */
	private void fetchSettings(AccountImpl wxAcc, String dataType, List<Object> targetId, int timeout, IWxCallback callback){
		// targetList starts as the caller's list and is replaced only for peer requests that pass
		// a non-null list.
		List<Object> targetList = targetId;
		JsonResponseCallback callbackTmp = null;
		if("peer".equals(dataType)){
			if(targetId != null){
				// Only IYWContact items are kept and other objects are dropped, so a mixed list
				// yields fewer ids than it was given. Each id is the app key prefix plus the user
				// id, and an id that starts with cnhhupan is converted by
				// UserIdUtil.hupanIdToTbId.
				targetList = new ArrayList<Object>(targetId.size());
				for(int i=0;i<targetId.size(); i++){
					Object idTmp = targetId.get(i);
					if(idTmp instanceof IYWContact){
						String gcTargetId = AppKeyUtil.getPrefix(((IYWContact)idTmp).getAppKey())+((IYWContact) idTmp).getUserId();//此处通过contact取出完整的userId
						if(gcTargetId.startsWith("cnhhupan")){
							gcTargetId = UserIdUtil.hupanIdToTbId(gcTargetId);
						}
						targetList.add(gcTargetId);
					}
				}
			}
		}
		if("common".equals(dataType)){
			if(targetList != null){
				// Common and extra requests send each target in its String.valueOf form, and a
				// null list is passed on as null.
				List<String> tmpList = new ArrayList<String>(targetList.size());
				for(Object obj:targetList){
					tmpList.add(String.valueOf(obj));
				}
				callbackTmp = new GetCommonSettingsCallback(wxAcc, tmpList, callback);
			}else{
				callbackTmp = new GetCommonSettingsCallback(wxAcc, null, callback);
			}
		}else if("all".equals(dataType)){
			callbackTmp = new GetSettingsCallback(wxAcc,callback);
		}else if("extra".equals(dataType)){//自定义设置项
			if(targetList != null){
				List<String> tmpList = new ArrayList<String>(targetList.size());
				for(Object obj:targetList){
					tmpList.add(String.valueOf(obj));
				}
				callbackTmp = new GetCustomSettingsCallback(wxAcc,tmpList,callback);
			}else{
				callbackTmp = new GetCustomSettingsCallback(wxAcc,null,callback);
			}
		}else if("tribe".equals(dataType)){
			callbackTmp = new TribeSettingsParser(wxAcc, targetList, callback);
		}else if("peer".equals(dataType)){
			callbackTmp = new GetPeerSettingsCallback(wxAcc, callback);
		}
		// A data type other than the five handled leaves callbackTmp null, and asyncGetSetting is
		// still called with it and the original targets.
		MessageSender.getInstance().asyncGetSetting(wxAcc.getWXContext(), callbackTmp, dataType, targetList, timeout);
	}
	
	/**
	 * Answers from tribeSettingCache only when every id has a non-null entry and callback is set.
	 * The results keep the request order, a repeated id appears twice, and an empty list returns
	 * an empty result at once. A null list, a single miss or a null callback sends the whole list
	 * to fetchSettings.
	 */
	public void getTribeMsgReceiveSettings(AccountImpl wxAcc, List<Long> tribeIds, int timeout, final IWxCallback callback){
		
		if(tribeIds != null){
			ArrayList<TribeSetting> innerCache = new ArrayList<TribeSetting>();
			for(Long tId:tribeIds){
				if(tribeSettingCache.containsKey(tId) && tribeSettingCache.get(tId) != null){
					innerCache.add(tribeSettingCache.get(tId));
				}
			}
			if(innerCache.size() == tribeIds.size()){
				if(callback != null){
					callback.onSuccess(innerCache);
					return;
				}
			}
		}
		
		final String dataType = "tribe";
		List<Object> targetList = null;
		if(tribeIds != null){
			targetList = new ArrayList<Object>(tribeIds);
		}
		fetchSettings(wxAcc, dataType, targetList, timeout, callback);
	}
	
	/**
	 * Cache keys are the app key prefix plus the user id. Null contacts are skipped but still
	 * counted in contactList.size(), so a list that holds a null always goes to the server.
	 */
	public void getP2PMsgReceiveSettings(AccountImpl wxAcc, List<IYWContact> contactList, int timeout, IWxCallback callback){
		//先在单点消息缓存里取一遍
		if(contactList != null){
			ArrayList<PeerSetting> innerCache = new ArrayList<PeerSetting>();
			for(IYWContact contact:contactList){
				if(contact != null){
					String accountStringTmp = AppKeyUtil.getPrefix(contact.getAppKey())+contact.getUserId();
					if(peerSettingCache.containsKey(accountStringTmp) && peerSettingCache.get(accountStringTmp) != null){
						innerCache.add(peerSettingCache.get(accountStringTmp));
					}
				}
			}
			if(innerCache.size() == contactList.size()){
				if(callback != null){
					callback.onSuccess(innerCache);
					return;
				}
			}
		}
		
		final String dataType = "peer";
		List<Object> targetList = null;
		if(contactList != null){
			targetList = new ArrayList<Object>(contactList);
		}
		fetchSettings(wxAcc, dataType, targetList,timeout,callback);
	}
	
	/**
	 * Each of these five getters returns the whole CommonSetting from loadSettings, not only the
	 * field its name points at.
	 */
	public CommonSetting getKeepOnLineSetting(YWLoginServiceImpl wxAcc){
		return loadSettings(wxAcc);
	}

	public CommonSetting getReceiveMsgAtNightSetting(YWLoginServiceImpl wxAcc){
		return loadSettings(wxAcc);
	}
	
	public CommonSetting getReceivePushWhenPcOnlineSetting(YWLoginServiceImpl wxAcc){
		return loadSettings(wxAcc);
	}
	
	public CommonSetting getReceiveMsgWhenPcOnline(YWLoginServiceImpl wxAcc){
		return loadSettings(wxAcc);
	}
	
	public CommonSetting getReceiveMsgNotDisturbSetting(YWLoginServiceImpl wxAcc){
		return loadSettings(wxAcc);
	}
	
	/**
	 * Always asks the server, because no cache is consulted for the all type.
	 */
	public void getAllSettings(YWLoginServiceImpl wxAcc, int timeout, IWxCallback callback){
		fetchSettings(wxAcc.getWxAccount(), "all", null, timeout, callback);
	}
	
	/**
	 * Returns the cached CommonSetting for the login user in a one-item list. A missing or null
	 * entry, or a null callback, leads to a common fetch with no targets.
	 */
	public void getCommonSettings(YWLoginServiceImpl lsi, int timeout, IWxCallback callback){
		boolean isFetch = true;
		if(commonSettingCache.containsKey(lsi.getLongLoginUserId())){
			CommonSetting tmp = commonSettingCache.get(lsi.getLongLoginUserId());
			if(tmp != null){
				ArrayList<CommonSetting> innerCache = new ArrayList<CommonSetting>();
				innerCache.add(tmp);
				if(callback != null){
					isFetch = false;
					callback.onSuccess(innerCache);
				}
			}
		}
		if(isFetch){
			fetchSettings(lsi.getWxAccount(), "common", null, timeout, callback);
		}
	}

	/**
	 * The preference fallback runs only when no requested key is in memory, and loads only the
	 * requested keys that are stored.
	 */
	public void getCustomSettings(YWLoginServiceImpl lsi, List<String> keys, int timeout, IWxCallback callback){
		// For example, keys [a, b] with only a in memory give one hit, so preferences are not read
		// and the size check fails, which sends both keys to the server. Repeated keys collapse in
		// the map, so a list like [a, a] never matches its size and always fetches, while an empty
		// list is answered with an empty map.
		boolean isFetch = true;
		
		if(keys != null){
			HashMap<String, String> innerCache = new HashMap<String, String>();
			for(String k:keys){
				if(customSettingCache.containsKey(k) && customSettingCache.get(k) != null){
					innerCache.put(k, customSettingCache.get(k));
				}
			}
			if(innerCache.size() == 0){//内存中没有，SP里找一找
				// Preferences hold the set of stored custom keys under the user id plus
				// customSettingsKeySet, and each value under the user id plus the key itself.
				Set<String> tmpKeySet = PrefsHelper.getStringSetValue(IMChannel.getApplication(), lsi.getLongLoginUserId() + "customSettingsKeySet");
				if(tmpKeySet != null){
					for(String keyTmp:keys){
						if(tmpKeySet.contains(keyTmp)){
							innerCache.put(keyTmp, PrefsHelper.getStringPrefs(IMChannel.getApplication(), lsi.getLongLoginUserId() + keyTmp));
						}
					}
				}
			}
			// Only requested keys are collected, so a matching count means every requested key
			// was found.
			if(innerCache.size() == keys.size()){
				if(callback != null){
					isFetch = false;
					callback.onSuccess(innerCache);
				}
			}
		}
		
		if(isFetch){
			List<Object> keyObjects = null;
			if(keys != null){
				keyObjects = new ArrayList<Object>(keys);
			}
			fetchSettings(lsi.getWxAccount(), "extra", keyObjects, timeout, callback);
		}
	}
	
	/**
	 * The tribe id and both flags go to the server request and to TribeSettingUpdateCallback
	 * alike.
	 */
	public void configTribeMsgReceiveSettings(YWLoginServiceImpl wxAcc, long tribeId, int flag, int flagOnline, int timeout, IWxCallback callback){
		MessageSender.getInstance().configTribeMsgReceiveSettings(wxAcc.getWxAccount().getWXContext(), tribeId, flag, flagOnline, timeout, new TribeSettingUpdateCallback(wxAcc.getWxAccount(), tribeId, flag, flagOnline, callback));
	}

	/**
	 * 配置P2P消息接收设置
	 */
	public void configP2PMsgReceiveSettings(AccountImpl wxAcc, String appkey, String target, int flag, int timeout, IWxCallback callback){
		// The prefix is added only when target lacks it: with prefix P, target u becomes Pu, while
		// Pu stays as it is.
		String accountStringTmp = AppKeyUtil.getPrefix(appkey)+target;
		if(!target.startsWith(AppKeyUtil.getPrefix(appkey))){
			target = accountStringTmp;
		}
		String gcTargetId = target;
		// The converted id is the one used for both the request and UpdatePeerReceiveFlagCallback.
		if(target.startsWith("cnhhupan")){
			gcTargetId = UserIdUtil.hupanIdToTbId(target);
		}
		MessageSender.getInstance().configPeerMsgReceiveSettings(wxAcc.getWXContext(), gcTargetId, flag, timeout, new UpdatePeerReceiveFlagCallback(wxAcc, gcTargetId, flag, callback));
	}
		
	public void configCustomSettings(YWLoginServiceImpl wxAcc, HashMap<String, String> customSettingItems, int timeout, final IWxCallback callback){
		// The same map object is given to the request and to SaveCustomSettingsCallback.
		MessageSender.getInstance().configCustomSettings(wxAcc.getWxAccount().getWXContext(), customSettingItems, timeout, new SaveCustomSettingsCallback(wxAcc.getWxAccount(), customSettingItems, callback));
	}

	/**
	 * Returns the field itself, so callers read and change the same map that this class consults.
	 */
	public HashMap<String, CommonSetting> getCommonSettingCache() {
		return commonSettingCache;
	}

	public HashMap<String, String> getCustomSettingCache() {
		return customSettingCache;
	}

	public HashMap<String,PeerSetting> getPeerSettingCache() {
		return peerSettingCache;
	}

	public HashMap<Long, TribeSetting> getTribeSettingCache() {
		return tribeSettingCache;
	}

	/**
	 * A cache entry for the login user is returned as it is, even when it maps to null. Otherwise
	 * a new CommonSetting is built from preferences on every call and is not put into the cache.
	 */
	private CommonSetting loadSettings(YWLoginServiceImpl wxAcc) {
		CommonSetting setting = null;
		if(getCommonSettingCache() != null&&getCommonSettingCache().containsKey(wxAcc.getLongLoginUserId())){
			setting = getCommonSettingCache().get(wxAcc.getLongLoginUserId());
		}else{
			setting = new CommonSetting();
			List<String> keys = new ArrayList<String>();
			keys.add("receiveWwPcOL");
			keys.add("keepOnline");
			keys.add("pushWwPcOL");
			keys.add("nonPushAtNight");
			keys.add("msgRemindNoDisturb");
			int rwpOL = PrefsHelper.getIntPrefs(IMChannel.getApplication(), wxAcc.getLongLoginUserId()+"receiveWwPcOL");
			int koOL = PrefsHelper.getIntPrefs(IMChannel.getApplication(), wxAcc.getLongLoginUserId()+"keepOnline");
			int pwpOL = PrefsHelper.getIntPrefs(IMChannel.getApplication(), wxAcc.getLongLoginUserId()+"pushWwPcOL");
			int namOL = PrefsHelper.getIntPrefs(IMChannel.getApplication(), wxAcc.getLongLoginUserId()+"nonPushAtNight");
			
			String noDisturbsetting = PrefsHelper.getStringPrefs(IMChannel.getApplication(), wxAcc.getLongLoginUserId()+"msgRemindNoDisturb");
			
			// These defaults stay when the stored value carries no usable no-disturb data.
			int type = 0;
			String tStart = "0000";
			String tEnd = "0000";
			// A no-disturb value that is neither JSON nor "flag|from|to" (as "1|2200|0800" is)
			// leaves type 0 and both times as "0000".
			try {
				// JSON is tried first, and only the missing fields keep their defaults:
				// {"type":1,"start":"2200"} yields type 1, start 2200 and end 0000.
				JSONObject json = new JSONObject(noDisturbsetting);
				if(json.has("type")){
					type = json.getInt("type");
				}
				if(json.has("start")){
					tStart = json.getString("start");
				}
				if(json.has("end")){
					tEnd = json.getString("end");
				}
			} catch (JSONException e) {
				String[] parts = noDisturbsetting == null ? null : noDisturbsetting.split("\\|");
				if(parts != null && parts.length == 3){
					// parseInt runs before the two times are assigned, so x|2200|0800 throws and
					// leaves all three defaults in place.
					try {
						type = Integer.parseInt(parts[0]);
						tStart = parts[1];
						tEnd = parts[2];
					} catch (NumberFormatException ex) {
						e.printStackTrace();
					}
				}else{
					e.printStackTrace();
				}
			}
			
			setting.setKeepOnline(koOL);
			setting.setNonPushAtNight(namOL);
			setting.setPushWwPcOL(pwpOL);
			setting.setReceiveWwPcOL(rwpOL);
			setting.setMsgRemindNoDisturbType(type);
			setting.setMsgRemindNoDisturbTimeEnd(tEnd);
			setting.setMsgRemindNoDisturbTimeStart(tStart);
		}
		return setting;
	}
	
	
	/**
	 * Holder class whose static field is initialised once, on first access through getInstance.
	 */
	static class SingletonHolder {
        private static final MsgReceiveSettingManager INSTANCE = new MsgReceiveSettingManager();
    }
	


}
