/*
 * Entry point that hands out RPC proxies and manages interceptors by delegating to an RpcFactory,
 * with one lazily created process-wide default.
 */
package com.ali.user.mobile.rpc;

import java.lang.annotation.Annotation;

public class RpcManager {

    private static Object mLock = new Object();
    /**
     * Double-checked locking: volatile makes the published instance visible to other threads, and
     * the lock lets only one DefaultRpcManager be created.
     */
    protected static volatile RpcManager mDefaultRpcManager;

    protected RpcFactory mRpcFactory;

    public RpcManager(RpcFactory rpcFactory) {
        this.mRpcFactory = rpcFactory;
    }

    /**
     * Leaves mRpcFactory unset for subclasses such as DefaultRpcManager, which assign it in their
     * own constructor.
     */
    public RpcManager() {

    }

    public <T> T getRpcProxy(final Class<T> rpcClass) {
        return mRpcFactory.getRpcProxy(rpcClass);
    }

    public static RpcManager getDefaultManager() {
        if (mDefaultRpcManager == null) {
            synchronized (mLock) {
                if (mDefaultRpcManager == null) {
                    mDefaultRpcManager = new DefaultRpcManager();
                }
            }
        }
        return mDefaultRpcManager;
    }

    public void addRpcInterceptor(Class<? extends Annotation> interceptedClass,
                                  RpcInterceptor interceptor) {
        mRpcFactory.addRpcInterceptor(interceptedClass, interceptor);
    }

    public RpcInterceptor findRpcInterceptor(Class<? extends Annotation> interceptedClass) {
        return mRpcFactory.findRpcInterceptor(interceptedClass);
    }
}
