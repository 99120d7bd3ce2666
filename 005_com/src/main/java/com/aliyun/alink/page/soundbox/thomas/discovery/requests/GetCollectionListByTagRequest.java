/*
 * Builds a paged getCollectionListByTag request that targets CollectionList. Each of the three
 * setters puts one entry into the parameter map and returns this, so the tag code, type and
 * provider id can be chained in any order after construction.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionList;

public class GetCollectionListByTagRequest extends TPagedRequest {

    public GetCollectionListByTagRequest() {
        setSubMethod("getCollectionListByTag");
        setTargetModule(CollectionList.class);
    }

    /**
     * @param tagCode 标签
     */
    public GetCollectionListByTagRequest setTagCode(String tagCode) {
        paramMap.put("tagCode",tagCode);
        return this;
    }
    /**
     * @param type 类型
     */
    public GetCollectionListByTagRequest setType(int type) {
        paramMap.put("type", type);
        return this;
    }

    /**
     * @param providerId provider id
     */
    public GetCollectionListByTagRequest setProviderId(long providerId) {
        // The key sent is provider, not providerId, so the parameter name differs from the
        // method's argument name.
        paramMap.put("provider", providerId);
        return this;
    }
}
