/*
 * Plain data holder for one geofence: its name, address fields, center point, type and radius. It
 * is Java-serializable. GeofencePoint is a non-static inner class, so serializing a point also
 * serializes its enclosing bean.
 */
package com.aliyun.alink.page.map.geofence.bean;

import java.io.Serializable;

public class GeofenceBean implements Serializable {
    public String fenceName;
    public String address;
    public String fenceAddress;
    public String city;
    public String province;
    public String district;
    public class GeofencePoint implements Serializable {
        public double latitude;
        public double longitude;
    }
    public GeofencePoint point = new GeofencePoint();
    public int type;
    public int radius; // 半径
}
