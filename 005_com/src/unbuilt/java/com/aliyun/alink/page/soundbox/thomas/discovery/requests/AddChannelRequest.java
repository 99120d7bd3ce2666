/*
 * Builds an addChannel request. setItemId and setChannelName each add one entry to the parameter
 * map and return this, so both can be chained after construction.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

public class AddChannelRequest extends TRequest{
    public AddChannelRequest() {
        setSubMethod("addChannel");
    }

    public AddChannelRequest setItemId(long itemId){
        paramMap.put("itemId", itemId);
        return this;
    }

    public AddChannelRequest setChannelName(String channelName){
        paramMap.put("channelName", channelName);
        return this;
    }
}
