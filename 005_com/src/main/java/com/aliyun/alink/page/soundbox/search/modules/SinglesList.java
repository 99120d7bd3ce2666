/*
 * Holds one page of single-track search results in datas, plus count, which the singles fragment
 * shows in its header summary.
 */
package com.aliyun.alink.page.soundbox.search.modules;

import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;

import java.util.List;

import unnamed.PageData;

public class SinglesList
        extends PageData {
    public int count;
    public List<LovableItem> datas;

    @Override
    public List<LovableItem> getData() {
        return this.datas;
    }

    public int getCount() {
        return this.count;
    }
}
