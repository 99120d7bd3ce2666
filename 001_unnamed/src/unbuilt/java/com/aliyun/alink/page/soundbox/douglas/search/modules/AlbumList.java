/*
 * Holds a list of Album items with a separate count; getData returns the list as is, which stays
 * null until something assigns it.
 */
package com.aliyun.alink.page.soundbox.douglas.search.modules;

import com.aliyun.alink.page.soundbox.douglas.favorite.modules.Album;

import java.util.List;

import unnamed.DataList;

public class AlbumList extends DataList {
    public List<Album> datas;
    public int count;

    @Override
    public List<Album> getData() {
        return datas;
    }

    public int getCount() {
        return count;
    }
}
