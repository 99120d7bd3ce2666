package com.aliyun.alink.page.soundbox.douglas.broadcast.modules;

/**
 * The answer of the location service the broadcast list asks: the province the phone is in.
 */
public class GDLocation {
    private String province;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
