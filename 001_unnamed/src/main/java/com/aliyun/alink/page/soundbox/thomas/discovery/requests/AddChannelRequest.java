/*
 * Builds an addChannel request: the constructor fixes the sub-method, and each setter stores one
 * parameter in paramMap and returns the request so calls can chain.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

public class AddChannelRequest extends TRequest {
    public AddChannelRequest(){
        setSubMethod("addChannel");
    }
    public AddChannelRequest setItemId(long id){
        paramMap.put("itemId", id);
        return this;
    }

    public AddChannelRequest setChannelName(String name){
        paramMap.put("channelName", name);
        return this;
    }
}
