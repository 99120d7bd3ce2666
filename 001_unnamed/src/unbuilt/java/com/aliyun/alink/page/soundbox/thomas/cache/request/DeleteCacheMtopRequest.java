/*
 * Builds a DeleteCacheFile set-status request for one cached item and stores it as a JSON string.
 * setItemId assembles the whole body in one step: the device uuid is read from SoundBoxState at
 * call time, and the timestamp and id are placed in NonNumberMaps so they serialize as JSON
 * strings. It returns this so the request can be built in a single expression.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.request;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

import unnamed.SoundBoxState;

public class DeleteCacheMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    public static final String TAG = "MtopRequest-" + "DeleteCache";

    public DeleteCacheMtopRequest setItemId(long itemId) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        // The outer map is a plain HashMap, so uuid is stored as it is, without conversion.
        paramsMap.put("uuid", SoundBoxState.deviceUuid);
        Map<String, Object> attrMap = new NonNumberMap();
        // Seconds, not milliseconds; for example 12345678 ms becomes 12345 and is stored as the
        // string "12345".
        attrMap.put("when", System.currentTimeMillis() / 1000);
        Map<String, Object> valueMap = new NonNumberMap();
        valueMap.put("id", itemId);
        attrMap.put("value", valueMap);
        paramsMap.put("DeleteCacheFile", attrMap);

        List<String> attrSet = new ArrayList<String>();
        attrSet.add("DeleteCacheFile");
        paramsMap.put("attrSet", attrSet);
        setSetParams(JSON.toJSONString(paramsMap));

        return this;
    }

    // Stores numbers and booleans as their string form
    class NonNumberMap extends HashMap<String, Object> {
        private NonNumberMap() {
        }

        @Override
        public Object put(String key, Object value) {
            // Only Integer, Long, Float, Double and Boolean are converted through String.valueOf;
            // every other type, including nested maps, is stored unchanged. For example, id 42L is
            // stored as "42".
            return !(value instanceof Integer) && !(value instanceof Long) && !(value instanceof Float)
                    && !(value instanceof Double) && !(value instanceof Boolean)
                    ? super.put(key, value) : super.put(key, String.valueOf(value));
        }
    }
}
