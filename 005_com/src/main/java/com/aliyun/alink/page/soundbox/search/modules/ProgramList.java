/*
 * Holds one page of program search results and a count field; getData exposes the list to
 * PageData's paging.
 */
package com.aliyun.alink.page.soundbox.search.modules;

import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;

import java.util.List;

import unnamed.PageData;

public class ProgramList
        extends PageData {
    public int count;
    public List<Program> datas;

    @Override
    public List<Program> getData() {
        return this.datas;
    }

    @Override
    public int getDataSize() {
        // Among these result lists only this one overrides the size, and it reports 0 when datas
        // is null instead of failing on size().
        if (this.datas == null) {
            return 0;
        }
        return this.datas.size();
    }

    public int getCount() {
        return this.count;
    }
}
