/*
 * Request for the getLyrics sub-method, keyed by one itemId parameter that the chainable setter
 * puts into paramMap.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

public class GetWordsRequest extends TRequest {
    public GetWordsRequest() {
        setSubMethod("getLyrics");
    }

    public GetWordsRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);
        return this;
    }

}
