/*
 * Builds a paged request for sub-method "getSubcribedProgramList", read into a MyProgramList and
 * optionally limited to one channel.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.program.modules.MyProgramList;

public class GetSubscribedProgramListRequest extends PagedRequest {

    public GetSubscribedProgramListRequest() {
        setSubMethod("getSubcribedProgramList");
        setContext(MyProgramList.class);

    }

    /**
     * Stores the id under "channelId" and returns this for chaining.
     */
    public GetSubscribedProgramListRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;

    }
}
