/*
 * Turns a parsed trigger condition into a display row with a title, a description, a type code and
 * a validity flag. The constructors store the position and optional props before calling init.
 * init branches on the concrete type that ConditionData.parse returns: time gives type 1, device
 * gives type 2 and service gives type 0.
 */
package com.aliyun.alink.auto.data.action;

import android.text.TextUtils;

import com.aliyun.alink.auto.data.condition.ConditionData;
import com.aliyun.alink.auto.data.condition.DeviceCondition;
import com.aliyun.alink.auto.data.condition.ServiceCondition;
import com.aliyun.alink.auto.data.condition.TimeCondition;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.data.device.Props;

public class AutoConditionData implements IInfoData {

    public String name;
    public String desc;
    public int type;
    public boolean valid = true;
    public int position;
    public Props props;

    public AutoConditionData() {

    }

    public AutoConditionData(ConditionData data, int position) {
        this.position = position;
        init(data);
    }

    /**
     * props must be assigned before init runs, because init appends the selected property to
     * device descriptions.
     */
    public AutoConditionData(ConditionData data, int position, Props props) {
        this.position = position;
        this.props = props;
        init(data);
    }

    /**
     * data must be non-null. If parse returns any other type, nothing is set: name and desc stay
     * null, type stays 0 and valid stays true.
     */
    private void init(ConditionData data) {
        ConditionData.FormatCondition item = data.parse();
        if (item instanceof TimeCondition) {
            TimeCondition conTime = (TimeCondition) item;
            name = "时间触发";
            desc = conTime.getDesc();
            type = 1;
        } else if (item instanceof DeviceCondition) {
            DeviceCondition conDevice = (DeviceCondition) item;
            name = "设备条件";
            valid = data.valid;
            if (conDevice.devProp != null && !TextUtils.isEmpty(conDevice.devProp.roomName)) {
                // A room "Kitchen" and a device "Lamp" give "Kitchen | Lamp".
                desc = conDevice.devProp.roomName + " | " + conDevice.devProp.getDeviceName();
            } else if (conDevice.devProp != null) {
                desc = conDevice.devProp.getDeviceName();
            }
            if (conDevice.devProp != null && conDevice.devProp.getSelectedProps() != null
                    && props != null) {
                // Continuing that example with attribute "Power" and description "On" gives
                // "Kitchen | Lamp Power : On".
                desc += " " + props.attrName + " : " + props.getSelectPropertyDescription();
            }
            type = 2;
        } else if (item instanceof ServiceCondition) {
            name = data.displayName;
            // An empty description leaves desc null.
            if (!TextUtils.isEmpty(data.description)) {
                desc = data.description;
            }
            type = 0;
        }
    }

    /**
     * True only when name and desc are both empty and props is unset.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(name) && TextUtils.isEmpty(desc) && null == props;
    }
}
