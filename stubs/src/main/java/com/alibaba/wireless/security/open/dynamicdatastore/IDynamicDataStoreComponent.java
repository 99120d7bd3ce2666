// Stand-in for the security guard SDK: only the members this project calls.
package com.alibaba.wireless.security.open.dynamicdatastore;

/** Key-value store of the security guard. */
public interface IDynamicDataStoreComponent {
    int putString(String key, String value);

    String getString(String key);

    int putLong(String key, long value);

    long getLong(String key);
}
