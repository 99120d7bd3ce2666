/*
 * getConfig sub-request whose response is parsed into DConfig. setUUID adds the uuid to the
 * parameter map inherited from DRequest and returns the request.
 */
package com.aliyun.alink.page.soundbox.home.request;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.home.modules.DConfig;

public class GetConfigRequest extends DRequest {
    public GetConfigRequest() {
        super();
        setSubMethod("getConfig");
        setContext(DConfig.class);
    }

    public GetConfigRequest setUUID(String uuid) {
        paramMap.put("uuid", uuid);
        return this;
    }
}
