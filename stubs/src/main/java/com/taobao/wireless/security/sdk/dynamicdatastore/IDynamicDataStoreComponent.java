// Stand-in for the security guard SDK: only the members this project calls.
package com.taobao.wireless.security.sdk.dynamicdatastore;

/** The older security guard's key-value store (the mode argument picks a store; there is one). */
public interface IDynamicDataStoreComponent {
    int putStringDDpEx(String key, String value, int mode);

    String getStringDDpEx(String key, int mode);

    void removeStringDDpEx(String key, int mode);
}
