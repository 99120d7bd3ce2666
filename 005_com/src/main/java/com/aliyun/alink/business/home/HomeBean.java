/*
 * Plain holder of location, owner, group, selection and image strings, all public and set directly
 * with no checks.
 */
package com.aliyun.alink.business.home;

public class HomeBean {
    public String locationId;
    public String locationName;
    public String ownerId;
    public String groupId;
    public String select;
    public String locationImage;

}
