package com.aliyun.alink.alirn.preloadV2.sdk;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One React Native SDK bundle: its id, version, download url and the JS module it starts.
 * Filled from JSON by field name; the cache's SDK detail names the entry module by the SDK's runtime.
 */
public class SDKInfo {
    public String id;
    public String version;
    public String url;
    @JSONField(name = "runtime")
    public String entryName;

    @Override
    public String toString() {
        return "SDKInfo{id=" + id + ", version=" + version + ", url=" + url + ", entryName=" + entryName + "}";
    }
}
