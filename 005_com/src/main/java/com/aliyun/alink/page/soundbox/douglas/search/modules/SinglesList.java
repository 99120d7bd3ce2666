/*
 * Page of singles search results: the LovableItem entries and the total match count, read through
 * the PageData getters.
 */
package com.aliyun.alink.page.soundbox.douglas.search.modules;

import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;

import java.util.List;

import unnamed.PageData;

/**
 * count : 总个数
 * datas : []
 */
public class SinglesList extends PageData {
    public int count;
    public List<LovableItem> datas;

    @Override
    public List<LovableItem> getData() {
        return datas;
    }

    public int getCount() {
        return count;
    }
}
