/*
 * Page of ProgramDetail rows, as parsed from the response.
 */
package com.aliyun.alink.page.soundbox.douglas.program.modules;

import java.util.List;

import unnamed.DougItem;
import unnamed.PageData;

public class ProgramDetailList extends PageData {

    public List<ProgramDetail> datas;

    @Override
    public List<? extends DougItem> getData() {
        return datas;
    }

    @Override
    public int getDataSize() {
        // A null list counts as 0 rows, so an empty response does not fail.
        return datas == null ? 0 : datas.size();
    }
}
