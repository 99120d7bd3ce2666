package com.aliyun.alink.business.acache.ocache.bean;

/**
 * One cached SDK bundle; serialised to JSON for its callers.
 */
public class SDKDetail {
    public String id;
    public String runtime;
    public String url;
    public String version;
}
