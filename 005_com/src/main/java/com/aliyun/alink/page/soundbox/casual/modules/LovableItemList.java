/*
 * Holds one page of LovableItem results, and getData hands the datas list, possibly null, to the
 * paging base class.
 */
package com.aliyun.alink.page.soundbox.casual.modules;

import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;

import java.util.List;

import unnamed.PageData;

public class LovableItemList extends PageData {

    public List<LovableItem> datas;
    @Override
    public List<LovableItem> getData() {
        return datas;
    }
}
