/*
 * Holds the cache list wrapper in a field that has the same name as the class.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.modules;

public class GetCacheFileListComplete {

    public CacheDetailModuleWrap GetCacheFileListComplete;
}
