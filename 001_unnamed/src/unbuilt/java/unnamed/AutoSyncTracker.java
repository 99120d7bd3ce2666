/*
 * Keeps a process-wide, static set of sync keys, with every method synchronized on the class.
 * Entries live until clearAutoSyncSuccessInfo runs.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录已同步成功的 key
 */
public class AutoSyncTracker {
    
    /**
     * Each key maps to itself, so only whether it is present matters, and setting a key twice has
     * no further effect.
     */
    private static Map<String, String> syncedKeys = new HashMap<String, String>();

    /**
     * 获取该 key 是否已记录为同步成功，key 为空时返回 false
     */
    public static synchronized boolean getAutoSyncSuccess(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        return syncedKeys.containsKey(key);
    }

    /**
     * 记录该 key 同步成功，key 为空时忽略
     */
    public static synchronized void setAutoSyncSuccess(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        syncedKeys.put(key, key);
    }
    
    /**
     * 清空同步成功的记录
     */
    public static synchronized void clearAutoSyncSuccessInfo(){
        syncedKeys.clear();
    }
}
