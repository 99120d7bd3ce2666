/*
 * Keeps a keyed registry of config entries, each paired with a requester, and serves their values
 * from memory with a disk cache fallback. registerConfig stores an entry in the map and, by bit
 * flags, in the auto and manual lists, then asks the fetcher to fetch it. updateConfig writes
 * changed values to memory and disk, and getConfig reads memory before disk. One lock object
 * guards the map and both lists so they change together.
 */
package com.aliyun.alink.business.configmanager;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ConfigDispatcher;
import unnamed.ConfigFetcher;
import unnamed.ConfigItem;
import unnamed.RequestAdapter;
import unnamed.SafeConfigListener;
import unnamed.DiskCacheStore;

public class SimpleConfigManager {

    public interface IOnConfigChangedListener {
        /**
         * if callback via ui thread
         * @return true for ui thread
         */
        boolean needUIThread();
        void onConfigChanged(String value);
    }

    public interface IConfigRequest{
        /**
         * performs the config request
         * @return request result
         */
        String doRequest();
    }

    public Context context;
    /**
     * Created on the first call with a non-null context; a null context before that returns null,
     * and later calls ignore their context.
     */
    public static SimpleConfigManager instance;
    /**
     * Guards entries, autoEntries and manualEntries, which must stay consistent with each other.
     */
    Object lock = new Object();
    Map<String, ConfigItem> entries;
    public List<ConfigItem> autoEntries;
    public List<ConfigItem> manualEntries;
    public ConfigDispatcher store;
    ConfigFetcher fetcher;
    DiskCacheStore diskStore;

    public static SimpleConfigManager getInstance(Context context) {
        if (instance == null && context != null) {
            instance = new SimpleConfigManager(context);
        }
        return instance;
    }


    private SimpleConfigManager(Context context) {
        this.context = context;
        fetcher = new ConfigFetcher();
        store = new ConfigDispatcher();
        entries = new HashMap<String, ConfigItem>();
        autoEntries = new LinkedList<ConfigItem>();
        manualEntries = new LinkedList<ConfigItem>();

        // The disk cache lives in a config_manager folder under the app cache directory.
        String cacheDir = context.getCacheDir().getPath() + "/config_manager/";
        diskStore = new DiskCacheStore(context, cacheDir);
    }

    /**
     * provide requester to get latest config
     *
     * @param autoOrManual use mannual start config request or not
     */
    public void registerConfig(String key, int autoOrManual, IConfigRequest requester) {
        registerConfig(key, autoOrManual, requester, null);
    }

    /**
     * provide requester to get latest config
     *
     * @param autoOrManual use mannual start config request or not
     * @param listener if null onConfigChanged() will not be called
     */
    public void registerConfig(String key, int autoOrManual, IConfigRequest requester, IOnConfigChangedListener listener) {
        // An empty key or null requester is ignored without error, while a null listener is
        // allowed.
        if (TextUtils.isEmpty(key) || requester == null) {
            return;
        }
        synchronized (lock) {
            // Re-registering a key replaces the old entry; calling unregisterConfig while holding
            // the lock works because Java monitors are reentrant.
            if (entries.containsKey(key)) {
                unregisterConfig(key);
            }
            ConfigItem item = new ConfigItem();
            item.name = key;
            item.type = autoOrManual;
            item.requester = new RequestAdapter(requester);
            if (listener != null) {
                item.listener = new SafeConfigListener(listener);
            }
            entries.put(key, item);
            // Flags are bits: 1 lists the entry as auto, 2 as manual, 3 as both, and 0 as neither,
            // though it is still mapped and fetched once.
            if ((autoOrManual & 1) != 0) {
                autoEntries.add(item);
            }
            if ((autoOrManual & 2) != 0) {
                manualEntries.add(item);
            }
            // The first fetch is started while the lock is still held.
            fetcher.fetch(item);
        }
    }

    public void unregisterConfig(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (lock) {
            ConfigItem item = entries.remove(key);
            if (item != null) {
                // List removal uses the type stored at registration, so it mirrors the adds in
                // registerConfig.
                if ((item.type & 1) != 0) {
                    autoEntries.remove(item);
                }
                if ((item.type & 2) != 0) {
                    manualEntries.remove(item);
                }
            }
        }
    }

    /**
     * Returns "" for an empty key; an unregistered key can still be answered from disk.
     */
    public String getConfig(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        synchronized (lock) {
            String result = "";
            if (entries.containsKey(key)) {
                result = entries.get(key).cachedValue;
            }
            if (TextUtils.isEmpty(result)) {
                String cache = loadFromDisk(key);
                if (!TextUtils.isEmpty(cache)) {
                    // Only registered entries keep the disk value in memory, so their next read
                    // skips the disk.
                    if (entries.containsKey(key)) {
                        entries.get(key).cachedValue = cache;
                    }
                    result = cache;
                }
            }
            return result;
        }
    }

    public void getConfigAsync(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (lock) {
            if (entries.containsKey(key)) {
                fetcher.fetch(entries.get(key));
            }
        }
    }

    public void onBackToFront() {
        // the fetcher walks the registered lists, which a registration on another thread changes under the lock
        synchronized (lock) {
            fetcher.onBackToFront();
        }
    }

    public void onDeviceChanged() {
        synchronized (lock) {
            // A device change triggers the same fetcher call as returning to the foreground.
            fetcher.onBackToFront();
        }
    }

    public void clearCache() {
        // Runs under the lock, and empties autoEntries and manualEntries along with the map.
        synchronized (lock) {
            entries.clear();
            autoEntries.clear();
            manualEntries.clear();
            // The disk values go too, so keys must be registered again before getConfigAsync or
            // updateConfig affect them.
            diskStore.clearCache();
        }
    }

    public void updateConfig(String key, String newValue) {
        synchronized (lock) {
            if (entries.containsKey(key)) {
                // TextUtils.equals treats two nulls as equal, so an unchanged value skips the disk
                // write; unregistered keys are ignored.
                if (!TextUtils.equals(newValue, entries.get(key).cachedValue)) {
                    entries.get(key).cachedValue = newValue;
                    saveToDisk(key, newValue);
                }
            }
        }
    }

    private void saveToDisk(String key, String value) {
        diskStore.putValue(key, value);
    }

    private String loadFromDisk(String key) {
        return diskStore.getValue(key);
    }

}
