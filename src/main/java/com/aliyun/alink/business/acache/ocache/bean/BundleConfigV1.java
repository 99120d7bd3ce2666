package com.aliyun.alink.business.acache.ocache.bean;

import java.util.List;

/**
 * Old style offline package config: a list of zipped packages and the list's md5.
 * ready is set once the packages of this config are in place.
 */
public class BundleConfigV1 {
    public boolean ready;
    public Packages packages;

    public static class Packages {
        public String md5;
        public List<Package> items;
    }

    public static class Package {
        public String name;
        public String version;
        public String urlPrefix;
        public String zip;
        public String md5;
        public int isRequiredNew;
    }
}
