/*
 * Event carrying a deleted cache entry so lists can drop it.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.events;

import com.aliyun.alink.page.soundbox.thomas.cache.modules.CacheDetail;

import unnamed.BaseEvent;

public class CacheDetailDeletedEvent extends BaseEvent {

  public CacheDetail detail;

}
