/*
 * Holds ProgramDetail items; getData exposes them as ListItem, and getDataSize counts a null list
 * as 0.
 */
package com.aliyun.alink.page.soundbox.douglas.program.modules;

import java.util.List;

import unnamed.ListItem;
import unnamed.DataList;

public class ProgramDetailList extends DataList {
    public List<ProgramDetail> datas;

    public List<? extends ListItem> getData() {
        return this.datas;
    }

    public int getDataSize() {
        return this.datas == null?0:this.datas.size();
    }
}
