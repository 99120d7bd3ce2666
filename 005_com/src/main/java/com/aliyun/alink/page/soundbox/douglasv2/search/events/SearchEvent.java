/*
 * Carries a search's provider and keyword text; SearchAlbumFragment compares both with its current
 * search to decide whether to reload.
 */
package com.aliyun.alink.page.soundbox.douglasv2.search.events;

import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;

import unnamed.BaseEvent;

public class SearchEvent extends BaseEvent{
    public String keyWords;
    public Provider provider;

    public SearchEvent(Provider provider,String keyWords) {
        this.provider = provider;
        this.keyWords = keyWords;
    }

}
