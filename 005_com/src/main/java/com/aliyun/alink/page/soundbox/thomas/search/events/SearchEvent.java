/*
 * Carries a provider and search keywords; SearchAlbumFragment listens for it to rerun its search
 * when either value changes.
 */
package com.aliyun.alink.page.soundbox.thomas.search.events;

import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;

import unnamed.BaseEvent;

/**
 * Search event.
 */
public class SearchEvent extends BaseEvent {
    public Provider provider;
    public String keyWords;

    public SearchEvent(Provider provider, String keyWords) {
        this.provider = provider;
        this.keyWords = keyWords;
    }
}
