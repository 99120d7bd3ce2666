/*
 * Holds one saved location as public fields, with latitude and longitude as strings; isDefault
 * selects which icon LocationAdapter shows for the row.
 */
package com.aliyun.alink.page.weather.chooselocation.data;

public class LocationData {

    public String id;
    public String name;
    public String province;
    public String city;
    public String area;
    public String district;
    public String address;
    public String latitude;
    public String longitude;
    public String ownerId;
    public String tags;
    public boolean isDefault;
}
