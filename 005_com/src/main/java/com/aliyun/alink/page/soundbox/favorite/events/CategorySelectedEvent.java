/*
 * Event carrying a category and a provider picked together; both are set once in the constructor
 * and can only be read afterwards, since no setters exist.
 */
package com.aliyun.alink.page.soundbox.favorite.events;

import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

import unnamed.BaseEvent;

public class CategorySelectedEvent extends BaseEvent {
    private Category category;
    private Provider provider;
    /**
     * Either argument may be null; it is stored without any check.
     */
    public CategorySelectedEvent(Category category, Provider provider) {
        this.category = category;
        this.provider = provider;
    }

    public Category getCategory() {
        return category;
    }

    public Provider getProvider() {
        return provider;
    }
}
