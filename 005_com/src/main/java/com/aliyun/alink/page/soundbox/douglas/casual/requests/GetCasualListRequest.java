/*
 * Builds a paged request whose constructor fixes its sub-method to "getCasualListenList" and its
 * target module to LovableItemList.
 */
package com.aliyun.alink.page.soundbox.douglas.casual.requests;

import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItemList;

public class GetCasualListRequest extends PagedRequest {
    public GetCasualListRequest() {
        setSubMethod("getCasualListenList");
        setTargetModule(LovableItemList.class);
    }
}
