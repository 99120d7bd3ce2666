/*
 * Holds a list of Item as a DataList, reporting size 0 when the list is null.
 */
package com.aliyun.alink.page.soundbox.douglas.base.models;

import java.util.List;

import unnamed.DataList;

public class ItemList extends DataList {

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
