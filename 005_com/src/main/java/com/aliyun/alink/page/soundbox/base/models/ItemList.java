/*
 * Page payload whose rows are parsed into datas; getDataSize counts a null list as zero, and
 * onPageLoaded uses that count for hasMore.
 */
package com.aliyun.alink.page.soundbox.base.models;

import com.aliyun.alink.page.soundbox.douglas.base.models.Item;

import java.util.List;

import unnamed.PageData;

public class ItemList extends PageData {
    public List<Item> datas;

    @Override
    public List<Item> getData() {
        return datas;
    }

    @Override
    public int getDataSize() {
        return datas == null ? 0 : datas.size();
    }
}
