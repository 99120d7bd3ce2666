/*
 * Builds a paged request for the user's own channel list, with Channel as the target module, and
 * adds no parameters of its own.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;

public class GetMyChannelListRequest extends TPagedRequest {
    public GetMyChannelListRequest() {
        setSubMethod("getMyChannelList");
        setTargetModule(Channel.class);
    }
}
