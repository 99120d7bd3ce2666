package com.taobao.update.datasource;

import java.io.Serializable;
import java.util.List;

import unnamed.ClassRefAnchor;

/**
 * Serializable data holder for an update manifest: a list of bundle entries plus the etag that
 * came with it.
 */
public class BundleData implements Serializable {
    public List<Item1> bundles;
    public String etag;

    public BundleData() {
        // never runs; only keeps a reference to ClassRefAnchor
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * One bundle entry; ismainDex marks the main dex, while url, size and md5 describe the
     * download.
     */
    public static class Item1 implements Serializable {
        public boolean ismainDex;
        public String version;
        public String name;
        /**
         * 下载url
         */
        public String url;
        public String type;
        public int size;
        public String md5;

        public Item1() {
            // never runs; only keeps a reference to ClassRefAnchor
            if (Boolean.FALSE) {
                String.valueOf(ClassRefAnchor.class);
            }
        }
    }
}
