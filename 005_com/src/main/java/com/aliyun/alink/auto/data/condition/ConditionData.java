/*
 * Carries one condition of a recommended scene as a type tag plus a JSON string, and parse turns
 * that string into a typed condition that can describe itself. The tag picks the class: time
 * limits become TimeCondition with triggers parsed at once, device status becomes DeviceCondition
 * sharing this devProp, and service conditions become ServiceCondition carrying this displayName.
 * devProp is left out of JSON output, so it must be set on this object before parse to reach the
 * device condition.
 */
package com.aliyun.alink.auto.data.condition;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.data.device.SceneSupportDevice;

/**
 * 推荐场景下的 条件数据
 */

public class ConditionData implements IInfoData {
    public String id;
    public String sceneId;
    public String type;
    public String description;
    public String source;
    public String conditions;
    public String displayName;
    @JSONField(serialize = false)
    public SceneSupportDevice devProp;
    public boolean valid;

    public ConditionData() {
        this.valid = true;
    }

    public interface FormatCondition {
        String getDesc();
    }

    public FormatCondition parse() {
        FormatCondition condition = null;
        // Any other type value, including null, falls through every branch and parse returns null.
        if ("time_limit".equals(type)) {
            //the condition is time
            TimeCondition timeCondition = JSON.parseObject(conditions, TimeCondition.class);
            timeCondition.parseCondition();
            condition = timeCondition;
        } else if ("unify_status".equals(type)) {
            //the condition is device
            DeviceCondition deviceCondition = JSON.parseObject(conditions, DeviceCondition.class);
            // Only the reference is handed over; the device condition's description stays empty
            // until parsePropertyMonitor is run on the result.
            deviceCondition.devProp = this.devProp;
            condition = deviceCondition;
        } else if ("service".equals(type)) {
            //the condition is service
            ServiceCondition serviceCondition = JSON.parseObject(conditions, ServiceCondition.class);
            serviceCondition.displayName = this.displayName;
            condition = serviceCondition;
        }
        return condition;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public boolean isEmpty() {
        // valid is not checked, so the object counts as empty whenever every string is blank and
        // devProp is null.
        return TextUtils.isEmpty(id)
                && TextUtils.isEmpty(sceneId)
                && TextUtils.isEmpty(type)
                && TextUtils.isEmpty(description)
                && TextUtils.isEmpty(source)
                && TextUtils.isEmpty(conditions)
                && TextUtils.isEmpty(displayName)
                && devProp == null;
    }

}
