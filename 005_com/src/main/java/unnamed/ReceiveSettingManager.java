/*
 * Keeps in-memory caches of message-receive settings and routes reads and writes of them through
 * SocketChannelApi. Reads of tribe, peer, common and custom settings first try the caches, and
 * custom settings also try stored preferences. The callback is answered at once only when every
 * requested item is found and a callback is given; otherwise fetchSettings requests the whole
 * list, with a response callback chosen by request type. Writes pass each change to
 * SocketChannelApi with a callback object built from the account and the change. The synchronous
 * getters rebuild common settings from preferences keyed by the login user id whenever the common
 * cache lacks that user.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveSettingManager{
	
	/**
	 * Keyed by unit name: the AccountStore prefix of the contact's app key followed by its user
	 * id.
	 */
	private HashMap<String ,PeerSettingsModel> peerSettingCache = new HashMap<String, PeerSettingsModel>();
	private HashMap<Long ,TribeSettingsModel> tribeSettingCache = new HashMap<Long, TribeSettingsModel>();
	/**
	 * Keyed by login user id; read by loadSetting and getCommonSettings.
	 */
	private HashMap<String ,CommonSettingsModel> commonSettingCache = new HashMap<String, CommonSettingsModel>();
	/**
	 * Keyed by setting key alone, unlike the preference entries in getCustomSettings, which are
	 * prefixed by the login user id.
	 */
	private HashMap<String, String> customSettingCache = new HashMap<String, String>();
	
	private ReceiveSettingManager(){
	}
	
	/**
	 * INSTANCE is created when getInstance first touches this holder class, and class
	 * initialization guarantees that happens once.
	 */
	static class InstanceHolder {
		private static final ReceiveSettingManager INSTANCE = new ReceiveSettingManager();
	}

	public static ReceiveSettingManager getInstance(){
		return InstanceHolder.INSTANCE;
	}
	
	/**
	 * Each config method builds a one-entry map under the same key name that loadSetting reads
	 * from preferences, where it is prefixed by the user id. That map goes, with the account and
	 * the caller's callback, into ObjectSettingsSaveCallback for the server response.
	 */
	public void configKeepAppOnLine(AccountService accountService, int value, int config, IWxCallback callback){
        HashMap<String, Object> settings = new HashMap<String, Object>(1);
        settings.put("keepOnline", value);
        SocketChannelApi.getInstance().configKeepAppOnLine(accountService.getWxAccount().getWXContext(), value, config,
                new ObjectSettingsSaveCallback(accountService.getWxAccount(), settings, callback));
    }
    
    public void configReceivePushWhenPcOnLine(AccountService accountService, int open, int config, IWxCallback callback){
        HashMap<String, Object> settings = new HashMap<String, Object>(1);
        settings.put("pushWwPcOL", open);
        SocketChannelApi.getInstance().configReceivePushWhenPcOnLine(accountService.getWxAccount().getWXContext(), open, config,
                new ObjectSettingsSaveCallback(accountService.getWxAccount(), settings, callback));
    }
    
    public void configReceiveMsgAtNight(AccountService accountService, int value, int config, IWxCallback callback){
        HashMap<String, Object> settings = new HashMap<String, Object>(1);
        settings.put("nonPushAtNight", value);
        SocketChannelApi.getInstance().configReceiveMsgAtNight(accountService.getWxAccount().getWXContext(), value, config,
                new ObjectSettingsSaveCallback(accountService.getWxAccount(), settings, callback));
    }
    
    public void configReceiveMsgWhenPcOnLine(AccountService accountService, int value, int config, IWxCallback callback){
        HashMap<String, Object> settings = new HashMap<String, Object>(1);
        settings.put("receiveWwPcOL", value);
        SocketChannelApi.getInstance().configReceiveMsgWhenPcOnLine(accountService.getWxAccount().getWXContext(), value, config,
                new ObjectSettingsSaveCallback(accountService.getWxAccount(), settings, callback));
    }
    
    public void configReceiveMsgNoDisturb(AccountService accountService, int repeat, String start, String end, int config, IWxCallback callback){
        HashMap<String, Object> settings = new HashMap(1);
        // Packed as "repeat|start|end": repeat 1, start "2200", end "0800" gives "1|2200|0800",
        // the form loadSetting's fallback splits back into three parts.
        settings.put("msgRemindNoDisturb", repeat + "|" + start + "|" + end);
        SocketChannelApi.getInstance().configReceiveMsgNoDisturb(accountService.getWxAccount().getWXContext(), repeat, start, end, config, 
                new ObjectSettingsSaveCallback(accountService.getWxAccount(), settings, callback));
    }
    
    /**
     * For "peer", contacts become unit names and any element that is not an IYWContact is dropped;
     * other types pass targets through unchanged. The response callback depends on the type, and
     * for a type not listed below it stays null while the request is still sent.
     */
    private void fetchSettings(IAccount loginAccount, String type, List<Object> targets, int config, IWxCallback callback){
        List<Object> params = null;
        if("peer".equals(type)){
            if(targets != null){
                params = new ArrayList<Object>(targets.size());
                for(int i = 0; i < targets.size(); i++){
                    Object target = targets.get(i);
                    if(target instanceof IYWContact){
                        String unitName = AccountStore.getPrefix(((IYWContact)target).getAppKey()) + ((IYWContact)target).getUserId();
                        // Ids beginning with "cnhhupan" are converted by UserIdUtil.hupanIdToTbId
                        // before being sent.
                        if(unitName.startsWith("cnhhupan")){
                            unitName = UserIdUtil.hupanIdToTbId(unitName);
                        }
                        params.add(unitName);
                    }
                }
            }
        }else{
            params = targets;
        }
        ResponseParseCallback callback2 = null;
        if("tribe".equals(type)){
            callback2 = new TribeSettingsParser(loginAccount, params, callback);
        }
        else if("peer".equals(type)){
            callback2 = new PeerSettingsCallback(loginAccount, callback);
        }
        else if("common".equals(type)){
            // Common and custom parsers take the keys as strings; a null list is passed on as
            // null.
            if(params != null){
                List<String> keys = new ArrayList<String>(params.size());
                for(Object o : params){
                    keys.add(String.valueOf(o));
                }
                callback2 = new CommonSettingsCallback(loginAccount, keys, callback);
            }
            else {
                callback2 = new CommonSettingsCallback(loginAccount, null, callback);
            }
        }
        else if("extra".equals(type)){
            if(params != null){
                List<String> keys = new ArrayList<String>(params.size());
                for(Object o : params){
                    keys.add(String.valueOf(o));
                }
                callback2 = new CustomSettingsCallback(loginAccount, keys, callback);
            }
            else {
                callback2 = new CustomSettingsCallback(loginAccount, null, callback);
            }
        }
        else if("all".equals(type)){
            callback2 = new GetSettingsCallback(loginAccount, callback);
        }
        SocketChannelApi.getInstance().asyncGetSetting(loginAccount.getWXContext(), callback2, type, params, config);
    }
    
    /**
     * Cache use is all-or-nothing. With ids [1, 2, 3] and only 1 and 2 cached, 2 is not 3, so all
     * three are fetched. A duplicate cached id counts twice, so [1, 1] with 1 cached is answered
     * from cache. A null list or null callback always goes to the server.
     */
    public void getTribeMsgReceiveSettings(IAccount loginAccount, List<Long> tribeIds, int config, IWxCallback callback){
        if(tribeIds != null){
            List<TribeSettingsModel> tribeSettingsModels = new ArrayList<TribeSettingsModel>();
            for(Long tribeId : tribeIds){
                if(tribeSettingCache.containsKey(tribeId) && tribeSettingCache.get(tribeId) != null){
                    tribeSettingsModels.add(tribeSettingCache.get(tribeId));
                }
            }
            if(tribeSettingsModels.size() == tribeIds.size() && callback != null){
                callback.onSuccess(tribeSettingsModels);
                return;
            }
        }
        fetchSettings(loginAccount, "tribe", tribeIds != null ? new ArrayList<Object>(tribeIds) : null, config, callback);
    }
    
	/**
	 * Same all-or-nothing rule as tribe settings. A null contact adds nothing, so the counts
	 * cannot match and the whole list is fetched. The cache key here is the prefixed id without
	 * the "cnhhupan" conversion that fetchSettings applies.
	 */
	public void getP2PMsgReceiveSettings(IAccount loginAccount, List<IYWContact> targets, int config, IWxCallback callback){
		if(targets != null){
			List<PeerSettingsModel> settings = new ArrayList<PeerSettingsModel>();
			for(IYWContact target : targets){
				if(target != null){
					String unitName = AccountStore.getPrefix(target.getAppKey()) + target.getUserId();
					if(peerSettingCache.containsKey(unitName) && peerSettingCache.get(unitName) != null){
						settings.add(peerSettingCache.get(unitName));
					}
				}
			}
			if(settings.size() == targets.size() && callback != null){
				callback.onSuccess(settings);
				return;
			}
		}
		fetchSettings(loginAccount, "peer", targets != null ? new ArrayList<Object>(targets) : null, config, callback);
	}
	
	/**
	 * All five getters return the same whole model; the caller reads the field it needs.
	 */
	public CommonSettingsModel getKeepOnLineSetting(AccountService accountService){
		return loadSetting(accountService);
	}
	
	public CommonSettingsModel getReceiveMsgAtNightSetting(AccountService accountService){
		return loadSetting(accountService);
	}
	
	public CommonSettingsModel getReceivePushWhenPcOnlineSetting(AccountService accountService){
		return loadSetting(accountService);
	}
	
	public CommonSettingsModel getReceiveMsgWhenPcOnline(AccountService accountService){
		return loadSetting(accountService);
	}
	
	public CommonSettingsModel getReceiveMsgNotDisturbSetting(AccountService accountService){
		return loadSetting(accountService);
	}
	
	/**
	 * Returns the cached model when the common cache has the login user; otherwise builds a new
	 * one from preferences stored under the user id followed by each setting name, and returns it
	 * without adding it to the cache.
	 */
	private CommonSettingsModel loadSetting(AccountService accountService){
		CommonSettingsModel model = null;
		if(getCommonSettingCache() != null && getCommonSettingCache().containsKey(accountService.getLongLoginUserId())){
			model = getCommonSettingCache().get(accountService.getLongLoginUserId());
		}
		else{
			model = new CommonSettingsModel();
			List<String> keys = new ArrayList<String>();
			keys.add("receiveWwPcOL");
			keys.add("keepOnline");
			keys.add("pushWwPcOL");
			keys.add("nonPushAtNight");
			keys.add("msgRemindNoDisturb");
			
			int receiveWwPcOL = PrefsHelper.getIntPrefs(IMChannel.getApplication(), accountService.getLongLoginUserId() + "receiveWwPcOL");
			int keepOnline = PrefsHelper.getIntPrefs(IMChannel.getApplication(), accountService.getLongLoginUserId() + "keepOnline");
			int pushWwPcOL = PrefsHelper.getIntPrefs(IMChannel.getApplication(), accountService.getLongLoginUserId() + "pushWwPcOL");
			int nonPushAtNight = PrefsHelper.getIntPrefs(IMChannel.getApplication(), accountService.getLongLoginUserId() + "nonPushAtNight");
			String msgRemindNoDisturb = PrefsHelper.getStringPrefs(IMChannel.getApplication(), accountService.getLongLoginUserId() + "msgRemindNoDisturb");
			
			// Defaults used when the stored do-not-disturb value is missing, neither JSON nor
			// "repeat|start|end", or lacks a field: type 0, "0000" to "0000".
			int type = 0;
			String timeStart = "0000";
			String timeEnd = "0000";
			
			try {
				// The stored value may be a JSON object with optional "type", "start" and "end"
				// fields; any field it lacks keeps its default.
				JSONObject json = new JSONObject(msgRemindNoDisturb);
				
				if(json.has("type")){
					type = json.getInt("type");
				}
				
				if(json.has("start")){
					timeStart = json.getString("start");
				}
				
				if(json.has("end")){
					timeEnd = json.getString("end");
				}
			} catch (JSONException e) {
				// configReceiveMsgNoDisturb stores "repeat|start|end".
				String[] parts = msgRemindNoDisturb == null ? null : msgRemindNoDisturb.split("\\|");
				// Exactly three parts are needed: "1|2200|0800" yields type 1, start "2200" and
				// end "0800". A non-numeric first part leaves all three at their defaults, because
				// parseInt fails before the times are assigned.
				if(parts != null && parts.length == 3){
					try {
						type = Integer.parseInt(parts[0]);
						timeStart = parts[1];
						timeEnd = parts[2];
					} catch (NumberFormatException ex) {
						e.printStackTrace();
					}
				}else{
					e.printStackTrace();
				}
			}
			
			model.setKeepOnline(keepOnline);
			model.setNonPushAtNight(nonPushAtNight);
			model.setPushWwPcOL(pushWwPcOL);
			model.setReceiveWwPcOL(receiveWwPcOL);
			model.setMsgRemindNoDisturbType(type);
			model.setMsgRemindNoDisturbTimeEnd(timeEnd);
			model.setMsgRemindNoDisturbTimeStart(timeStart);
		}
		return model;
	}
	
	/**
	 * Always goes to the server: "all" has no cache check and sends no targets.
	 */
	public void getAllSettings(IMContext accountService, int config, IWxCallback callback){
        fetchSettings(accountService.getWxAccount(), "all", null, config, callback);
    }
    
    /**
     * A cached non-null model is returned as a one-element list; otherwise all common settings are
     * fetched with a null key list.
     */
    public void getCommonSettings(AccountService accountService, int config, IWxCallback callback){
        if(commonSettingCache.containsKey(accountService.getLongLoginUserId())){
            CommonSettingsModel model = commonSettingCache.get(accountService.getLongLoginUserId());
            if(model != null && callback != null){
                List<CommonSettingsModel> list = new ArrayList<CommonSettingsModel>();
                list.add(model);
                callback.onSuccess(list);
                return;
            }
        }
        fetchSettings(accountService.getWxAccount(), "common", null, config, callback);
    }
    
    /**
     * With keys ["a", "b"] and only "a" in memory, preferences are skipped and one of two is
     * found, so both are fetched. With neither in memory and both in the stored key set, both are
     * answered from preferences. A null key list fetches with null keys.
     */
    public void getCustomSettings(AccountService accountService, List<String> keys, int config, IWxCallback callback){
        if(keys != null){
            HashMap<String, String> settingsMap = new HashMap<String, String>();
            for (String key : keys) {
                if(customSettingCache.containsKey(key) && customSettingCache.get(key) != null){
                    settingsMap.put(key, customSettingCache.get(key));
                }
            }
            // Preferences are consulted only when no requested key is in memory. They load only
            // the requested keys that are stored.
            if(settingsMap.size() == 0){
                Set<String> customSettingsKeySet = PrefsHelper.getStringSetValue(IMChannel.getApplication(), accountService.getLongLoginUserId()+"customSettingsKeySet");
                if(customSettingsKeySet != null){
                    for (String key : keys) {
                        if (!customSettingsKeySet.contains(key)) {
                            continue;
                        }
                        String customValue = PrefsHelper.getStringPrefs(IMChannel.getApplication(), accountService.getLongLoginUserId() + key);
                        settingsMap.put(key, customValue);
                    }
                }
            }
            // Only requested keys are collected, so a matching count means every requested key
            // was found.
            if(settingsMap.size() == keys.size() && callback != null){
                callback.onSuccess(settingsMap);
                return;
            }
        }
        List<Object> unitNames = null;
        if(keys != null){
            unitNames = new ArrayList<Object>(keys);
        }
        fetchSettings(accountService.getWxAccount(), "extra", unitNames, config, callback);
    }
    
    /**
     * No cache is read here; the tribe id and both flags go to the server call and to
     * TribeFlagUpdater with the caller's callback.
     */
    public void configTribeMsgReceiveSettings(AccountService accountService, long tribeId, int newFlag, int atFlag, int config, IWxCallback callback){
        SocketChannelApi.getInstance().configTribeMsgReceiveSettings(accountService.getWxAccount().getWXContext(), tribeId, newFlag, atFlag, config,
                new TribeFlagUpdater(accountService.getWxAccount(), tribeId, newFlag, atFlag, callback));
    }

	/**
	 * The app key's prefix is added only when targetId lacks it: with prefix P, both "123" and
	 * "P123" become "P123". A result beginning with "cnhhupan" is converted by
	 * UserIdUtil.hupanIdToTbId. targetId must be non-null, and no config value is passed on.
	 */
	public void configP2PMsgReceiveSettings(IAccount loginAccount, String appKey, String targetId, int newFlag, int atFlag, IWxCallback callback){
		String unitName = AccountStore.getPrefix(appKey);
		if(!targetId.startsWith(unitName)){
			targetId = unitName + targetId;
		}
		if(targetId.startsWith("cnhhupan")){
			unitName = UserIdUtil.hupanIdToTbId(targetId);
		}
		else{
			unitName = targetId;
		}
		SocketChannelApi.getInstance().configPeerMsgReceiveSettings(loginAccount.getWXContext(), unitName, newFlag, atFlag,
				new PeerFlagUpdateCallback(loginAccount, unitName, newFlag, callback));
	}
	
	/**
	 * The whole settings map goes both to the server call and to StringSettingsSaveCallback.
	 */
	public void configCustomSettings(AccountService accountService, HashMap<String, String> settings, int config, IWxCallback callback){
        SocketChannelApi.getInstance().configCustomSettings(accountService.getWxAccount().getWXContext(), settings, config, 
                new StringSettingsSaveCallback(accountService.getWxAccount(), settings, callback));
    }
	
	/**
	 * These getters hand out the live maps, not copies, so entries callers add are what the cache
	 * checks above find.
	 */
	public HashMap<String, CommonSettingsModel> getCommonSettingCache() {
		return commonSettingCache;
	}

	public HashMap<String, String> getCustomSettingCache() {
		return customSettingCache;
	}
	
	public HashMap<String, PeerSettingsModel> getPeerSettingCache() {
		return peerSettingCache;
	}

	public HashMap<Long, TribeSettingsModel> getTribeSettingCache() {
		return tribeSettingCache;
	}
	
}
