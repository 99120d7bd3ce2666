/*
 * Holds a list of LovableItem entries with a separate count; getData returns the list as is, which
 * stays null until something assigns it.
 */
package com.aliyun.alink.page.soundbox.douglas.search.modules;

import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;

import java.util.List;

import unnamed.DataList;

public class SinglesList extends DataList {
    public List<LovableItem> datas;
    public int count;

    @Override
    public List<LovableItem> getData() {
        return datas;
    }

    public int getCount() {
        return count;
    }
}
