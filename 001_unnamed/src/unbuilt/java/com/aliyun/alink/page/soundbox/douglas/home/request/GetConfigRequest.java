/*
 * Builds a "getConfig" sub-request whose result is parsed as DConfig, with optional device uuid
 * and model parameters.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DConfig;

public class GetConfigRequest extends DRequest {
    public GetConfigRequest() {
        setSubMethod("getConfig");
        setContext(DConfig.class);
    }

    /**
     * Setters write into the shared paramMap and return this, so calls can be chained in any
     * order.
     */
    public GetConfigRequest setUUID(String uuid) {
        paramMap.put("uuid", uuid);
        return this;
    }

    public GetConfigRequest setModel(String model) {
        paramMap.put("model", model);
        return this;
    }

}
