/*
 * Builds the "getHome" sub-method call with HomeInfo.class as its context; setModel adds the
 * "model" key to the inherited paramMap and returns this.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.HomeInfo;
import com.pnf.dex2jar2;

public class GetHomeRequest extends DRequest {

    public GetHomeRequest() {
        setSubMethod("getHome");
        setContext(HomeInfo.class);
    }

    public GetHomeRequest setModel(String model) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("model", model);
        return this;
    }

}
