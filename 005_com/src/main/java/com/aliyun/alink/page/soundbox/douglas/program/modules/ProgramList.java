/*
 * Page of Program rows, plus the category name and id that the server returned for it.
 */
package com.aliyun.alink.page.soundbox.douglas.program.modules;

import java.util.List;

import unnamed.PageData;

public class ProgramList extends PageData {
    public List<Program> datas;
    public String category;
    public int categoryId;

    @Override
    public List<Program> getData() {
        return datas;
    }

    @Override
    public int getDataSize() {
        // A null list is reported as 0 rows.
        return datas == null ? 0 : datas.size();
    }

    public String getCategory() {
        // ProgramFragment uses this, when it is non-empty, to retitle the page.
        return category;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
