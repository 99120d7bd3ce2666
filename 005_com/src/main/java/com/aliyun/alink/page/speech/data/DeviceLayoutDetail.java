/*
 * Public string fields describing one device, with its layout information grouped in a nested
 * type. It has no logic, so every value is whatever the code filling it sets.
 */
package com.aliyun.alink.page.speech.data;

public class DeviceLayoutDetail {

    /**
     * Layout-related fields of the device, reached through the data field below.
     */
    public static class DeviceData {
        public String layoutVersion;
        public String bgImg;
        public String layout;
        public String nvExtData;
    }

    /**
     * Stays null until assigned, so readers should check it before use.
     */
    public DeviceData data;
    public String id;
    public String name;
    public String modelId;
    public String displayName;
    public String description;
    public String flag;
    public String gmtCreate;
    public String gmtModified;
    public String logo;
    public String uuid;
    public String nickName;
    public String bindCondition;
    public String cid;
    public String publicModel;
    public String version;
    public String deviceType;
    public String manufacturer;
    public String barcode;
    public String secret;
    public String mac;
    public String sn;
    public String cloudId;
    public String brand;
    public String type;
    public String category;
    public String snDevice;
    public String macDevice;
    public String model;
    public String is_deleted;
    public String thumbnail;
    public String image;
}
