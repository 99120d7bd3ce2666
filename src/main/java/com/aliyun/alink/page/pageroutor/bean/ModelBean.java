package com.aliyun.alink.page.pageroutor.bean;

/**
 * A resolved route: the page uri, its kind ("ALINK" native, "RN", "H5"), pt (0 for a device
 * panel, -1 otherwise) and the route's config text.
 */
public class ModelBean {
    public String uri;
    public String type;
    public int pt = -1;
    public String config;
}
