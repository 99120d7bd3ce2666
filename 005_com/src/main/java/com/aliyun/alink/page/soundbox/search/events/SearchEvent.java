/*
 * Carries the provider and keywords of a search; the search fragments compare both with their
 * stored copies to decide whether to reload.
 */
package com.aliyun.alink.page.soundbox.search.events;

import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

import unnamed.BaseEvent;

public class SearchEvent
        extends BaseEvent {
    public Provider provider;
    public String keyWords;

    public SearchEvent(Provider paramProvider, String paramString) {
        this.provider = paramProvider;
        this.keyWords = paramString;
    }
}
