/*
 * Paged request under the getMySubcribedList sub-method whose result is read into ItemList.
 * setChannel adds the id of the given channel as channelId.
 */
package com.aliyun.alink.page.soundbox.program.requests;

import com.aliyun.alink.page.soundbox.base.models.ItemList;
import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Channel;

public class GetAudioRequest extends PagedRequest {
    public GetAudioRequest() {
        setSubMethod("getMySubcribedList");
        setContext(ItemList.class);
    }

    public GetAudioRequest setChannel(Channel channel) {
        // A null channel throws NullPointerException here, before anything is stored.
        this.paramMap.put("channelId", channel.getId());
        return this;
    }
}
