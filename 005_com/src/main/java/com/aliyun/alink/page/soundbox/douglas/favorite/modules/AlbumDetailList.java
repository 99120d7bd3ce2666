/*
 * Wraps a page of AlbumDetail entries held in the public audios field; a null list counts as zero
 * entries, while getData returns the null.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.modules;

import java.util.List;

import unnamed.PageData;

public class AlbumDetailList extends PageData {
    public List<AlbumDetail> audios;

    @Override
    public int getDataSize() {
        return audios == null ? 0 : audios.size();
    }

    @Override
    public List<AlbumDetail> getData() {
        return audios;
    }

}
