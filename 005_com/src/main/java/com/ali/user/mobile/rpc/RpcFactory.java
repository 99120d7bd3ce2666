/*
 * Creates dynamic proxies for RPC interfaces and holds the state they share: the config, one
 * RpcInvoker used by every proxy it makes, and the interceptors registered per annotation type,
 * which the invoker looks up during each call.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.config.RpcConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class RpcFactory {

    private RpcConfig mRpcConfig;

    private Map<Class<? extends Annotation>, RpcInterceptor> mInterceptors;
    private RpcInvoker mRpcInvoker;

    public RpcFactory(RpcConfig rpcConfig){
        mRpcConfig = rpcConfig;
        mRpcInvoker = new RpcInvoker(this);
        mInterceptors = new HashMap<Class<? extends Annotation>, RpcInterceptor>();
    }

    /**
     * Each call builds a new proxy implementing only rpcClass, with a handler obtained from the
     * config; the cast to T is unchecked.
     */
    public <T> T getRpcProxy(final Class<T> rpcClass){
        return (T) Proxy.newProxyInstance(rpcClass.getClassLoader(),
                (new Class<?>[] { rpcClass }),
                mRpcConfig.getInvocationHandler(rpcClass, mRpcConfig, mRpcInvoker));
    }

    public RpcConfig getConfig ()
    {
        return mRpcConfig;
    }

    public void addRpcInterceptor(Class<? extends Annotation> interceptedClass, RpcInterceptor interceptor){
        // One interceptor per annotation type: registering again for the same annotation replaces
        // the earlier one.
        mInterceptors.put(interceptedClass, interceptor);
    }

    public RpcInterceptor findRpcInterceptor(Class<? extends Annotation> interceptedClass){
        return mInterceptors.get(interceptedClass);
    }
}
