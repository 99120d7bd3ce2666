/*
 * Holds one page of broadcast search results in datas and a count field; getData hands the list to
 * the PageData paging code.
 */
package com.aliyun.alink.page.soundbox.search.modules;

import com.aliyun.alink.page.soundbox.broadcast.modules.Broadcast;

import java.util.List;

import unnamed.PageData;

public class BroadcastList
        extends PageData {
    public int count;
    public List<Broadcast> datas;

    @Override
    public List<Broadcast> getData() {
        return this.datas;
    }

    public int getCount() {
        return this.count;
    }
}
