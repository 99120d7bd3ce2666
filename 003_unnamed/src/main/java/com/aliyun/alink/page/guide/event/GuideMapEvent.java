package com.aliyun.alink.page.guide.event;

import com.alibaba.fastjson.JSONObject;

/**
 * The place chosen on the full-screen map, handed to the web page that opened it.
 */
public class GuideMapEvent extends GuideBaseEvent {
    private String address;
    private String province;
    private String city;
    private String latitude;
    private String longitude;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        json.put("address", address);
        json.put("province", province);
        json.put("city", city);
        json.put("lat", latitude);
        json.put("lon", longitude);
        return json.toJSONString();
    }
}
