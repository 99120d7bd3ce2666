/*
 * Page of program search results with the total match count; unlike the sibling lists it also
 * overrides the size getter.
 */
package com.aliyun.alink.page.soundbox.douglas.search.modules;

import com.aliyun.alink.page.soundbox.douglas.program.modules.Program;

import java.util.List;

import unnamed.PageData;

public class ProgramList extends PageData {
    public List<Program> datas;

    public int count;

    @Override
    public List<Program> getData() {
        return datas;
    }

    @Override
    public int getDataSize() {
        return datas == null ? 0 : datas.size();
    }

    public int getCount() {
        return count;
    }
}
