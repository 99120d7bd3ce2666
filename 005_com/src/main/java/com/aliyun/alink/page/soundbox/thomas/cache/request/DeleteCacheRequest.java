/*
 * Builds a setDeviceStatus request that removes one cached song. setItemId puts a DeleteCacheFile
 * entry into the inherited parameter map, holding the song id and a timestamp, along with an
 * attrSet that names that entry.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.request;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.util.NonNumberMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeleteCacheRequest extends TRequest {
    public DeleteCacheRequest() {
        super();
        setMethod("setDeviceStatus");
    }

    /**
     * 设置需要删除的歌曲id
     */
    public DeleteCacheRequest setItemId(long id) {
        Map<String, Object> deleteCacheFile = new NonNumberMap();
        // Seconds since the epoch, found by integer division of milliseconds.
        deleteCacheFile.put("when", System.currentTimeMillis() / 1000);
        Map<String, Object> value = new NonNumberMap();
        value.put("id", id);
        deleteCacheFile.put("value", value);
        paramMap.put("DeleteCacheFile", deleteCacheFile);

        // An anonymous ArrayList subclass fills itself with the single attribute name in its
        // initializer block.
        List<String> attrSet = new ArrayList<String>() {
            {
                add("DeleteCacheFile");
            }
        };
        paramMap.put("attrSet", attrSet);

        // Returns this so the call can be chained after the constructor.
        return this;
    }
}
