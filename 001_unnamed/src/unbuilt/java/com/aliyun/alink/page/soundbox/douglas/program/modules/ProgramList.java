/*
 * Holds one page of programs with the category name and id sent alongside; ProgramFragment
 * retitles itself from a non-empty name.
 */
package com.aliyun.alink.page.soundbox.douglas.program.modules;

import java.util.List;

import unnamed.DataList;

public class ProgramList extends DataList {
    public List<Program> datas;
    public String category;
    public int categoryId;

    public List<Program> getData() {
        return this.datas;
    }

    /**
     * A null list counts as 0 items.
     */
    public int getDataSize() {
        return this.datas == null?0:this.datas.size();
    }

    public String getCategory() {
        return this.category;
    }

    public int getCategoryId() {
        return this.categoryId;
    }
}
