/*
 * Holds a list of Broadcast items with a separate count; getData returns the list as is, which
 * stays null until something assigns it.
 */
package com.aliyun.alink.page.soundbox.douglas.search.modules;

import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.Broadcast;

import java.util.List;

import unnamed.DataList;

public class BroadcastList extends DataList {
    public List<Broadcast> datas;
    public int count;

    @Override
    public List<Broadcast> getData() {
        return datas;
    }

    public int getCount() {
        return count;
    }
}
