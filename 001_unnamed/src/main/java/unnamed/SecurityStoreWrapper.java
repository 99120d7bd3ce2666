/*
 * Static key-value helpers over secure storage. Each call first tries getDynamicStore and, when
 * that returns null, falls back to the security guard's dynamic data store component. Because
 * getDynamicStore always returns null here, every call uses the fallback. Failures never throw:
 * writes report false, and reads return an empty string or 0.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.securityjni.DynamicDataStore;

public class SecurityStoreWrapper {
	private static final String TAG = "WXSecurityStoreWrapper";
	public static boolean putString(String key, String value) {
		try {
			DynamicDataStore store = getDynamicStore();
			if (store != null) {
				store.putString(key, value);
				Logger2.i(TAG, "putString use store1");
			} else {
				IDynamicDataStoreComponent itf = getSecurityComponent();
				if(itf != null){
					itf.putString(key, value);
					Logger2.i(TAG, "putString use store2");
				}else{
					// False is returned when neither store is available, so callers cannot tell a
					// missing store from a thrown error.
					return false;
				}
			}
		} catch (Throwable e) {
			return false;
		}

		return true;
	}

	public static boolean putLong(String key, long value) {
		try {
			DynamicDataStore store = getDynamicStore();
			if (store != null) {
				store.putLong(key, value);
				Logger2.i(TAG, "putLong use store1");
			} else {
				IDynamicDataStoreComponent itf = getSecurityComponent();
				if(itf != null){
					itf.putLong(key, value);
					Logger2.i(TAG, "putLong use store2");
				}else{
					return false;
				}
			}
		} catch (Throwable e) {
			return false;
		}

		return true;
	}

	public static String getString(String key) {
		try {
			DynamicDataStore store = getDynamicStore();
			if (store != null) {
				Logger2.i(TAG, "getString use store1");
				return store.getString(key);
			} else {
				IDynamicDataStoreComponent itf = getSecurityComponent();
				if(itf != null){
					Logger2.i(TAG, "getString use store1");
					return itf.getString(key);
				}
			}
		} catch (Throwable e) {
			// The same empty result is returned for a missing store and for an exception, so an
			// empty value alone does not show whether a read happened.
			return "";
		}

		return "";
	}

	public static long getLong(String key) {
		try {
			DynamicDataStore store = getDynamicStore();
			if (store != null) {
				Logger2.i(TAG, "getLong use store1");
				return store.getLong(key);
			} else {
				IDynamicDataStoreComponent itf = getSecurityComponent();
				if(itf != null){
					Logger2.i(TAG, "getLong use store1");
					return itf.getLong(key);
				}else{
					return 0;
				}
			}
		} catch (Throwable e) {
			// A read failure and a stored 0 both come back as 0.
			return 0;
		}
	}

	private static DynamicDataStore getDynamicStore() {
		return null;
	}
	
	/**
	 * Looks up the component through the application from IMChannel.getApplication(); any
	 * Throwable is logged and turns into null.
	 */
	private static IDynamicDataStoreComponent getSecurityComponent() {
		try {
			SecurityGuardManager guardManager = SecurityGuardManager.getInstance(IMChannel.getApplication());
			
			if (guardManager != null) {
				return guardManager.getDynamicDataStoreComp();
			}
			
			else {
				Logger2.w(TAG, "getStore2 dynamicDataStore is null");
			}
		} catch (Throwable e) {
			Logger2.w(TAG, "getStore2 exception=" + e.getMessage());
		}
		
		return null;
	}
}
