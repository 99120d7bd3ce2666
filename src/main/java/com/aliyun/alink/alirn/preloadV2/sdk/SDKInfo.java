package com.aliyun.alink.alirn.preloadV2.sdk;

/**
 * One React Native SDK bundle: its id, version, download url and the JS module it starts.
 * Filled from JSON by field name.
 */
public class SDKInfo {
    public String id;
    public String version;
    public String url;
    public String entryName;

    @Override
    public String toString() {
        return "SDKInfo{id=" + id + ", version=" + version + ", url=" + url + ", entryName=" + entryName + "}";
    }
}
