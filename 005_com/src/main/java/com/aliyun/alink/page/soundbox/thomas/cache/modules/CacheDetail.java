/*
 * Holds one cached track's display text, its play address and its download state, where status is
 * one of the three constants below.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

public class CacheDetail extends TModule {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_FAILED = 2;

    public String logo;

    public String artist;

    public String collectionName;

    public String type;

    public String palyUrl;

    /**
     * Compared against STATUS_SUCCESS, STATUS_DOWNLOADING or STATUS_FAILED; nothing in this class
     * limits it to those values.
     */
    public int status;
}
