/*
 * Builds a request for the getPlayItemDetail sub-method. Each setter stores one long parameter
 * under its own key in the inherited paramMap and returns this, so channel, item and collection
 * ids can be chained before sending.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

public class GetPlayItemDetailRequest extends TRequest {
    public GetPlayItemDetailRequest() {
        setSubMethod("getPlayItemDetail");
    }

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
