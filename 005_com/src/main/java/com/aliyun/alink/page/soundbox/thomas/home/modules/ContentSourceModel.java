/*
 * Keeps a list of Provider entries as a TModule, starting from an empty ArrayList when it is built
 * without arguments.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

import java.util.ArrayList;
import java.util.List;

public class ContentSourceModel extends TModule {

    private List<Provider> mContentSourceList;

    public ContentSourceModel(List<Provider> mContentSourceList) {
        // Keeps the caller's list reference as it is; a null argument is not replaced by an empty
        // list.
        this.mContentSourceList = mContentSourceList;
    }

    public ContentSourceModel() {
        this.mContentSourceList = new ArrayList<>();
    }

    public List<Provider> getContentSourceList() {
        return mContentSourceList;
    }

    public void setContentSourceList(List<Provider > mContentSourceList) {
        this.mContentSourceList = mContentSourceList;
    }
}
