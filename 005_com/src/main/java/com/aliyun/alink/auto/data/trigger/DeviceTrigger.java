/*
 * Models an automation trigger fired by a device property, keeping the monitored properties in
 * data and the device's property catalogue in devProp, which is left out of JSON.
 * parsePropertyMonitor copies each stored monitor onto the matching props of devProp so the
 * selection UI reflects the saved rule. updatePropertyMonitor writes a prop's selection back into
 * data. Title, description and the geo check all go through getSelectedProps, which looks only at
 * the first monitor, and getType returns 1 where the timer trigger returns 0.
 */
package com.aliyun.alink.auto.data.trigger;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.auto.data.trigger.pojo.DeviceData;
import com.aliyun.alink.scene.data.device.Props;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;
import com.aliyun.alink.scene.data.scenedetail.PropertyMonitor;

import java.util.List;

public class DeviceTrigger extends BaseTrigger {
    public String state;
    public String deviceUuid;
    public String sceneId;
    public String creator;
    @JSONField(serialize = false)
    public SceneSupportDevice devProp;
    public DeviceData data;
    public boolean valid;


    /**
     * New triggers start valid, with an empty device data holder and the same "unify_status" tag
     * that ConditionData uses for device conditions.
     */
    public DeviceTrigger() {
        data = new DeviceData();
        valid = true;
        this.triggerType = "unify_status";
    }

    @JSONField(serialize = false)
    public boolean isValid() {
        return valid;
    }

    @JSONField(serialize = false)
    public String getDeviceName() {
        // Without devProp, both getters return fixed failure text instead of null, so
        // getDeviceTriggerDescription always yields two parts joined by a comma.
        if (devProp != null) {
            return devProp.getDeviceName();
        }
        return "设备名称获取失败";
    }

    @JSONField(serialize = false)
    public String getDeviceSelectedPropsDesc() {
        if (devProp != null) {
            return devProp.getSelectedPropDescription();
        }
        return "设备属性获取失败";
    }

    @JSONField(serialize = false)
    public String getDeviceTriggerDescription() {
        return getDeviceName() + "," + getDeviceSelectedPropsDesc();

    }

    /**
     * device trigger with data .
     * if device trigger has data , then extract the data
     */
    public void parsePropertyMonitor() {
        // Monitors are applied in list order, so when two monitors name the same property the
        // later one's value and rule win.
        if (data != null) {
            List<PropertyMonitor> propertyMonitors = data.getPropertyMonitor();
            for (PropertyMonitor p : propertyMonitors) {
                updatePropsByPropertyMonitor(p);
            }
        }
    }


    @Override
    @JSONField(serialize = false)
    public String getTriggerName() {
        Props props = getSelectedProps();
        boolean isGeoProp = props != null && props.isGeoProp();
        // The device name is used as the title only when devProp is present and the first
        // monitor's prop is a geo prop; every other case uses the fixed device-condition label.
        if (devProp != null && isGeoProp) {
            return getDeviceName();
        } else {
            return "设备条件";
        }
    }

    @Override
    @JSONField(serialize = false)
    public String getTriggerDesc() {
        String triggerDesc = "";
        Props props = getSelectedProps();
        boolean isGeoProp = props != null && props.isGeoProp();
        StringBuilder stringBuilder = new StringBuilder();
        if (devProp != null) {
            // Example: room "Living room", nickname "Lamp" and a non-step, non-geo prop "Power"
            // with selected entry "On" give "Living room | Lamp Power On"; nickName takes
            // precedence over name. Geo props always show the first propertyValues entry, whatever
            // the selected index.
            if (!TextUtils.isEmpty(devProp.roomName)) {
                stringBuilder.append(devProp.roomName+" | ");
            }
            if (!TextUtils.isEmpty(devProp.nickName)) {
                stringBuilder.append(devProp.nickName);
            } else if (!TextUtils.isEmpty(devProp.name)) {
                stringBuilder.append(devProp.name);
            }

            // Only the first monitor is described. Nothing is added when the list is empty or when
            // devProp has no prop for that attribute.
            Props selectedProp = props;

            if (selectedProp == null) {
                // no monitored prop to describe
            } else if (selectedProp.isStepProp()) {
                String selectPropertyDesc = selectedProp.getSelectPropertyDescription();
                stringBuilder.append(" " + selectedProp.attrName + " " + selectPropertyDesc);
            } else if (isGeoProp) {
                stringBuilder.append(" " + selectedProp.attrName + " " + selectedProp.propertyValues.get(0).name);
            } else {
                stringBuilder.append(" " + selectedProp.attrName + " " + selectedProp.propertyValues.get(selectedProp.selectPropertyValueIndex).name);
            }

            triggerDesc = stringBuilder.toString();
        }
        return triggerDesc;
    }

    @Override
    @JSONField(serialize = false)
    public int getType() {
        return 1;
    }

    /**
     * when device param for device monitor exists，use the param update props info
     *
     * @param propertyMonitor the monitored property whose value and rule are applied to the matching props
     */
    public void updatePropsByPropertyMonitor(PropertyMonitor propertyMonitor) {
        // Does nothing without devProp or when it has no props; otherwise every prop whose attr
        // equals the monitor's property gets the value selection and the rule, with ">=" mapped to
        // symbolType 1, "<=" to 2 and anything else to 0.
        if (devProp != null && devProp.haveProps()) {
            List<Props> props = devProp.props;
            for (Props pp : props) {
                if (TextUtils.equals(pp.attr, propertyMonitor.property)) {
                    if (pp.isStepProp()) {
                        pp.setStepSelectedIndexByValue(propertyMonitor.value);
                    } else {
                        pp.updateSelectIndexByValue(propertyMonitor.value);
                    }
                    pp.ruleType = propertyMonitor.ruleType;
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
    }

    @JSONField(serialize = false)
    public boolean isGeoTrigger() {
        boolean isGeoTrigger = false;
        if (devProp != null && data != null) {
            // Uses getSelectedProps, so an empty monitor list or a missing prop gives false.
            Props selectedProps = getSelectedProps();
            isGeoTrigger = selectedProps != null && selectedProps.isGeoProp();
        }

        return isGeoTrigger;
    }

    @JSONField(serialize = false)
    public Props getSelectedProps() {
        Props props = null;
        // Needs data, a non-empty monitor list and devProp, and returns null when any of these is
        // missing; the lookup uses only the first monitor's property.
        if (data != null && data.getPropertyMonitor() != null && !data.getPropertyMonitor().isEmpty() && devProp != null) {
            props = devProp.getPropsByPropAttr(data.getPropertyMonitor().get(0).property);
        }
        return props;
    }

    /**
     * data must be non-null and every existing monitor needs a non-null property, because equals
     * is called on it; the first match is updated, otherwise a new monitor is appended.
     */
    public void updatePropertyMonitor(Props props) {
        PropertyMonitor tmpPropertyMonitor = null;
        for (PropertyMonitor curItem : data.getPropertyMonitor()) {
            if (curItem.property.equals(props.attr)) {
                tmpPropertyMonitor = curItem;
                break;
            }
        }

        if (tmpPropertyMonitor == null) {
            tmpPropertyMonitor = new PropertyMonitor();
            data.getPropertyMonitor().add(tmpPropertyMonitor);
        }
        tmpPropertyMonitor.property = props.attr;
        if (props.isStepProp()) {
            tmpPropertyMonitor.value = props.getSelectedStepPropValue();
        } else {
            // Geo props store the selected entry's id as text, other list props store the entry's
            // value, and step props store the selected step value. symbolType 1 and 2 map back to
            // ">=" and "<=", anything else to "==".
            if (props.isGeoProp()) {
                tmpPropertyMonitor.value = props.propertyValues.get(props.selectPropertyValueIndex).id + "";
            } else {
                tmpPropertyMonitor.value = props.propertyValues.get(props.selectPropertyValueIndex).value;
            }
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
