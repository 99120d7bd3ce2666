/*
 * Page of broadcast search results, holding the returned broadcasts and the total match count,
 * read through the PageData getters.
 */
package com.aliyun.alink.page.soundbox.douglas.search.modules;

import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.Broadcast;

import java.util.List;

import unnamed.PageData;

public class BroadcastList extends PageData {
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
