/*
 * Builds a removeItemFromFav request. Its chainable setters put the item id and the channel id
 * into the inherited parameter map and return the same request.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

public class RemoveItemFromFavRequest extends TRequest {
    public RemoveItemFromFavRequest() {
        setSubMethod("removeItemFromFav");
    }

    public RemoveItemFromFavRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }

    public RemoveItemFromFavRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }
}
