/*
 * DeviceNode subclass that adds no state and only forwards each constructor to the matching
 * DeviceNode one. What it contributes is its class, which DeviceNode.setChildNodeIsShow checks so
 * that a SwitchNode in first place among the children is always shown.
 */
package com.aliyun.alink.page.home3.scene.data;

public class SwitchNode extends  DeviceNode {
    public SwitchNode(int id, int level, String product_name, String logo, String deviceName) {
        super(id, level, product_name, logo, deviceName);
    }


    public SwitchNode(int id, int level, String productName, String uuid) {
        super(id,level,productName,uuid);
    }

    public SwitchNode(int id, int level, String productName, int iocn, String uuid) {
        super(id,level,productName,iocn,uuid);
    }

    public SwitchNode(int id, int level, String productName, String instructionName, String instructionValue, String uuid) {
        super(id,level,productName,instructionName,instructionValue,uuid);
    }

    public SwitchNode(String level, String value, String logo) {
        super(level,value,logo);
    }
}
