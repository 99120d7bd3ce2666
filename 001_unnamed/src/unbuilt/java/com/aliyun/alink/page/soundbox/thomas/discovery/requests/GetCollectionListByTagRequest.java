/*
 * Builds a paged getCollectionListByTag request whose response is mapped to CollectionList. Each
 * setter adds one filter parameter to paramMap and returns this, so calls can chain.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionList;

public class GetCollectionListByTagRequest extends TPagedRequest {
    public GetCollectionListByTagRequest() {
        setSubMethod("getCollectionListByTag");
        setTargetModule(CollectionList.class);
    }

    public GetCollectionListByTagRequest setTagCode(String tagCode) {
        paramMap.put("tagCode", tagCode);
        return this;
    }

    public GetCollectionListByTagRequest setType(int type) {
        paramMap.put("type", type);
        return this;
    }

    public GetCollectionListByTagRequest setProviderId(long id) {
        // Stored under the key "provider", not "providerId".
        paramMap.put("provider", id);
        return this;
    }

}
