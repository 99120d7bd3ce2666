/*
 * Carries a list of SubItem entries as a TModule, together with an int type and a tag code for the
 * block they belong to.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.uikit.model.SubItem;

import java.util.ArrayList;
import java.util.List;

public class ContentModel extends TModule {

    List<SubItem> mList;
    public int type;
    public String tagCode;

    public List<SubItem> getList() {
        return mList;
    }

    public void setList(List<SubItem> mList) {
        this.mList = mList;
    }


    public ContentModel() {
        // Starts with an empty mutable list, so getList can be added to before setList is ever
        // called.
        this.mList = new ArrayList<>();
    }

    public ContentModel(List<SubItem> mList) {
        this.mList = mList;
    }
}
