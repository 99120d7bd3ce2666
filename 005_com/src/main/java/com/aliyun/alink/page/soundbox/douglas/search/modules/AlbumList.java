/*
 * Page of album search results: the Album list and the total match count, both read through the
 * PageData getters.
 */
package com.aliyun.alink.page.soundbox.douglas.search.modules;

import com.aliyun.alink.page.soundbox.douglas.favorite.modules.Album;

import java.util.List;

import unnamed.PageData;

/**
 * {
 * count: count,
 * datas: [专辑A],
 * }
 */
public class AlbumList extends PageData {

    // 数据
    public List<Album> datas;

    // 总个数
    public int count;


    @Override
    public List<Album> getData() {
        return datas;
    }

    public int getCount() {
        return count;
    }
}
