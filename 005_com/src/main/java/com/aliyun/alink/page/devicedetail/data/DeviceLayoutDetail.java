/*
 * Mutable holder of a device's descriptive fields as public Strings, with a nested DeviceData
 * object for layout details; having no methods, it is read and written field by field.
 */
package com.aliyun.alink.page.devicedetail.data;

public class DeviceLayoutDetail {
    /**
     * Defaults to null, so check it before reading data.layout.
     */
    public DeviceData data;
    public String gmtModified;
    public String flag;

    public static class DeviceData {
        public String layoutVersion;
        public String bgImg;
        public String layout;
        public String nvExtData;
    }

    public String id;
    public String model;
    public String category;
    public String name;
    public String description;
    public String deviceType;
    public String gmtCreate;
    public String displayName;
    /**
     * Kept as a String like every field here, so any numeric or boolean use needs parsing.
     */
    public String is_deleted;
    public String brand;
    public String type;
    public String logo;
    public String thumbnail;
    public String modelId;
    public String bindCondition;
    public String snDevice;
    public String macDevice;
    public String sn;
    public String mac;
    public String cloudId;
    public String nickName;
    public String secret;
    public String cid;
    public String barcode;
    public String devChannel;
    public String publicModel;
    public String version;
    public String manufacturer;
    public String image;
    public String uuid;

}
