/*
 * Builds a paged request that calls the getCasualListenList sub-method and registers
 * LovableItemList as its target module.
 */
package com.aliyun.alink.page.soundbox.casual.requests;

import com.aliyun.alink.page.soundbox.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.casual.modules.LovableItemList;

public class GetCasualListRequest extends PagedRequest {
    public GetCasualListRequest() {
        setSubMethod("getCasualListenList");
        setTargetModule(LovableItemList.class);
    }
}
