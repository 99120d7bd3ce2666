/*
 * Holds a list of SubItem entries as a TModule; the no-arg constructor creates an empty ArrayList,
 * while the other constructor and the setter keep whatever list they are given.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.uikit.model.SubItem;

import java.util.ArrayList;
import java.util.List;

public class ContentMusicRadioModel extends TModule {

    private List<SubItem> mSubItemList;

    public ContentMusicRadioModel(List<SubItem> mSubItemList) {
        this.mSubItemList = mSubItemList;
    }

    public ContentMusicRadioModel() {
        this.mSubItemList = new ArrayList<>();
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this model directly.
     */
    public List<SubItem> getSubItemList() {
        return mSubItemList;
    }

    public void setSubItemList(List<SubItem> mSubItemList) {
        this.mSubItemList = mSubItemList;
    }
}
