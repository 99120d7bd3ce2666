package com.aliyun.alink.business.acache.ocache.bean;

/**
 * What the cache knows of one plugin bundle; serialised to JSON for its callers.
 */
public class BundleDetail {
    public String id;
    public String runtime;
    public String ver;
    public String sdkVer;
    public String confId;
}
