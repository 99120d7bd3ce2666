/*
 * Carries the search keywords and the provider to search within, to every listener for search
 * events.
 */
package com.aliyun.alink.page.soundbox.douglas.search.events;

import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

import unnamed.BaseEvent;

public class SearchEvent extends BaseEvent {

    public Provider provider;
    public String keyWords;

    public SearchEvent(Provider provider, String keyWords) {
        this.provider = provider;
        this.keyWords = keyWords;
    }
}
