/*
 * Tree node for a device: the base Node holds id, level and name, and this class adds the device's
 * uuid, logo, an instruction name, value and id, and a free value string. Each constructor fills a
 * different subset of these and leaves the rest null or zero. The two child helpers walk the
 * inherited children list, and SwitchNode is special-cased so that a switch in first place stays
 * visible.
 */
package com.aliyun.alink.page.home3.scene.data;

public class DeviceNode extends Node {
    public DeviceNode(int id, int level, String product_name, String logo, String deviceName) {
        super(id, level, product_name);
        this.logo = logo;
        uuid = deviceName;
    }

    public DeviceNode(int id, int level, String product_name, String deviceName) {
        super(id, level, product_name);
        uuid = deviceName;
    }
    public DeviceNode(int id, int level, String productName, int iocn, String uuid) {
        super(id,level,productName);
        this.icon = iocn;
        this.uuid = uuid;
    }

    public String instructionName, instructionValue;
    public long instrctionid;

    public long getInstrctionid() {
        return instrctionid;
    }

    public void setInstrctionid(long instrctionid) {
        this.instrctionid = instrctionid;
    }

    public DeviceNode(int id, int level, String product_name, String instructionName, String instructionValue, String deviceName) {
        super(id,level,product_name);
        this.instructionName = instructionName;
        this.instructionValue = instructionValue;
        this.uuid = deviceName;
    }

    public String logo;

    public String uuid;

    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public DeviceNode(String level, String value, String logo) {
        super(level);
        this.value = value;
        this.logo = logo;
    }

    /**
     * Sets every child's visibility to isShow, then forces the first child back to shown when its
     * exact class is SwitchNode, so a subclass of SwitchNode would not match; a null or empty
     * children list does nothing.
     */
    public void setChildNodeIsShow(boolean isShow) {
        if (children == null || children.size() == 0) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setShow(isShow);
        }
        if(children.get(0).getClass()== SwitchNode.class){
            children.get(0).setShow(true);
        }
    }

    /**
     * Blanks instructionValue to the empty string on every child; each child must be a DeviceNode
     * or the cast throws ClassCastException.
     */
    public void cleatChildNodeInstrctionValue() {
        if (children == null || children.size() == 0) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
            DeviceNode deviceNode = (DeviceNode) children.get(i);
            deviceNode.instructionValue = "";
        }
    }
}
