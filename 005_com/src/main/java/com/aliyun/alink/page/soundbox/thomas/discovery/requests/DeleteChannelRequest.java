/*
 * Builds a delChannel request. The constructor sets the sub-method, and setChannelId adds the id
 * to the parameter map and returns this for chaining.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

public class DeleteChannelRequest extends TRequest{
    public DeleteChannelRequest() {
        setSubMethod("delChannel");
    }

    public DeleteChannelRequest setChannelId(long id){
        paramMap.put("channelId", id);
        return this;
    }
}
