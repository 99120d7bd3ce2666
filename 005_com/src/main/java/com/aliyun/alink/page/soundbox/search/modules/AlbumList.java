/*
 * Holds one page of album search results in datas, together with count, the number the album
 * fragment shows in its header summary.
 */
package com.aliyun.alink.page.soundbox.search.modules;

import com.aliyun.alink.page.soundbox.douglas.favorite.modules.Album;

import java.util.List;

import unnamed.PageData;

public class AlbumList
        extends PageData {
    public int count;
    public List<Album> datas;

    @Override
    public List<Album> getData() {
        return this.datas;
    }

    public int getCount() {
        return this.count;
    }
}
