/*
 * Configures a TRequest for the getPlayItemDetail sub-method. Each setter puts one long id into
 * the inherited paramMap and returns this, so channel, item and collection ids can be chained in
 * any order.
 */
package com.aliyun.alink.page.soundbox.thomas.play.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

public class GetPlayItemDetailRequest extends TRequest {

    public GetPlayItemDetailRequest() {
        super();

        setSubMethod("getPlayItemDetail");
    }

    /**
     * Returns this rather than void so several ids can be set in one expression.
     */
    public GetPlayItemDetailRequest setChannelId(long channelId) {
        paramMap.put("channelId", channelId);

        return this;
    }

    public GetPlayItemDetailRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);

        return this;
    }

    public GetPlayItemDetailRequest setCollectionId(long collectionId) {
        paramMap.put("collectionId", collectionId);

        return this;
    }
}
