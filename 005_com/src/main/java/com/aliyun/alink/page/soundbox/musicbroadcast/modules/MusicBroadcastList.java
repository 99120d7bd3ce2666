/*
 * Page result for the music broadcast list, with the broadcasts in datas.
 */
package com.aliyun.alink.page.soundbox.musicbroadcast.modules;

import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules.MusicBroadcast;

import java.util.List;

import unnamed.PageData;

public class MusicBroadcastList extends PageData {
    public List<MusicBroadcast> datas;

    @Override
    public List<MusicBroadcast> getData() {
        return this.datas;
    }

    @Override
    public int getDataSize() {
        // A null list counts as zero items, so the fragment's loop over this size never reaches
        // getData on a null list.
        return this.datas == null ? 0 : this.datas.size();
    }
}
