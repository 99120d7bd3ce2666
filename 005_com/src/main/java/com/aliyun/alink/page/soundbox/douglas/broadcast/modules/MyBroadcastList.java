/*
 * One page of the user's saved broadcasts, handed to PageData through the datas list.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.modules;

import java.util.List;

import unnamed.PageData;

public class MyBroadcastList extends PageData<MyBroadcast> {

    public List<MyBroadcast> datas;

    @Override
    public List<MyBroadcast> getData() {
        return datas;
    }
}
