/*
 * Request for the getLyrics sub-method; setItemId puts the single itemId parameter and returns
 * this so calls can chain.
 */
package com.aliyun.alink.page.soundbox.douglas.play.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;

public class GetWordsRequest extends DRequest {

    public GetWordsRequest() {
        this.setSubMethod("getLyrics");
    }

    public GetWordsRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }
}
