/*
 * Paged request for subscribed programs under the getSubcribedProgramList sub-method, read into
 * MyProgramList. setChannelId adds the channel under the key channelId and returns this for
 * chaining.
 */
package com.aliyun.alink.page.soundbox.program.requests;

import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.program.modules.MyProgramList;

public class GetSubscribedProgramListRequest extends PagedRequest {
    public GetSubscribedProgramListRequest() {
        setSubMethod("getSubcribedProgramList");
        setContext(MyProgramList.class);
    }

    public GetSubscribedProgramListRequest setChannelId(long channelId) {
        this.paramMap.put("channelId", channelId);
        return this;
    }
}
