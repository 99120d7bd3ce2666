/*
 * A trigger kind that sets triggerType in its constructor and supplies a fixed name, type 3, and a
 * description taken from displayName.
 */
package com.aliyun.alink.auto.data.trigger;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class ServiceTrigger extends BaseTrigger {

    public String displayName;
    public String devCount;
    public String data;

    public ServiceTrigger() {
        this.triggerType = "unify_service";
    }

    @JSONField(serialize = false)
    @Override
    public String getTriggerName() {
        return "服务触发";
    }

    @JSONField(serialize = false)
    @Override
    public String getTriggerDesc() {
        // Yields an empty string rather than null when displayName is null or empty.
        return TextUtils.isEmpty(displayName) ? "" : displayName;
    }

    @JSONField(serialize = false)
    @Override
    public int getType() {
        return 3;
    }
}
