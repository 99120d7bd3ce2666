/*
 * Page of Category entries; getData returns datas unchanged and getDataSize yields 0 for a null
 * list, so callers can size it first.
 */
package com.aliyun.alink.page.soundbox.favorite.modules;

import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;

import java.util.List;

import unnamed.PageData;

public class CategoryList extends PageData {
    public List<Category> datas;

    @Override
    public List<Category> getData() {
        return datas;
    }

    @Override
    public int getDataSize() {
        return datas == null ? 0 : datas.size();
    }
}
