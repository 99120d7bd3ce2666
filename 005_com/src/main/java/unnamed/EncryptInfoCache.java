/*
 * Keeps one process-wide map from camera uuid to a string map of encryption details, written by
 * addEncryptInfo, read by getEncryptInfo and emptied by clear.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

public class EncryptInfoCache {
    private static EncryptInfoCache instance;
    private HashMap<String, HashMap<String, String>> encryptInfoMap = new HashMap<>();

    /**
     * Synchronized so two first calls at the same moment create only one instance; the map itself
     * is a plain HashMap with no locking.
     */
    public static synchronized EncryptInfoCache getInstance() {
        if (instance == null) {
            instance = new EncryptInfoCache();
        }
        return instance;
    }

    private EncryptInfoCache() {
    }

    public void addEncryptInfo(String ipcUuid, HashMap<String, String> encryptInfo) {
        // An empty uuid or a null or empty map is ignored and any earlier entry stays; a repeated
        // uuid replaces the stored map, which is kept by reference.
        if (!TextUtils.isEmpty(ipcUuid) && encryptInfo != null && !encryptInfo.isEmpty()) {
            this.encryptInfoMap.put(ipcUuid, encryptInfo);
        }
    }

    public HashMap<String, String> getEncryptInfo(String ipcUuid) {
        if (TextUtils.isEmpty(ipcUuid)) {
            // Null comes back both for an empty uuid and for a uuid never stored.
            return null;
        }
        return this.encryptInfoMap.get(ipcUuid);
    }

    public void clear() {
        this.encryptInfoMap.clear();
    }
}
