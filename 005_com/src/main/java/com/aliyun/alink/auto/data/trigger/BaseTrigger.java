/*
 * Holds trigger data whose public fields fastjson serializes, with display getters that subclasses
 * override.
 */
package com.aliyun.alink.auto.data.trigger;

import com.alibaba.fastjson.annotation.JSONField;
import com.aliyun.alink.scene.data.IInfoData;

public abstract class BaseTrigger implements IInfoData {

    public String state = "1";

    public boolean valid = true;

    public String triggerType;

    /**
     * Excluded from the JSON so these getters add no keys; the defaults here are empty or zero.
     */
    @JSONField(serialize = false)
    public String getTriggerName() {
        return "";
    }

    @JSONField(serialize = false)
    public String getTriggerDesc() {
        return "";
    }

    @JSONField(serialize = false)
    public int getType() {
        return 0;
    }
}
