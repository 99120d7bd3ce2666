/*
 * Wraps a page of broadcast channels; getDataSize gives 0 when datas is null, so loops over it run
 * zero times.
 */
package com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules;

import java.util.List;

import unnamed.PageData;

public class MusicBroadcastList extends PageData {
    public List<MusicBroadcast> datas;

    @Override
    public List<MusicBroadcast> getData() {
        return datas;
    }

    @Override
    public int getDataSize() {
        return datas == null ? 0 : datas.size();
    }
}
