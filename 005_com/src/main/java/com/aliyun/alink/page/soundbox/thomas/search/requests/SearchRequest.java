/*
 * Sets up a paged request under the sub-method "thomasSearch" and stores the provider id, type and
 * keywords in the inherited paramMap; each setter returns this so the calls can be chained.
 */
package com.aliyun.alink.page.soundbox.thomas.search.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Provider;

public class SearchRequest extends TPagedRequest {

    public static final int TYPE_ID_SINGLES = 5;
    public static final int TYPE_ID_AUDIO = 3;
    public static final int TYPE_ID_ALBUM = 2;
    public static final int TYPE_ID_BROADCAST = 6;

    public SearchRequest() {
        setSubMethod("thomasSearch");
    }

    /**
     * The provider must be non-null, because getId() is called on it directly.
     */
    public SearchRequest setProvider(Provider provider) {
        paramMap.put("provider", provider.getId());
        return this;
    }

    public SearchRequest setType(int type)
    {
        // Any int is stored as given; nothing checks it against the TYPE_ID constants above.
        paramMap.put("type", type);
        return this;
    }

    public SearchRequest setKeyWords(String keywords)
    {
        paramMap.put("keyWords", keywords);
        return this;
    }
}
