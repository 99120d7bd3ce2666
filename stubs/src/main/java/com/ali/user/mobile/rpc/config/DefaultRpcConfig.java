// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.config;

import com.ali.user.mobile.app.config.LoginDNS;
import com.ali.user.mobile.net.transport.Transport;
import com.ali.user.mobile.rpc.DefaultInvocationHandler;
import com.ali.user.mobile.rpc.RpcInvoker;

import java.lang.reflect.InvocationHandler;

/** The RPC gateway of the current environment, JSON over the cloud stand-in. */
public class DefaultRpcConfig implements RpcConfig {
    @Override
    public String getUrl() {
        return "https://" + LoginDNS.getCurrentEnvDomain() + "/gateway.do";
    }

    @Override
    public Transport getHttpTransport() {
        return null;
    }

    @Override
    public InvocationHandler getInvocationHandler(Class<?> rpcClass, RpcConfig rpcConfig, RpcInvoker rpcInvoker) {
        return new DefaultInvocationHandler(rpcClass, rpcConfig, rpcInvoker);
    }
}
