/*
 * Plain data holder for a device binding-change message: method and id, plus nested params
 * carrying uuid and account.
 */
package com.aliyun.alink.business.device.data;

import com.aliyun.alink.sdk.common.IKeepPublicFields;

public class DeviceBindingChangeData implements IKeepPublicFields, Cloneable {
    public String method;
    public String id;

    public Params params;

    /**
     * Reached only through params, which stays null until assigned.
     */
    public static class Params implements IKeepPublicFields {
        public String uuid;
        public String account;
    }
}
