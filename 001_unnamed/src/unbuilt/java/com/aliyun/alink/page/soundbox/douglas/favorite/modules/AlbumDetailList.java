/*
 * Wraps the audios list of AlbumDetail rows for DataList, reporting size 0 when audios is null
 * while getData returns the null itself.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.modules;

import java.util.List;

import unnamed.DataList;

public class AlbumDetailList extends DataList<AlbumDetail> {
    @Override
    public int getDataSize() {
        return audios==null?0:audios.size();
    }

    @Override
    public List<AlbumDetail> getData() {
        return audios;
    }

    public List<AlbumDetail> audios;
}
