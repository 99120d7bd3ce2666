/*
 * Returns from getViewType whatever type the constructor stored, even null, because the Unknown
 * default is always overwritten.
 */
package com.aliyun.alink.page.guidance.housechoose.viewdata;

public class SimpleViewData implements ViewData{

    private ViewType mType = ViewType.Unknown;

    public SimpleViewData(ViewType type) {
        mType = type;

    }

    @Override
    public ViewType getViewType() {
        return mType;
    }


}
