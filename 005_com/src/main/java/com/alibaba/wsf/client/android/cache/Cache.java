/*
 * Weighted cache kept in a synchronized, access-ordered LinkedHashMap, whose eldest entry is the
 * least recently used. put and get keep the weigher's running total up to date. After each
 * insertion of a new key, the map asks the weigher whether the total is over its limit; if so, it
 * drops one eldest entry, unweighs it and tells the listener it expired. On a miss, get can fill
 * the cache from an optional loader.
 */
package com.alibaba.wsf.client.android.cache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cache
 */
public class Cache<K, V> {

    /**
     * May be null through the weigher-and-listener constructor; get then returns only what is
     * stored.
     */
    private final ICacheLoader loader;

    private final ICacheWeigher weigher;

    private final Map<Object, CacheInfo> infos;

    private ICacheStateListener listener;

    public Cache(ICacheLoader loader, ICacheWeigher weigher) {
        this(loader, weigher, ICacheStateListener.LAZY_CACHE_STATE_LISTENER);
    }

    public Cache(ICacheWeigher weigher, ICacheStateListener listener) {
        this(null, weigher, listener);
    }

    public Cache(ICacheLoader loader, ICacheWeigher weigher, ICacheStateListener listener) {
        super();
        this.loader = loader;
        this.weigher = weigher;
        this.listener = listener;
        // The third argument, true, selects access order, so get and re-put move an entry to the
        // tail and eviction takes the head.
        this.infos = Collections.synchronizedMap(new CacheLinkedHashMap(10000, 0.75f, true, weigher));
    }

    public V remove(K key) {
        V rt = null;
        CacheInfo info = infos.remove(key);
        if (info != null) {
            weigher.unweight(info.getObj());
            rt = (V) info.getObj();
        }
        return rt;
    }

    public void put(K key, V val) {
        // A new key triggers the eviction check inside this call, before val is weighed. With an
        // old key nothing is evicted, and the old value is unweighed afterwards.
        CacheInfo old = infos.put(key, new CacheInfo(val));
        if (old != null) {
            weigher.unweight(old.getObj());
        }
        weigher.weigh(val);
        listener.afterEntryAdd(key, val);
    }

    public V get(K key) {
        V rt = null;
        CacheInfo info = infos.get(key);
        // A loaded value is weighed but stored without an add event, unlike put.
        if (info == null && loader != null) {
            Object obj = loader.get(key);
            if (obj != null) {
                info = new CacheInfo(obj);
                weigher.weigh(obj);
            }
        }
        if (info != null) {
            // Re-putting a key that is already present only refreshes its access position. A
            // loaded value is a new key, so it can evict an entry.
            infos.put(key, info);
            rt = (V) info.getObj();
        }
        return rt;
    }

    @Override
    public String toString() {
        return "Cache [infos=" + infos + "]";
    }

    static class CacheInfo {

        private final AtomicInteger accessCount = new AtomicInteger(0);

        private final Object obj;

        public CacheInfo(Object obj) {
            super();
            this.obj = obj;
        }

        /**
         * Every read counts, including the one made during eviction.
         */
        public Object getObj() {
            accessCount.incrementAndGet();
            return obj;
        }

        @Override
        public String toString() {
            return "[" + obj + "]";
        }
    }

    class CacheLinkedHashMap extends LinkedHashMap<Object, CacheInfo> {

        private static final long serialVersionUID = 956594642133901444L;

        private final ICacheWeigher weigher;

        public CacheLinkedHashMap(int initialCapacity, float loadFactor, boolean accessOrder, ICacheWeigher weigher) {
            super(initialCapacity, loadFactor, accessOrder);
            this.weigher = weigher;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<Object, CacheInfo> eldest) {
            // At most one entry leaves per insertion. If the map held nothing else, the eldest is
            // the entry just added.
            if (weigher.isOverweight()) {
                Object obj = eldest.getValue().getObj();
                weigher.unweight(obj);
                listener.afterEntryExpire(eldest.getKey(), obj);
                return true;
            } else {
                return false;
            }
        }
    }
}
