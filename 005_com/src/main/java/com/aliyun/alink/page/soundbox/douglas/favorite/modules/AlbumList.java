/*
 * Wraps a page of albums in datas together with the category name, category id and a count.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.modules;

import java.util.List;

import unnamed.PageData;

public class AlbumList extends PageData {
    public String category;
    public int categoryId;
    /**
     * Stored as received and separate from getDataSize, which counts the loaded datas and gives
     * zero for null.
     */
    public int count;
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
        return datas == null ? 0 : datas.size();
    }
}
