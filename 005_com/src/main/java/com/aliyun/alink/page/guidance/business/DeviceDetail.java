/*
 * Public-field data holder for one device's details, with the nested RelAccount type for accounts
 * linked to the same device. toString prints only some fields: auid, uuid, name, displayName,
 * managerFlag, subDevice, relAccounts and nickName. relAccounts goes through Arrays.toString,
 * which prints "null" for a null array.
 */
package com.aliyun.alink.page.guidance.business;

import java.util.Arrays;

public class DeviceDetail {
    public String uuid;
    public String sn;
    public String mac;
    public String category;
    public String auid;
    public String subDevice;
    public String version; //固件版本信息
    public String bindTime; // 设备绑定到当前用户的时间
    public String netType;
    public String model;
    public String originModel;
    public String name; //设备的源名称
    public String displayName;  //设备展示名称
    public String managerFlag;
    public String brand; //设备商编码
    public RelAccount[] relAccounts; //同设备下关联用户
    public String nickName;
    public String thumbnail; //设备的图标

    @Override
    public String toString() {
        return "DeviceDetail{" +
                "auid='" + auid + '\'' +
                ", uuid='" + uuid + '\'' +
                ", name='" + name + '\'' +
                ", displayName='" + displayName + '\'' +
                ", managerFlag='" + managerFlag + '\'' +
                ", subDevice='" + subDevice + '\'' +
                ", relAccounts=" + Arrays.toString(relAccounts) +
                ", nickName='" + nickName + '\'' +
                '}';
    }

    /**
     * One linked account; its toString prints all four of its fields.
     */
    public static final class RelAccount {
        public String uid;
        public String auid;
        public String name;
        public String managerFlag;

        @Override
        public String toString() {
            return "RelAccount{" +
                    "uid='" + uid + '\'' +
                    ", auid='" + auid + '\'' +
                    ", name='" + name + '\'' +
                    ", managerFlag='" + managerFlag + '\'' +
                    '}';
        }
    }

}
