package com.aliyun.alink.page.soundbox.thomas.common.models;

/**
 * Base of the speaker's list items (providers, channels, cached items): an id and a name.
 * Filled from JSON by property name.
 */
public class TModule {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
