/*
 * Builds a paged getMySubcribedList request with ItemList as its context class.
 */
package com.aliyun.alink.page.soundbox.douglas.program.requests;

import com.aliyun.alink.page.soundbox.douglas.base.models.ItemList;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;

public class GetAudioRequest extends PagedRequest {
    public GetAudioRequest() {
        this.setSubMethod("getMySubcribedList");
        this.setContext(ItemList.class);
    }

    public GetAudioRequest setChannel(Channel channel) {
        // Stores the channel's id under "channelId" and returns this for chaining; the channel
        // must be non-null.
        this.paramMap.put("channelId", channel.getId());
        return this;
    }
}
