/*
 * Builds the "getConfig" sub-method call with DConfig.class as its context. setUUID and setModel
 * each add one key to the inherited paramMap and return this, so they chain in either order.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DConfig;
import com.pnf.dex2jar2;

public class GetConfigRequest extends DRequest {

    public GetConfigRequest() {
        setSubMethod("getConfig");
        setContext(DConfig.class);
    }

    public GetConfigRequest setUUID(String uuid) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("uuid", uuid);
        return this;
    }

    public GetConfigRequest setModel(String model) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("model", model);
        return this;
    }

}
