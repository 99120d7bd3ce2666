/*
 * Callback run after a cache entry is added or expires, receiving that entry's key and value.
 */
package com.alibaba.wsf.client.android.cache;

public interface ICacheStateListener {
    void afterEntryAdd(Object key, Object value);

    void afterEntryExpire(Object key, Object value);

    /**
     * Both bodies are empty, so using this listener makes every notification a no-op.
     */
    public static final ICacheStateListener LAZY_CACHE_STATE_LISTENER = new ICacheStateListener() {

        @Override
        public void afterEntryExpire(Object key, Object value) {

        }

        @Override
        public void afterEntryAdd(Object key, Object value) {

        }
    };
}
