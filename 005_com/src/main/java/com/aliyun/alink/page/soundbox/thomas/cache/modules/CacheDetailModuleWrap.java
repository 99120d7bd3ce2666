/*
 * Pairs a cache entry list with its when value.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.modules;

public class CacheDetailModuleWrap {
    public String when;
    public CacheDetailModuleList value;
}
