/*
 * One page of broadcasts in a category, handing its radios list to PageData as the page's data.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.modules;

import java.util.List;

import unnamed.PageData;

public class BroadcastList extends PageData<Broadcast> {

    public String category;
    public int categoryId;

    public List<Broadcast> radios;

    @Override
    public List<Broadcast> getData() {
        return radios;
    }

    @Override
    public int getDataSize() {
        // A page whose radios list is null counts as empty, size 0, instead of throwing.
        return radios == null ? 0 : radios.size();
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
