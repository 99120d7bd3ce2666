/*
 * One home's group, owner and location fields, all stored as strings, including select.
 */
package com.aliyun.alink.auto.data;

public class HomeDataDetail {

    public String groupId;
    public String ownerId;
    public String locationName;
    public String locationid;
    public String select;
}
