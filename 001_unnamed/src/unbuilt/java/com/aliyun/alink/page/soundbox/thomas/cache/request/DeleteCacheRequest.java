/*
 * Adds the DeleteCacheFile attribute and attrSet to the paramMap inherited from TRequest, with the
 * timestamp in seconds and the id held as strings through NonNumberMap. Unlike the Mtop variant,
 * it does not add a uuid here.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.request;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.util.NonNumberMap;

import java.util.ArrayList;
import java.util.Map;

public class DeleteCacheRequest extends TRequest {

    public DeleteCacheRequest() {
        super();
        setMethod("setDeviceStatus");
    }

    public DeleteCacheRequest setItemId(long itemId) {
        Map<String, Object> attrMap = new NonNumberMap();
        attrMap.put("when", System.currentTimeMillis() / 1000);
        Map<String, Object> valueMap = new NonNumberMap();
        valueMap.put("id", itemId);
        attrMap.put("value", valueMap);
        paramMap.put("DeleteCacheFile", attrMap);

        // Double-brace initialization creates an anonymous ArrayList subclass that holds the
        // single attribute name.
        ArrayList<String> attrSet = new ArrayList<String>() {{ add("DeleteCacheFile");}};
        paramMap.put("attrSet", attrSet);
        return this;
    }
}
