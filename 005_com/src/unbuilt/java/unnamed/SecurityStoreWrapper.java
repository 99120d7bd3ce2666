/*
 * Stores and reads string and long values through a dynamic data store, trying store1 first and
 * falling back to the SecurityGuardManager component. Because getStore1 returns null, every call
 * goes to store2. No failure escapes: puts return false, getString returns an empty string and
 * getLong returns 0 when no store is available or any Throwable is raised.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.securityjni.DynamicDataStore;

public class SecurityStoreWrapper {
    public static boolean putString(String key, String value){
        // Stays false unless a store accepted the value without throwing. With both stores absent,
        // the method returns false early.
        boolean success = false;
        try {
            DynamicDataStore store1 = getStore1();
            if(store1 != null) {
                store1.putString(key, value);
                LogUploader2.i("WXSecurityStoreWrapper", "putString use store1");
            }else{
                IDynamicDataStoreComponent store2 = getStore2();
                if(store2 != null){
                    store2.putString(key, value);
                    LogUploader2.i("WXSecurityStoreWrapper", "putString use store2");
                }else{
                    return success;
                }
            }
            success = true;
        }catch (Throwable e){
        }
        return success;
    }

    public static boolean putLong(String key, long value){
        // Same store order and failure handling as putString.
        boolean success = false;
        try {
            DynamicDataStore store1 = getStore1();
            if(store1 != null) {
                store1.putLong(key, value);
                LogUploader2.i("WXSecurityStoreWrapper", "putLong use store1");
            }else{
                IDynamicDataStoreComponent store2 = getStore2();
                if(store2 != null){
                    store2.putLong(key, value);
                    LogUploader2.i("WXSecurityStoreWrapper", "putLong use store2");
                }else{
                    return success;
                }
            }
            success = true;
        }catch (Throwable e){
        }
        return success;
    }

    public static String getString(String key){
        try {
            DynamicDataStore store1 = getStore1();
            if(store1 != null) {
                LogUploader2.i("WXSecurityStoreWrapper", "getString use store1");
                return store1.getString(key);
            }else{
                IDynamicDataStoreComponent store2 = getStore2();
                if(store2 != null){
                    LogUploader2.i("WXSecurityStoreWrapper", "getString use store1");
                    return store2.getString(key);
                }
            }
        }catch (Throwable e){
        }
        // Reached when neither store exists or a lookup threw.
        return "";
    }

    public static long getLong(String key){
        try {
            DynamicDataStore store1 = getStore1();
            if(store1 != null) {
                LogUploader2.i("WXSecurityStoreWrapper", "getLong use store1");
                return store1.getLong(key);
            }else{
                IDynamicDataStoreComponent store2 = getStore2();
                if(store2 != null){
                    LogUploader2.i("WXSecurityStoreWrapper", "getLong use store1");
                    return store2.getLong(key);
                }
            }
        }catch (Throwable e){
        }
        // Fallback for a missing store or any Throwable, matching getString's behaviour.
        return 0;
    }

    private static DynamicDataStore getStore1(){
        // Returns null unconditionally, so the store1 branches in every method are skipped.
        return null;
    }

    private static IDynamicDataStoreComponent getStore2(){
        IDynamicDataStoreComponent component = null;
        try {
            // Looks up the manager with IMChannel.getApplication() on every call. A null manager
            // or any Throwable is logged and yields null.
            SecurityGuardManager dynamicDataStore = SecurityGuardManager.getInstance(IMChannel.getApplication());
            if(dynamicDataStore != null){
                component = dynamicDataStore.getDynamicDataStoreComp();
            }else{
                LogUploader2.w("WXSecurityStoreWrapper", "getStore2 dynamicDataStore is null");
            }
        }catch (Throwable e){
            LogUploader2.w("WXSecurityStoreWrapper", "getStore2 exception="+e.getMessage());
        }
        return component;
    }
}
