/*
 * Wraps a list of TypeEntries, each a logo and an int type, inside a TModule; the no-arg
 * constructor starts with an empty ArrayList, so the getter returns a usable list until a caller
 * replaces it.
 */
package com.aliyun.alink.page.soundbox.thomas.home.modules;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;

import java.util.ArrayList;
import java.util.List;

public class ContentCategoryModel extends TModule {

    private List<TypeEntries> mContentCategoryLogoURLList;

    public ContentCategoryModel() {
        this.mContentCategoryLogoURLList = new ArrayList<>();
    }

    public ContentCategoryModel(List<TypeEntries> mContentCategoryLogoURLList) {
        // Stores the caller's reference itself, so the caller's later changes show through here,
        // and a null argument leaves the list null.
        this.mContentCategoryLogoURLList = mContentCategoryLogoURLList;
    }

    public List<TypeEntries> getContentCategoryLogoURLList() {
        return mContentCategoryLogoURLList;
    }

    public void setContentCategoryLogoURLList(List<TypeEntries> mContentCategoryLogoURLList) {
        this.mContentCategoryLogoURLList = mContentCategoryLogoURLList;
    }
}
