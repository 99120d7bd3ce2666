// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.protocol.json;

import com.ali.user.mobile.rpc.protocol.Serializer;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

/** {"operationType", "requestData": [the call's arguments], "id", and any ext params} as JSON text. */
public class JsonSerializer implements Serializer {
    private final int id;
    private final String operationType;
    private final Object params;
    private Map<String, Object> extParam;

    public JsonSerializer(int id, String operationType, Object params) {
        this.id = id;
        this.operationType = operationType;
        this.params = params;
    }

    @Override
    public Object packet() {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("operationType", operationType);
        body.put("id", id);
        body.put("requestData", params);
        if (extParam != null) {
            body.putAll(extParam);
        }
        return JSON.toJSONString(body);
    }

    @Override
    public void setExtParam(Map<String, Object> extParam) {
        this.extParam = extParam;
    }
}
