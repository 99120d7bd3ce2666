/*
 * Group header for grouped adapters: it answers IGroupable with the key and name given at
 * construction, and isGroup always returns true.
 */
package com.aliyun.alink.page.health.models;

import com.aliyun.alink.page.health.adapter.IGroupable;

public class SimpleGroup extends BaseItem implements IGroupable {
    private String key;
    private String name;

    public SimpleGroup(String key, String name) {
        this.key = key;
        this.name = name;
    }

    @Override
    public String groupName() {
        return name;
    }

    @Override
    public String groupKey() {
        return key;
    }

    @Override
    public boolean isGroup() {
        return true;
    }
}
