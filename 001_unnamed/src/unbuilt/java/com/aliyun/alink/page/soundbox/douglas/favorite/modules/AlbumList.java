/*
 * Wraps a page of Album entries plus category fields for DataList; getDataSize counts datas,
 * giving 0 when it is null.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.modules;

import java.util.List;

import unnamed.DataList;

public class AlbumList extends DataList<Album> {

    /**
     * count is stored as received and is not tied to getDataSize, which measures datas.
     */
    public int count;
    public int categoryId;
    public String category;
    public List<Album> datas;



    public int getCount() {
        return count;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public List<Album> getData() {
        return datas;
    }

    @Override
    public int getDataSize() {
        return datas==null?0:datas.size();
    }
}
