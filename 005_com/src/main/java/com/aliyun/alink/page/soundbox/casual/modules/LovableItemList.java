package com.aliyun.alink.page.soundbox.casual.modules;

import java.util.List;

import unnamed.PageResult;

public class LovableItemList extends PageResult {

    public List<LovableItem> datas;
    @Override
    public List<LovableItem> getData() {
        // Returns the list as deserialized, so it is null when the response carried no datas
        // field.
        return datas;
    }
}
