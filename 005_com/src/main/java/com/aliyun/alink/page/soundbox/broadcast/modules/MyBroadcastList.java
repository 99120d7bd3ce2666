/*
 * Page of MyBroadcast items; getData returns the datas list as stored, null included.
 */
package com.aliyun.alink.page.soundbox.broadcast.modules;

import java.util.List;

import unnamed.PageData;

public class MyBroadcastList extends PageData {
    public List<MyBroadcast> datas;

    @Override
    public List<MyBroadcast> getData() {
        return datas;
    }

}
