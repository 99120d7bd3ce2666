/*
 * Page of albums for one category, carrying count, categoryId and category name beside the datas
 * list. count is a separate field, not derived from datas.size().
 */
package com.aliyun.alink.page.soundbox.favorite.modules;

import java.util.List;

import unnamed.PageData;

public class AlbumList extends PageData {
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
        // A null datas list counts as 0, so an empty page and a missing list look the same here.
        return datas == null ? 0 : datas.size();
    }
}
