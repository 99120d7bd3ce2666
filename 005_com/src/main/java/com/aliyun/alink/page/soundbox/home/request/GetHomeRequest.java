/*
 * getHome sub-request whose response is parsed into HomeInfo; it adds no parameters of its own.
 */
package com.aliyun.alink.page.soundbox.home.request;

import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.home.modules.HomeInfo;

public class GetHomeRequest extends DRequest {
    public GetHomeRequest() {
        super();
        setSubMethod("getHome");
        setContext(HomeInfo.class);
    }

}
