/*
 * Holds one home entry for the house-choosing list, always typed as Home.
 */
package com.aliyun.alink.page.guidance.housechoose.viewdata;

public class HouseViewData extends SimpleViewData{
    public String locationName;
    //其实是为了存储这个对象属于哪个分组
    public String groupId;
    public String ownerId;
    public boolean selected;
    public String locationId;
    public String select;

    public HouseViewData() {
        super(ViewData.ViewType.Home);
    }

    public HouseViewData(String name,String groupId) {
        // Calls this() first so the Home type is set before the name and group are stored.
        this();
        this.groupId = groupId;
        this.locationName = name;
    }
}
