/*
 * Builds an addItemToFav request. Its chainable setters put the item id and the channel id into
 * the inherited parameter map and return the same request.
 */
package com.aliyun.alink.page.soundbox.thomas.common.requests;

public class AddItemToFavRequest extends TRequest {
    public AddItemToFavRequest() {
        setSubMethod("addItemToFav");
    }

    public AddItemToFavRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }

    public AddItemToFavRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);
        return this;
    }
}
