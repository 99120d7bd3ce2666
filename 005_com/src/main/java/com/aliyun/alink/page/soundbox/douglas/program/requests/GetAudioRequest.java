/*
 * Builds a paged request for sub-method "getMySubcribedList", with the response read as an
 * ItemList, optionally narrowed to one channel.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.models.ItemList;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;
import com.pnf.dex2jar2;

public class GetAudioRequest extends PagedRequest {

    public GetAudioRequest() {
        setSubMethod("getMySubcribedList");
        setContext(ItemList.class);
    }
    
    /**
     * Stores the channel's id under "channelId" and returns this so calls can chain; a null
     * channel throws NullPointerException.
     */
    public GetAudioRequest setChannel(Channel channel){
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        paramMap.put("channelId", channel.getId());
        return this;
    }
}
