/*
 * Holds one firmware upgrade entry in public fields, with no validation; unset fields stay null.
 */
package com.aliyun.alink.page.home3.mine.bean;

public class FirmwareUpgradeBean {
    public String uuid;
    public String displayName;
    // 要升级的版本名称
    public String version;
    // 要升级的版本图标
    public String image;
    // 升级前的版本名称
    public String currentVersion;
}
