/*
 * Mutable record for one house in a selectable list; HistoryHouseViewHolder reads locationName for
 * the title and selected for the highlighted look.
 */
package com.aliyun.alink.page.upgradeguide.viewdata;

public class HouseViewData {

    public String locationId;
    public String locationName;
    public String groupId;
    public String ownerId;
    public boolean selected;

    public String select;

    public HouseViewData() {}

    public HouseViewData(String locationName, String groupId) {
        this.locationName = locationName;
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        // Debug text of all six fields; a null string prints as 'null' inside its quotes.
        return "{" +
                "selected=" + selected +
                ", locationName='" + locationName + '\'' +
                ", select='" + select + '\'' +
                ", locationId='" + locationId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", ownerId='" + ownerId + '\'' +
                '}';
    }
}
