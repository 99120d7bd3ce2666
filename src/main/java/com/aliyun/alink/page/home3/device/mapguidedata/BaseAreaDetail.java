package com.aliyun.alink.page.home3.device.mapguidedata;

/**
 * An address chosen on the map guide (sent back as JSON): its region names, street address and
 * coordinates; the home set-up guide (003's {@code page.guide}, 005's {@code page.map}) keeps its homes' and
 * nearby places' addresses in it too, with the building, road and city code a place search gives.
 */
public class BaseAreaDetail implements java.io.Serializable {
    private String country;
    private String province;
    private String city;
    private String district;
    private String address;
    private String latitude;
    private String longitude;
    private String building;
    private String road;
    private String cityCode;
    private String formatString;

    public BaseAreaDetail() {
    }

    /** A copy of another address (a home keeps its own). */
    public BaseAreaDetail(BaseAreaDetail other) {
        if (other != null) {
            country = other.country;
            province = other.province;
            city = other.city;
            district = other.district;
            address = other.address;
            latitude = other.latitude;
            longitude = other.longitude;
            building = other.building;
            road = other.road;
            cityCode = other.cityCode;
            formatString = other.formatString;
        }
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getRoad() {
        return road;
    }

    public void setRoad(String road) {
        this.road = road;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /** The text a page shows for the place: its address, else its region names; kept until cleared. */
    public String getFormatString() {
        if (formatString == null) {
            if (address != null && address.length() > 0) {
                formatString = address;
            } else {
                formatString = (province == null ? "" : province) + (city == null || city.equals(province) ? "" : city)
                        + (district == null ? "" : district);
            }
        }
        return formatString;
    }

    public void clearFormatString() {
        formatString = null;
    }

    @Override
    public String toString() {
        return province + " " + city + " " + district + " " + address + " (" + latitude + "," + longitude + ")";
    }
}
