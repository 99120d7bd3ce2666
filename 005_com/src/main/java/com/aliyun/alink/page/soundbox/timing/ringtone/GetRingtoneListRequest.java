/*
 * Builds the paged ringtone-list request: the constructor fixes the sub-method and ItemList as the
 * result type, and the setters add query parameters before the request is sent.
 */
package com.aliyun.alink.page.soundbox.timing.ringtone;

import com.aliyun.alink.page.soundbox.douglas.base.models.ItemList;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;

public class GetRingtoneListRequest extends PagedRequest {
    public GetRingtoneListRequest() {
        setSubMethod("getRingtongList");
        setContext(ItemList.class);
    }

    /**
     * Each setter writes into the inherited paramMap, so calling it again overwrites the same key.
     * Returning this lets calls be chained.
     */
    public GetRingtoneListRequest setType(String type) {
        this.paramMap.put("type", type);
        return this;
    }

    public GetRingtoneListRequest setFavouriteChannelId(long favouriteChannelId) {
        this.paramMap.put("favoriteChannelId", favouriteChannelId);
        return this;
    }

    public GetRingtoneListRequest setBroadcastChannelId(long broadcastChannelId) {
        this.paramMap.put("broadcastChannelId", broadcastChannelId);
        return this;
    }
}
