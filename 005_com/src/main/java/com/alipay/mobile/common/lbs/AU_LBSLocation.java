/*
 * Extends an Android Location with address fields (province, city, district, city code and ad
 * code), held as plain strings next to the position data.
 */
package com.alipay.mobile.common.lbs;

import android.location.Location;

public class AU_LBSLocation extends Location {

    private String province;

    private String city;

    private String district;

    private String cityCode;

    private String adCode;

    /**
     * Builds on the platform Location copy constructor for the position data. The address fields
     * start null until their setters are called.
     */
    public AU_LBSLocation(Location location) {
        super(location);
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }
}
