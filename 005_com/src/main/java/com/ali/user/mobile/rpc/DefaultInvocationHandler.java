/*
 * Supplies the JSON wire format for RPC proxies. RpcInvoker asks this handler for a serializer to
 * build each request and a deserializer to turn the response string into the method's return type.
 * Transport and invocation come from RpcInvocationHandler.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.config.RpcConfig;
import com.ali.user.mobile.rpc.protocol.Deserializer;
import com.ali.user.mobile.rpc.protocol.Serializer;
import com.ali.user.mobile.rpc.protocol.json.JsonDeserializer;
import com.ali.user.mobile.rpc.protocol.json.JsonSerializer;

import java.lang.reflect.Type;

public final class DefaultInvocationHandler extends RpcInvocationHandler {

    public DefaultInvocationHandler(Class<?> interfaceClass,
                             RpcConfig rpcConfig,
                             RpcInvoker rpcInvoker) {
        super(interfaceClass, rpcConfig, rpcInvoker);
    }

    @Override
    public Serializer getSerializer(int sequence, String operationType, Object protocolParams) {
        // The per-call sequence number from RpcInvoker is passed into the JSON request.
        return new JsonSerializer(sequence, operationType, protocolParams);
    }

    @Override
    public Deserializer getDeserializer(Type returnType, String responseData) {
        return new JsonDeserializer(returnType, responseData);
    }
}
