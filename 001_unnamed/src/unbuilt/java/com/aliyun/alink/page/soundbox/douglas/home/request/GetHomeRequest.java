/*
 * Builds a "getHome" sub-request whose result is parsed as HomeInfo, optionally narrowed by model.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.HomeInfo;

public class GetHomeRequest extends DRequest {
    public GetHomeRequest() {
        setSubMethod("getHome");
        setContext(HomeInfo.class);
    }

    /**
     * Chainable; repeated calls overwrite the earlier "model" value.
     */
    public GetHomeRequest setModel(String model) {
        paramMap.put("model", model);
        return this;
    }

}
