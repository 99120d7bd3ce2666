/*
 * One page of broadcast results. radios holds the items, and category and categoryId name the
 * category the server returned, which the fragment reads to update its title and selection.
 */
package com.aliyun.alink.page.soundbox.broadcast.modules;

import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.Broadcast;

import java.util.List;

import unnamed.PageData;

public class BroadcastList extends PageData {
    public List<Broadcast> radios;
    public String category;
    public int categoryId;

    @Override
    public List<Broadcast> getData() {
        return radios;
    }

    @Override
    public int getDataSize() {
        // A null list counts as zero items.
        return radios == null ? 0 : radios.size();
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }

}
