package com.aliyun.alink.business.acache.ocache.bean;

import java.util.List;
import java.util.Map;

/**
 * Plugin and SDK bundle config. Package urls may hold "{key}" placeholders that are filled from
 * hosts. ready is set once the bundles of this config are in place.
 */
public class BundleConfigV2 {
    public boolean ready;
    public AppConf appConf;
    public List<SDK> SDKs;
    public Map<String, Object> hosts;

    public static class AppConf {
        public String verId;
        public List<Plugin> plugins;
    }

    public static class Plugin {
        public String id;
        public String runtime;
        public String ver;
        public String sdkVer;
        public String confId;
        public int isRequiredNew;
        public Pkg pkg;
    }

    public static class SDK {
        public String id;
        public String runtime;
        public String ver;
        public String base;
        public Pkg pkg;
    }

    public static class Pkg {
        public String url;
        public String urlPrefix;
        public String zipUrl;
        public String md5;
        public String sha256;
    }
}
