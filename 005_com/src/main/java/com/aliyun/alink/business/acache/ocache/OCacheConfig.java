package com.aliyun.alink.business.acache.ocache;

import java.util.List;

import unnamed.ClassRefAnchor;

/**
 * A parsed offline package config. Its md5 decides whether OCache reloads the packages.
 */
public class OCacheConfig {

    final static int FORCE_UPDATE = 1;

    // false : need to update this time
    // true : need not to update this time
    boolean ready;

    // config file's md5 value
    public String md5;

    // list of packages
    public List<Package> packages;

    OCacheConfig() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * One package entry. urlPrefix is matched against request URLs, and files are resolved
     * relative to it.
     */
    public static class Package {

        public String name;
        public String urlPrefix;

        public String zip;

        public String version;
        public String md5;

        public int isRequiredNew;

        public int id;

        Package() {
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }
    }

}
