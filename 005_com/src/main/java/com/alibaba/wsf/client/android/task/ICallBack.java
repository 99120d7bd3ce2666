/*
 * Asynchronous callback that receives either a typed result or a failure, each tagged with the
 * request task id.
 */
package com.alibaba.wsf.client.android.task;

/**
 * 异步回调
 */
public interface ICallBack<R> {

    /**
     * Default that discards both outcomes and declares Object as its result type.
     */
    public ICallBack<Object> LAZY_CALL_BACK = new ICallBack<Object>() {

        @Override
        public Class<Object> getResultClass() {
            return Object.class;
        }

        @Override
        public void handleSuccess(Object reqTaskId, Object ret) {
        }

        @Override
        public void handleFailed(Object reqTaskId, Throwable e) {
        }

    };

    /**
     * 处理成功
     */
    void handleSuccess(Object reqTaskId, R ret);

    /**
     * 处理异常
     */
    void handleFailed(Object reqTaskId, Throwable e);

    /**
     * 获取返回值类型
     */
    Class<R> getResultClass();
}
