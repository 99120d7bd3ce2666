/*
 * Page result for GetProgramListRequest, holding the programs of one category along with that
 * category's name and id.
 */
package com.aliyun.alink.page.soundbox.program.modules;

import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;

import java.util.List;

import unnamed.PageData;

public class ProgramList extends PageData {
    public String category;
    public int categoryId;
    public List<Program> datas;

    @Override
    public List<Program> getData() {
        return this.datas;
    }

    @Override
    public int getDataSize() {
        // A null datas list counts as zero items, so size checks do not throw before any data is
        // set.
        return this.datas == null ? 0 : this.datas.size();
    }

    public String getCategory() {
        return this.category;
    }

    public int getCategoryId() {
        return this.categoryId;
    }
}
