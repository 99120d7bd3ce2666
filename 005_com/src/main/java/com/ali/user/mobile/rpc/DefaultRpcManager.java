/*
 * Default manager whose factory is built from a DefaultRpcConfig, so its proxies use that config's
 * handler and transport.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.config.DefaultRpcConfig;

public final class DefaultRpcManager extends RpcManager {

    public DefaultRpcManager(){
        mRpcFactory = new RpcFactory(new DefaultRpcConfig());
    }

}
