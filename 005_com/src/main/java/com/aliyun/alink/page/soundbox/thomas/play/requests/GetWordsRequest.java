/*
 * Configures a TRequest for the getLyrics sub-method. Its only parameter is the item id, set
 * through a chainable setter.
 */
package com.aliyun.alink.page.soundbox.thomas.play.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

public class GetWordsRequest extends TRequest {

    public GetWordsRequest() {
        super();

        setSubMethod("getLyrics");
    }

    public GetWordsRequest setItemId(long itemId) {
        paramMap.put("itemId", itemId);

        return this;
    }

}
