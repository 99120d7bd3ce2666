// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android.cache;

/** Loads a value the cache misses. */
public interface ICacheLoader {
    Object get(Object key);
}
