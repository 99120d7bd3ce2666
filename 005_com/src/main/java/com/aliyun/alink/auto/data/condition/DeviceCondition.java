/*
 * Describes a device-status condition as a list of property monitors, each naming a property, a
 * value and a comparison rule. parsePropertyMonitor pushes the monitors onto the attached device's
 * props so their selections and comparison symbols match, then builds the readable desc.
 * updatePropertyMonitor goes the other way, writing a prop's current selection back into the
 * monitor list. devProp and desc are kept out of JSON, so only the monitor list is stored.
 */
package com.aliyun.alink.auto.data.condition;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.data.scenedetail.PropertyMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * the format of device condition in the recommend scene .
 */
public class DeviceCondition implements ConditionData.FormatCondition {
    @JSONField(serialize = false)
    public String desc = "";
    public List<PropertyMonitor> propertyMonitor = new ArrayList<>();
    @JSONField(serialize = false)
    public SceneSupportDevice devProp;

    @Override
    public String getDesc() {
        return desc;
    }

    /**
     * device condition with data .
     * if device condition has data , then extract the data
     */
    public void parsePropertyMonitor() {
            try {
                if (devProp != null && devProp.haveProps()) {
                    List<Props> props = devProp.props;
                    // Ends as the index of the last prop, in props order, that matched any
                    // monitor; -1 means nothing matched and the generic fallback text is used.
                    int selectedPropsIndex = -1;
                    for (Props pp : props) {
                        for (PropertyMonitor propertyMonitor1 : propertyMonitor) {
                            if (TextUtils.equals(pp.attr, propertyMonitor1.property)) {
                                selectedPropsIndex = props.indexOf(pp);
                                if (pp.isStepProp()) {
                                    pp.setStepSelectedIndexByValue(propertyMonitor1.value);
                                } else {
                                    pp.updateSelectIndexByValue(propertyMonitor1.value);
                                }
                                pp.ruleType = propertyMonitor1.ruleType;
                                // Rule text maps to symbolType: ">=" to 1, "<=" to 2, and anything
                                // else, including "==" or null, to 0; updatePropertyMonitor
                                // applies the reverse mapping.
                                if (">=".equals(pp.ruleType)) {
                                    pp.symbolType = 1;
                                } else if ("<=".equals(pp.ruleType)) {
                                    pp.symbolType = 2;
                                } else {
                                    pp.symbolType = 0;
                                }
                            }
                        }
                    }
                    // Example: if the device text is "Bedroom AC", the matched prop's attrName is
                    // "Temperature" and its selected description is "26", desc becomes "Bedroom AC
                    // Temperature : 26".
                    String deviceNameAndRoom = devProp.getSelectedPropDescription();
                    StringBuilder sb = new StringBuilder("");
                    if (!props.isEmpty()) {
                        if (selectedPropsIndex != -1) {
                            sb.append(deviceNameAndRoom);
                            sb.append(" ");
                            sb.append(props.get(selectedPropsIndex).attrName);
                            sb.append(" : ");
                            sb.append(props.get(selectedPropsIndex).getSelectPropertyDescription());
                            desc = sb.toString();
                        } else {
                            desc = "设备 - 动作";
                        }
                    }else {
                        desc = "设备 - 动作";
                    }
                } else {
                    desc = "设备 - 动作";
                }
            } catch (Exception e) {
                // Any exception while matching or formatting leaves the fallback text instead of a
                // partial description.
                e.printStackTrace();
                desc = "设备 - 动作";
            }

    }

    /**
     * Updates the first monitor whose property equals props.attr, or appends a new one, so
     * existing monitors need a non-null property. The value is the selected step value for step
     * props, otherwise the value of the selected propertyValues entry, so selectPropertyValueIndex
     * must be a valid index. symbolType 1 and 2 become ">=" and "<=", and 0 or any other number
     * becomes "==".
     */
    public void updatePropertyMonitor(Props props) {
        PropertyMonitor tmpPropertyMonitor = null;
        for (PropertyMonitor curItem : propertyMonitor) {
            if (curItem.property.equals(props.attr)) {
                tmpPropertyMonitor = curItem;
                break;
            }
        }

        if (tmpPropertyMonitor == null) {
            tmpPropertyMonitor = new PropertyMonitor();
            propertyMonitor.add(tmpPropertyMonitor);
        }
        tmpPropertyMonitor.property = props.attr;
        if (props.isStepProp()) {
            tmpPropertyMonitor.value = props.getSelectedStepPropValue();
        } else {
            tmpPropertyMonitor.value = props.propertyValues.get(props.selectPropertyValueIndex).value;
        }
        if (props.symbolType == 0) {
            tmpPropertyMonitor.ruleType = "==";
        } else if (props.symbolType == 1) {
            tmpPropertyMonitor.ruleType = ">=";
        } else if (props.symbolType == 2) {
            tmpPropertyMonitor.ruleType = "<=";
        } else {
            tmpPropertyMonitor.ruleType = "==";
        }
    }
}
