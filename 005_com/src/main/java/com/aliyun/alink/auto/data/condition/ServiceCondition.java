/*
 * A service condition whose description is its display name, or the fixed text 服务 when that name
 * is null or empty.
 */
package com.aliyun.alink.auto.data.condition;

import android.text.TextUtils;

public class ServiceCondition implements ConditionData.FormatCondition {
    public String service;
    public String displayName;

    @Override
    public String getDesc() {
        return !TextUtils.isEmpty(displayName) ? displayName : "服务";
    }
}
