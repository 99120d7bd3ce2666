/*
 * Supplies the security JSON wire format for RPC proxies, built by SecuritySerializer and
 * SecurityDeserializer. Calls go through the same RpcInvoker path and transports as the default
 * JSON handler.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.config.RpcConfig;
import com.ali.user.mobile.rpc.protocol.Deserializer;
import com.ali.user.mobile.rpc.protocol.Serializer;
import com.ali.user.mobile.rpc.protocol.securityjson.SecurityDeserializer;
import com.ali.user.mobile.rpc.protocol.securityjson.SecuritySerializer;

import java.lang.reflect.Type;

public class SecurityInvocationHandler extends RpcInvocationHandler {

    public SecurityInvocationHandler(Class<?> interfaceClass,
                             RpcConfig rpcConfig,
                             RpcInvoker rpcInvoker) {
        super(interfaceClass, rpcConfig, rpcInvoker);
    }

    @Override
    public Serializer getSerializer(int sequence, String operationType, Object protocolParams) {
        // The sequence number from RpcInvoker is not passed to this serializer, unlike the JSON
        // one.
        return new SecuritySerializer(operationType, protocolParams);
    }

    @Override
    public Deserializer getDeserializer(Type type, String responseData) {
        return new SecurityDeserializer(type, responseData);
    }
}
