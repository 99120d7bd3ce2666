package com.aliyun.alink.page.map.geofence.bean;

/** A row of the geofence search list: the address it fills in, and a second line (empty hides it). */
public class BaseAddressBean {
    private final String address;
    private final String desc;

    public BaseAddressBean(String address, String desc) {
        this.address = address;
        this.desc = desc;
    }

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }
}
