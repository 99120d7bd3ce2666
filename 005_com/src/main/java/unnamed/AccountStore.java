/*
 * Keeps a two-way mapping between app keys and user-id prefixes, plus a per-target app id, in the
 * "ywAccount" shared preferences, and also stores per-account login extras and an anonymous
 * uid/password pair. Mappings are written as "appkey"+key → prefix and "prefix"+prefix → key, and
 * getPrefix and getAppKey read them back. When getPrefix meets an unknown key it falls into
 * initTargetAppKeys, which fetches missing data with IMUtil.getPrefixFromServer on a pool thread
 * while the caller blocks for up to ten seconds. prepareTargetKey or prepareTargetKeys must run
 * before initTargetAppKeys, which throws while targetKey is empty.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wxlib.exception.WXRuntimeException;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;
import com.alibaba.wxlib.util.SharedPreferencesCompat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountStore {
	private static List<String> targetKeys;
	private static String appKey;
	private static int appId;
	private static SharedPreferences accountPrefs;
	/**
	 * Business key whose app key and app id are looked up; it is also the suffix of the
	 * "APPID_FROM_SRV" preference key.
	 */
	private static String targetKey;
	/**
	 * Prefixes that getPrefix has already found, keyed by app key; entries are added only on hits
	 * and are never removed here.
	 */
	private static Map<String, String> appKeyCache = new HashMap<String, String>();
	/**
	 * Last server response: entries map an app key to its prefix, except the "APPID_FROM_SRV"
	 * entry, which carries the app id as text.
	 */
	private static Map<String, String> prefixCache = new HashMap<String, String>();

	public static void prepareTargetKeys(List<String> targetKeys) {
		AccountStore.targetKeys = targetKeys;
		prepareLocalPrefix();

	}
	public static void prepareTargetKey(String targetKey) {
		AccountStore.targetKey = targetKey;
		prepareLocalPrefix();
	}

	/**
	 * 初始化本地存储的业务对应appkey前缀
	 * 例如cntaobao、enaliint等
	 */
	public static void prepareLocalPrefix() {
		// Opened lazily here; the put and get helpers below use accountPrefs directly.
		if (accountPrefs == null) {
			accountPrefs = IMChannel.getApplication().getSharedPreferences(
					"ywAccount", Context.MODE_PRIVATE);
		}
		
		//这些前缀的appkey即为前缀本身
		AccountStore.putString("appkey"+"cntaobao", "cntaobao");
		AccountStore.putString("appkey"+"cnhhupan", "cnhhupan");
		AccountStore.putString("appkey"+"cnalichn", "cnalichn");
		AccountStore.putString("appkey"+"enaliint", "enaliint");

	}

	/**
	 * 保存指定业务的appkey与前缀对应关系，并从服务端获取appid
	 * 例如cntaobao、enaliint等
	 */
	public static void prepareAliPrefix(String appKey, String prefix) {
		// Both directions are written, so getPrefix(appKey) and getAppKey(prefix) each need one
		// lookup.
		AccountStore.putString("appkey" + appKey, prefix);
		AccountStore.putString("prefix" + prefix, appKey);
		
		//清空缓存数据
		prefixCache.clear();
		
		// The latch lets this thread wait for the background fetch. After ten seconds or an
		// interrupt it continues anyway; prefixCache is then still the cleared empty map, so
		// nothing below runs.
		final CountDownLatch latch = new CountDownLatch(1);
		WXThreadPoolMgr.getInstance().doAsyncRun( new Runnable() {
			@Override
			public void run() {
				// Fetches for targetKey, not for the appKey argument.
				prefixCache = IMUtil.getPrefixFromServer(targetKey);
				latch.countDown();
			}
		});
		//wait
		try {
			latch.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {}
		
		//如果从服务端获取到数据  保存其中的appid
		if(prefixCache.size()>0){
			for(Map.Entry<String, String> entry: prefixCache.entrySet()){
				if("APPID_FROM_SRV".equals(entry.getKey())){
					//有可能拿到数据转换异常
					try{
						// A non-numeric value such as "abc" falls back to the configured
						// AppConfig.AppIdHolder.appId.
						appId = Integer.valueOf(entry.getValue());
					}catch(NumberFormatException  e){
						appId = AppConfig.AppIdHolder.appId;
					}
					// Stored per target key so that initTargetAppKeys can read it back later
					// instead of fetching it.
					AccountStore.putInt("APPID_FROM_SRV"+targetKey, appId);
					break;
				}
			}
		}
	}
	
	/**
	 * 初始化本地存储的业务对应appkey前缀
	 * 例如cntaobao、enaliint等
	 * @param infoMap 业务appkey前缀对应关系
	 * @param appId appid
	 */
	public static void initLocalAppKeysInfo(Map<String, String> infoMap, int appId) {
		// Only the main process writes; in other processes the call does nothing and appId stays
		// unchanged.
		if(ProcessUtils.isMainProcess(IMChannel.getApplication())){
			if (accountPrefs == null) {
				accountPrefs = IMChannel.getApplication().getSharedPreferences(
						"ywAccount", Context.MODE_PRIVATE);
			}
			// Keyed by whatever targetKey currently holds; string concatenation turns a null
			// targetKey into the key "APPID_FROM_SRVnull".
			AccountStore.putInt("APPID_FROM_SRV" + targetKey, appId);
			AccountStore.appId = appId;
			//本地存储所有对应appkey
			for (Map.Entry<String, String> entry : infoMap.entrySet()) {
				AccountStore.putString("appkey" + entry.getKey(),
						entry.getValue());
				AccountStore.putString("prefix" + entry.getValue(),
						entry.getKey());
			}
		}
	}
	
	public static void initTargetAppKeys() {
		if(accountPrefs == null) {
			accountPrefs = IMChannel.getApplication().getSharedPreferences("ywAccount", Context.MODE_PRIVATE);
		}
		
		if (TextUtils.isEmpty(targetKey)) {
			throw new WXRuntimeException("should call prepareTargetKey first");
		}
		
		// That fixed prefix is its own app key, seeded by prepareLocalPrefix, so nothing is read
		// or fetched and appKey and appId keep their previous values.
		if(targetKey != null && targetKey.equals("cntaobao")) {
			return;
		}
		
		//读取本地存储的appkey及appid
		appKey = accountPrefs.getString("appkey" + targetKey, null);
		// 0 is the "not stored" default and is treated as missing in the check below.
		appId = accountPrefs.getInt("APPID_FROM_SRV" + targetKey, 0);

		//本地缺少appkey或appid时从服务端获取
		if((TextUtils.isEmpty(appKey) || appId == 0)){
			//清空缓存数据
			prefixCache.clear();
			
			final CountDownLatch latch = new CountDownLatch(1);
			WXThreadPoolMgr.getInstance().doAsyncRun( new Runnable() {
				@Override
				public void run() {
					prefixCache = IMUtil.getPrefixFromServer(targetKey);
					latch.countDown();
				}
			});
			
			try {
				latch.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {}
			if(prefixCache.size()>0){
				for(Map.Entry<String, String> entry: prefixCache.entrySet()){
					// Ordinary entries become two-way mappings; only the app-id entry is parsed as
					// a number instead.
					if(!"APPID_FROM_SRV".equals(entry.getKey())){
						AccountStore.putString("appkey" + entry.getKey(), entry.getValue());
						AccountStore.putString("prefix" + entry.getValue(), entry.getKey());
					}else{						
						//有可能拿到数据转换异常
						try{
							appId = Integer.valueOf(entry.getValue());
						}catch(NumberFormatException  e){
							appId = AppConfig.AppIdHolder.appId;
						}
						AccountStore.putInt("APPID_FROM_SRV"+targetKey, appId);
					}
				}
			}
		}
		
	}

	private static void putString(String key, String str) {
		// Empty keys and null values are skipped silently, so an empty account name in saveAccount
		// stores nothing.
		if (TextUtils.isEmpty(key) || str == null) {
			return;
		}
		SharedPreferences.Editor editor = accountPrefs.edit();
		editor.putString(key, str);
		SharedPreferencesCompat.apply(editor);
	}
	
	private static void putInt(String key, int value) {
		if (TextUtils.isEmpty(key)) {
			return;
		}
		SharedPreferences.Editor editor = accountPrefs.edit();
		editor.putInt(key, value);
		SharedPreferencesCompat.apply(editor);
	}
	
	public static String getAppKey(String appkeyPrefix) {
		// Reverse lookup from prefix to app key. An unknown prefix comes back unchanged:
		// getAppKey("xy") returns "xy" when "prefixxy" is absent.
		String newAppkey = accountPrefs.getString("prefix" + appkeyPrefix, "");
		if (!TextUtils.isEmpty(newAppkey)) {
			return newAppkey;
		} else {
			return appkeyPrefix;
		}
	}
	
	public static String getAppkeyFromUserId(String useID){
		String prefix = UserIdUtil.getPrefixFromUserId(useID);
		// Returns null when the user id yields no prefix, rather than falling back the way
		// getAppKey does.
		return !TextUtils.isEmpty(prefix) ? getAppKey(prefix) : null;
	}
	
	public static String getPrefix(String appKey) {
		String prefix = appKeyCache.get(appKey);
		// On a cache miss with no stored prefix, initTargetAppKeys may block for up to ten
		// seconds. The value reread afterwards is returned but not cached, and it can be an empty
		// string.
		if (prefix == null) {
			prefix =  accountPrefs.getString("appkey" + appKey, "");
			if(accountPrefs != null && !TextUtils.isEmpty(prefix)){
				appKeyCache.put(appKey, prefix);
			}else{
				initTargetAppKeys();
				prefix =  accountPrefs.getString("appkey" + appKey, "");
			}
		}
		return prefix;
	}
	
	/**
	 * 获取长UserId
	 * 例如 userId为cc，appkey对应前缀为cntaobao，则获取结果为cntaobaocc
	 */
	public static String getLongUserId(String appkey, String userId) {
		String prefix = getPrefix(appkey);
		return prefix + userId;
	}
	
	
	/**
	 * 获取短UserId
	 */
	 public static String getShortUserID(String userId) {
		 return UserIdUtil.getShortUserID(userId);
	 }


	public static void saveAccount(IAccount userAccount) {
		JSONObject accountJson = new JSONObject();
		try {
			// The JSON is stored under the account name itself as the preference key, and
			// recoverAccount reads it back from there.
			accountJson.put("userId", userAccount.getLid());
			accountJson.put("extraInfo", userAccount.getWXContext().getExtraInfo());
			AccountStore.putString(userAccount.getWXContext().getAccount(), accountJson.toString());
		} catch (JSONException e) {
			LogUploader2.w("warn",e);
		}
	}
	
	public static void recoverAccount(IAccount userContext) {
		// A missing entry leaves the context untouched.
		String userAccountStr = accountPrefs.getString(userContext.getWXContext().getAccount(), "");
		if (!TextUtils.isEmpty(userAccountStr)) {
			try {
				JSONObject userAccountJson = new JSONObject(userAccountStr);
				userContext.getWXContext().setID(userAccountJson.getString("userId"));
				// getString throws when a field is absent, so if extraInfo is missing, the id
				// already set above stays in place and the error is only logged.
				userContext.getWXContext().setExtraInfo(userAccountJson.getString("extraInfo"));
			} catch (JSONException e) {
				LogUploader2.w("warn",e);
			}
		}
	}

	public static int getAppid() {
		// 0 means no app id was loaded, so the configured default is returned and an error is
		// logged.
		if(appId == 0){
			LogUploader2.e("AccountInfoTools", "getAppid is 0");
			return AppConfig.AppIdHolder.appId;
		}else {
			return appId;
		}
	}
	
	public static void saveAnnoyAccount(String annoyUid, String annoyPassword) {
		if(accountPrefs == null) {
			accountPrefs = IMChannel.getApplication().getSharedPreferences("ywAccount", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = accountPrefs.edit();
		// Written straight to the editor rather than through putString, so null values are not
		// filtered out.
		editor.putString("annoy_uid", annoyUid);
		editor.putString("annoy_password", annoyPassword);
		SharedPreferencesCompat.apply(editor);
	}
	
	public static String[] getAnnoyAccount() {
		if(accountPrefs == null) {
			accountPrefs = IMChannel.getApplication().getSharedPreferences("ywAccount", Context.MODE_PRIVATE);
		}
		String annoyUid = accountPrefs.getString("annoy_uid", "");
		String annoyPassword = accountPrefs.getString("annoy_password", "");
		// Always a two-element array holding the uid and then the password, with empty strings
		// when nothing was saved.
		return new String[] {annoyUid, annoyPassword};
	}

	
}
