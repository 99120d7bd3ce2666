// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.transport.http;

import com.ali.user.mobile.rpc.config.RpcConfig;
import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.transport.RpcCaller;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;

import mtopsdk.mtop.intf.LocalCloud;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.SignInServer;

/**
 * Posts an RPC body to the gateway; the gateway is the cloud stand-in, which answers the
 * operation type (the sign-in service's own, or from its state for the signed-in user): {"resultStatus": 1000, "result"}.
 */
public class HttpCaller implements RpcCaller {
    private final RpcConfig config;
    private final Method method;
    private final Object data;

    public HttpCaller(RpcConfig config, Method method, Object data) {
        this.config = config;
        this.method = method;
        this.data = data;
    }

    @Override
    public Object call() {
        try {
            JSONObject body = JSON.parseObject(String.valueOf(data));
            Object request = body.get("requestData");
            Object first = request instanceof java.util.List && !((java.util.List<?>) request).isEmpty()
                    ? ((java.util.List<?>) request).get(0) : request;
            org.json.JSONObject params = new org.json.JSONObject(first == null ? "{}" : JSON.toJSONString(first));
            Object result = SignInServer.get().answer(body.getString("operationType"), params, null);
            if (result == null) {
                result = LocalCloud.get().call(body.getString("operationType"), params, Mtop.instance(null).getUserId());
            }
            return new org.json.JSONObject().put("resultStatus", 1000).put("result", String.valueOf(result)).toString();
        } catch (Exception e) {
            throw new RpcException(Integer.valueOf(0), String.valueOf(e.getMessage()));
        }
    }
}
