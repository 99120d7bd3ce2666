// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.protocol.json;

import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.protocol.Deserializer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;

/** Reads {"resultStatus", "memo", "result"}: the result as the return type, or an RpcException. */
public class JsonDeserializer implements Deserializer {
    private final Type type;
    private final String data;

    public JsonDeserializer(Type type, String data) {
        this.type = type;
        this.data = data;
    }

    @Override
    public Object parser() {
        if (data == null || data.length() == 0) {
            throw new RpcException(Integer.valueOf(0), "no response");
        }
        JSONObject body = JSON.parseObject(data);
        int status = body.getIntValue("resultStatus");
        if (status != 1000) {
            throw new RpcException(Integer.valueOf(status), body.getString("memo"));
        }
        String result = body.getString("result");
        return result == null || type == void.class ? null : JSON.parseObject(result, type);
    }
}
