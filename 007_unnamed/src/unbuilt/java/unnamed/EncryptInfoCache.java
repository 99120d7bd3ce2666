/*
 * Keeps one lazily created, process-wide map from device id to its encryption info. An empty id, a
 * null map or an empty map is ignored, and a later add for the same id replaces the earlier map.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public class EncryptInfoCache {

    private static EncryptInfoCache instance;
    private HashMap<String, HashMap<String, String>> encryptInfoMap;

    public static synchronized EncryptInfoCache getInstance() {
        if (instance == null) {
            instance = new EncryptInfoCache();
        }
        return instance;
    }

    private EncryptInfoCache() {
        encryptInfoMap = new HashMap<String, HashMap<String, String>>();
    }

    public void addEncryptInfo(String iotId, HashMap<String, String> encryptInfo) {
        if (!TextUtils.isEmpty(iotId) && encryptInfo != null && !encryptInfo.isEmpty()) {
            encryptInfoMap.put(iotId, encryptInfo);
        }
    }

    public HashMap<String, String> getEncryptInfo(String iotId) {
        // Both empty ids and unknown ids return null.
        return TextUtils.isEmpty(iotId)? null: encryptInfoMap.get(iotId);
    }

    public void clear() {
        encryptInfoMap.clear();
    }
}
