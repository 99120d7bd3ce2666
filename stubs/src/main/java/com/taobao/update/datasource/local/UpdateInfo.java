package com.taobao.update.datasource.local;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the update SDK's cached update record (written from its callers UpdateUtils and
 * UpdateChecker): the app version it was built for, when it was stored, and its items by name.
 */
public class UpdateInfo {
    public String appVersion;
    public long lastUpdateTime;
    public Map<String, UpdateData> updateList = new HashMap<String, UpdateData>();

    public static class UpdateData {
        public String name;
        public JSONObject value;
        public boolean valid;
        public String from;
    }
}
