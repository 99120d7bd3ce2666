// Stand-in for the update SDK's install history: the app update last installed, until it is reported.
package com.taobao.update.monitor;

import android.content.Context;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class UpdateHistory {
    public static class Data {
        public String fromVersion;
        public String toVersion;
        public String ext;
    }

    /** The update recorded as installed, or null when there is none. */
    public static Data getData() {
        String json = RuntimeVariables.androidApplication.getSharedPreferences("update_history", Context.MODE_PRIVATE)
                .getString("data", "");
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, Data.class);
    }

    public static void reset() {
        RuntimeVariables.androidApplication.getSharedPreferences("update_history", Context.MODE_PRIVATE)
                .edit().remove("data").commit();
    }
}
