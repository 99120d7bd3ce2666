package com.aliyun.alink.business.acache.ocache.bean;

/**
 * The bundle config the server sends: the old package list (v1) and the plugin/SDK config (v2).
 * Either may be missing.
 */
public class BundleConfigMerge {
    public BundleConfigV1 v1;
    public BundleConfigV2 v2;
}
