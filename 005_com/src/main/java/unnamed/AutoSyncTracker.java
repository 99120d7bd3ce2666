/*
 * Keeps a process-wide, synchronized set of keys whose auto-sync is marked as done. Empty or null
 * keys are never stored and always read as false, and the clear call forgets every key at once.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the keys whose automatic sync has succeeded.
 */
public class AutoSyncTracker {
    private static Map<String, String> syncSuccessMap = new HashMap<String, String>();

    public synchronized static boolean getAutoSyncSuccess(String key){
    	if(TextUtils.isEmpty(key)){
    		return false;
    	}
    	return syncSuccessMap.containsKey(key);
    }

    public synchronized static void setAutoSyncSuccess(final String key){
    	if(TextUtils.isEmpty(key)){
    		return;
    	}else{
    		syncSuccessMap.put(key, key);
    	}
    }
    
    public synchronized static void clearAutoSyncSuccessInfo(){
    	syncSuccessMap.clear();
    }
}
