package com.aliyun.alink.page.soundbox.program.modules;

import java.util.List;

import unnamed.ListItem;
import unnamed.PageResult;

/**
 * Episode page for one program, returned by getProgramDetail.
 */
public class ProgramDetailList extends PageResult {
    public List<ProgramDetail> datas;

    @Override
    public List<? extends ListItem> getData() {
        return this.datas;
    }

    @Override
    public int getDataSize() {
        // A null list is reported as size zero.
        return this.datas == null ? 0 : this.datas.size();
    }
}
