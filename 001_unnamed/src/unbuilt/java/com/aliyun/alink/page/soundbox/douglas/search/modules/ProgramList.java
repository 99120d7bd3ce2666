/*
 * Holds a list of Program items with a separate count; getData may return null, but the reported
 * size is null-tolerant.
 */
package com.aliyun.alink.page.soundbox.douglas.search.modules;

import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;

import java.util.List;

import unnamed.DataList;

public class ProgramList extends DataList {
    public List<Program> datas;
    public int count;

    @Override
    public List<Program> getData() {
        return datas;
    }

    @Override
    public int getDataSize() {
        // A null list counts as zero items, so callers get a size without a null check.
        return datas == null ? 0 : datas.size();
    }

    public int getCount() {
        return count;
    }
}
