/*
 * Page of AlbumDetail entries read from the audios field; getDataSize reports 0 instead of failing
 * when audios is null.
 */
package com.aliyun.alink.page.soundbox.favorite.modules;

import java.util.List;

import unnamed.PageData;

public class AlbumDetailList extends PageData {

    public List<AlbumDetail> audios;
    @Override
    public List<AlbumDetail> getData() {
        return audios;
    }

    @Override
    public int getDataSize() {
        return audios == null ? 0 : audios.size();
    }
}
