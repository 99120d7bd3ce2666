/*
 * Page result holding the ProgramDetail entries that GetProgramDetailRequest names as its context.
 */
package com.aliyun.alink.page.soundbox.program.modules;

import com.aliyun.alink.page.soundbox.douglas.program.modules.ProgramDetail;

import java.util.List;

import unnamed.DougItem;
import unnamed.PageData;

public class ProgramDetailList extends PageData {
    public List<ProgramDetail> datas;

    @Override
    public List<? extends DougItem> getData() {
        return this.datas;
    }

    @Override
    public int getDataSize() {
        // A null datas list reports zero items instead of throwing.
        return this.datas == null ? 0 : this.datas.size();
    }
}
