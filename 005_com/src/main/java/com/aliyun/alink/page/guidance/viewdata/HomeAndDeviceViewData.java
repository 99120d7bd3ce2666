/*
 * A guidance list item with a fixed view type and title, plus identifiers, a value and an editable
 * flag that defaults to true.
 */
package com.aliyun.alink.page.guidance.viewdata;

public class HomeAndDeviceViewData implements IViewData {
    public String uuid;
    public String groupId;
    public String title;
    public String value;
    public boolean editable = true;
    private ViewType mViewType = ViewType.Unknown;

    public HomeAndDeviceViewData(ViewType viewType, String title) {
        mViewType = viewType;
        this.title = title;
    }

    @Override
    public ViewType getViewType() {
        return mViewType;
    }
}
