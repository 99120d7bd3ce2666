/*
 * A basic guidance list item whose view type and title come from the constructor, with a group id
 * that callers may set afterwards.
 */
package com.aliyun.alink.page.guidance.viewdata;

public class SimpleViewData implements IViewData {
    private ViewType mViewType = ViewType.Unknown;
    public String title;
    public String groupId;

    public SimpleViewData(ViewType viewType, String title) {
        mViewType = viewType;
        this.title = title;
    }

    @Override
    public ViewType getViewType() {
        return mViewType;
    }
}
