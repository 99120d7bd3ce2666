// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.presenter.account;

import android.content.Context;

public interface IIMConfig {
    void setIntPrefs(Context ctx, String key, int value);
    void setLongPrefs(Context ctx, String key, long value);
    void setBooleanPrefs(Context ctx, String key, boolean value);
    void setStringPrefs(Context ctx, String key, String value);
    int getIntPrefs(Context ctx, String key, int defValue);
    long getLongPrefs(Context ctx, String key, long defValue);
    boolean getBooleanPrefs(Context ctx, String key, boolean defValue);
    String getStringPrefs(Context ctx, String key, String defValue);
    void setCommonIntPrefs(Context ctx, String key, int value);
    void setCommonLongPrefs(Context ctx, String key, long value);
    void setCommonBooleanPrefs(Context ctx, String key, boolean value);
    void setCommonStringPrefs(Context ctx, String key, String value);
    int getCommonIntPrefs(Context ctx, String key);
    int getCommonIntPrefs(Context ctx, String key, int defValue);
    long getCommonLongPrefs(Context ctx, String key);
    boolean getCommonBooleanPrefs(Context ctx, String key);
    String getCommonStringPrefs(Context ctx, String key);
    void removeKey(Context ctx, String key);
}
