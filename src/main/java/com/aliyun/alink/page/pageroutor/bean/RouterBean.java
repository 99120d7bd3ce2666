package com.aliyun.alink.page.pageroutor.bean;

/**
 * One entry of the route table: the target uri, its kind ("ALINK", "RN", "H5"), a prefix put
 * before a relative uri, pt (0 for a device panel, -1 otherwise) and its extra config.
 * Filled from the route config JSON by field name.
 */
public class RouterBean {
    public String uri;
    public String type;
    public String prefix;
    public int pt = -1;
    public Object config;

    public RouterBean() {
    }

    public RouterBean(String uri, String type, String prefix, int pt) {
        this.uri = uri;
        this.type = type;
        this.prefix = prefix;
        this.pt = pt;
    }
}
