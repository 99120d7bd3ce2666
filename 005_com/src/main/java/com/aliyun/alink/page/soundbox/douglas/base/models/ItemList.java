/*
 * Page of items whose size treats a null list as empty, so callers get zero instead of a
 * NullPointerException.
 */
package com.aliyun.alink.page.soundbox.douglas.base.models;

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
