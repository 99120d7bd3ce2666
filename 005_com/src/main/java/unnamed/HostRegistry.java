/*
 * Keeps two separate per-host tables: HostInfo objects keyed by their host string, and one integer
 * public key per host. Host infos sit in a concurrent map and are used without locks. The key
 * table is a plain HashMap, and every access to it takes a lock on the map itself. Neither table
 * checks the other, so a key can be registered for a host that has no HostInfo.
 */
package unnamed;

import android.text.TextUtils;

import com.pnf.dex2jar2;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of host infos and the public keys registered per host.
 */
public class HostRegistry {
    /**
     * Only read or written inside synchronized (publicKeys); any new access must take the same
     * lock.
     */
    Map<String, Integer> publicKeys = new HashMap<String, Integer>();

    Map<String, HostInfo> hostInfos = new ConcurrentHashMap<String, HostInfo>();

    /**
     * 添加HostInfo
     */
    public void addHostInfo(HostInfo info) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        if (info == null) {
            throw new NullPointerException("info is null");
        }
        if (TextUtils.isEmpty(info.host)) {
            throw new IllegalArgumentException("host cannot be null or empty");
        }
        // A second info with the same host replaces the first.
        hostInfos.put(info.host, info);
    }

    /**
     * 移除HostInfo
     */
    public HostInfo removeHostInfo(String host) {
        return this.hostInfos.remove(host);
    }

    /**
     * 获取HostInfo
     */
    public HostInfo getHostInfo(String host) {
        return hostInfos.get(host);
    }

    /**
     * 获取所有HostInfo信息
     */
    public Collection<HostInfo> getAllHostInfos() {
        // Returns the map's live view, so later adds and removes show through it.
        return hostInfos.values();
    }

    /**
     * 登记公钥
     */
    public void setPublicKey(String host, int publicKey) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        if (TextUtils.isEmpty(host)) {
            throw new IllegalArgumentException("host cannot be null or empty");
        }
        synchronized (publicKeys) {
            // Registering the same host again overwrites its earlier key.
            publicKeys.put(host, publicKey);
        }
    }

    // 通过登记的host名来获取公钥，未登记时返回-1
    public int getPublicKey(String host) {
        dex2jar2.mark(dex2jar2.isActive() ? 1 : 0);
        Integer key;
        synchronized (publicKeys) {
            key = publicKeys.get(host);
        }
        return key == null ? -1 : key;
    }
}
