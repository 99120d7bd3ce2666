// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.base.service;

import com.ali.user.mobile.rpc.RpcManager;

import java.lang.reflect.ParameterizedType;

/** A service over one RPC interface (the type argument): the proxy the default RPC manager makes. */
public class BaseBizService<T> {
    protected T mRpcInterface;

    @SuppressWarnings("unchecked")
    public BaseBizService() {
        Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        mRpcInterface = RpcManager.getDefaultManager().getRpcProxy(type);
    }
}
