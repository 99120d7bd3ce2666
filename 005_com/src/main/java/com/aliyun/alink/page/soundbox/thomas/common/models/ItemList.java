/*
 * Holds a list of Item objects for TModuleList and reports a null list as size zero.
 */
package com.aliyun.alink.page.soundbox.thomas.common.models;

import java.util.List;

public class ItemList extends TModuleList {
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
