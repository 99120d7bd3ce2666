// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.config;

import com.ali.user.mobile.net.transport.Transport;
import com.ali.user.mobile.rpc.RpcInvoker;

import java.lang.reflect.InvocationHandler;

/** Where the RPC gateway is, how requests travel, and which handler each RPC interface gets. */
public interface RpcConfig {
    String getUrl();

    Transport getHttpTransport();

    InvocationHandler getInvocationHandler(Class<?> rpcClass, RpcConfig rpcConfig, RpcInvoker rpcInvoker);
}
