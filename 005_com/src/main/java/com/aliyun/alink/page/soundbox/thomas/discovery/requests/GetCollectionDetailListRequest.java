/*
 * Builds a paged getCollectionDetailList request whose constructor names CollectionDetailList as
 * the target module. setCollectionId stores the id under the collectionId key and returns this, so
 * it can be chained after construction.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TPagedRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetailList;

public class GetCollectionDetailListRequest extends TPagedRequest {
    public GetCollectionDetailListRequest() {
        setSubMethod("getCollectionDetailList");
        setTargetModule(CollectionDetailList.class);
    }

    public GetCollectionDetailListRequest setCollectionId(long id){
        paramMap.put("collectionId", id);
        return this;
    }
}
