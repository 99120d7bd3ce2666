/*
 * Builds the "DeleteCacheFile" request parameters for one cached item. A single setItemId call
 * fills and serializes the whole payload, so the request is ready right after it. A nested map
 * subclass turns numeric and boolean values into strings before serialization, so the id and
 * timestamp are sent as text.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

import unnamed.DeviceState;

/**
 * 删除缓存Mtop请求
 *
 */

public class DeleteCacheMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    public static final String TAG = "MtopRequest-DeleteCache";

    /**
     * Builds the "DeleteCacheFile" payload for the device in DeviceState.uuid and returns this so
     * calls can be chained. The map is passed to setSetParams as JSON.
     */
    public DeleteCacheMtopRequest setItemId(long itemId) {

        Map<String, Object> valueMap = new HashMap<>();
        // The inner maps use NonNumberMap so that id and when become strings; valueMap only
        // receives a string, a map and a list, so it can stay a plain HashMap.
        Map<String, Object> nameMap = new NonNumberMap();
        Map<String, Object> setMap = new NonNumberMap();

        List<String> attrSet = new ArrayList<>();

        valueMap.put("uuid", DeviceState.uuid);

        // "when" is in whole seconds: integer division drops the remainder, so 5999 ms gives 5.
        setMap.put("when", System.currentTimeMillis() / 1000);
        // itemId is boxed to Long, so NonNumberMap stores it as a String; 42 becomes "42".
        nameMap.put("id", itemId);

        setMap.put("value", nameMap);
        valueMap.put("DeleteCacheFile", setMap);

        attrSet.add("DeleteCacheFile");
        valueMap.put("attrSet", attrSet);

        setSetParams(JSON.toJSONString(valueMap));

        return this;
    }

    /**
     * Stores numeric and boolean values as strings.
     */
    class NonNumberMap extends HashMap<String, Object> {
        private NonNumberMap() {}

        @Override
        public Object put(String key, Object value) {
            // Only these five wrapper types are converted; Short, Byte and any other Number pass
            // through unchanged.
            if (value instanceof Integer ||
                    value instanceof Long ||
                    value instanceof Float ||
                    value instanceof Double ||
                    value instanceof Boolean
                    ) {
                return super.put(key, String.valueOf(value));
            }

            return super.put(key, value);
        }
    }
}
