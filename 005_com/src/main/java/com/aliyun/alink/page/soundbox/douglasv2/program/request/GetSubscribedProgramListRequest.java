/*
 * Paged request for the subscribed-program list. The constructor sets the sub-method name and
 * registers MyProgramList.class as the context, and setChannelId adds a chainable channelId
 * parameter.
 */
package com.aliyun.alink.page.soundbox.douglasv2.program.request;

import com.aliyun.alink.page.soundbox.douglasv2.program.modules.MyProgramList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;

/**
 * 获取已订阅的节目列表
 */
public class GetSubscribedProgramListRequest extends TPagedRequest {
    public GetSubscribedProgramListRequest() {
        setSubMethod("getSubcribedProgramList");
        setContext(MyProgramList.class);
    }

    public GetSubscribedProgramListRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }

}
