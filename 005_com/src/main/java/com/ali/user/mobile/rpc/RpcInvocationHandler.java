/*
 * Base proxy handler that routes every interface call into the shared RpcInvoker, passing itself
 * so the invoker can ask it for a serializer, a deserializer and an HTTP transport. Subclasses fix
 * only the wire format. This class builds both transports: one from the config as given, and one
 * whose URL targets the current environment's IP, which the invoker uses for its retry.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.app.config.LoginDNS;
import com.ali.user.mobile.net.transport.Transport;
import com.ali.user.mobile.rpc.config.RpcConfig;
import com.ali.user.mobile.rpc.protocol.Deserializer;
import com.ali.user.mobile.rpc.protocol.Serializer;
import com.ali.user.mobile.rpc.transport.http.HttpCaller;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class RpcInvocationHandler implements InvocationHandler {

    protected Class<?> mClass;
    protected RpcInvoker mRpcInvoker;
    protected RpcConfig mRpcConfig;

    public RpcInvocationHandler(Class<?> interfaceClass,
                                RpcConfig rpcConfig,
                                RpcInvoker rpcInvoker) {
        super();
        mClass = interfaceClass;
        mRpcInvoker = rpcInvoker;
        mRpcConfig = rpcConfig;
    }

    public abstract Serializer getSerializer(int sequence, String operationType, Object protocolParams);

    public abstract Deserializer getDeserializer(Type type, String responseData);

    public HttpCaller getTransport(Method method, Object data){
        return new HttpCaller(mRpcConfig, method, data);
    }
    public HttpCaller getDNSTransport(Method method, Object data){
        // same config, but the environment's domain in the URL is replaced by its IP
        RpcConfig dnsConfig = new RpcConfig() {
            @Override
            public String getUrl() {
                // String.replace swaps every literal occurrence of the domain, and the URL is
                // rebuilt each time it is read, so a changed environment is picked up; a URL
                // without the domain comes back unchanged.
                return mRpcConfig.getUrl().replace(LoginDNS.getCurrentEnvDomain(), LoginDNS.getCurrentEnvIp());
            }

            @Override
            public Transport getHttpTransport() {
                return mRpcConfig.getHttpTransport();
            }

            @Override
            public InvocationHandler getInvocationHandler(Class<?> rpcClass, RpcConfig rpcConfig, RpcInvoker rpcInvoker) {
                return mRpcConfig.getInvocationHandler(rpcClass, rpcConfig, rpcInvoker);
            }

        };
        return new HttpCaller(dnsConfig, method, data);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // The proxy returns whatever RpcInvoker leaves in its thread-local result, which is null
        // for void methods or when a call fails with a non-RpcException.
        return mRpcInvoker.invoke(this, proxy, mClass, method, args);
    }
}
