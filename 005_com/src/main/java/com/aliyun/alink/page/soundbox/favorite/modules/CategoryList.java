package com.aliyun.alink.page.soundbox.favorite.modules;

import java.util.List;

import unnamed.PageResult;

public class CategoryList extends PageResult {
    public List<Category> datas;

    @Override
    public List<Category> getData() {
        return datas;
    }

    @Override
    public int getDataSize() {
        // Null-safe size, so an absent list reads as an empty page.
        return datas == null ? 0 : datas.size();
    }
}
