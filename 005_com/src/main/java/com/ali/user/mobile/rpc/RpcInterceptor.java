/*
 * Hooks run around an RPC call for each method annotation that has a registered interceptor. In
 * RpcInvoker, a false result from preHandle or postHandle stops the call with an RpcException of
 * code 9. The ThreadLocal arguments let hooks read or replace the return value and, in preHandle,
 * supply extra request parameters.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.exception.RpcException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Map;

public interface RpcInterceptor {
    boolean preHandle(Object proxy, ThreadLocal<Object> previousValue, Class<?> rpcClass, Method method, Object[] args, Annotation annotation, ThreadLocal<Map<String, Object>> localExtParam, RpcFactory rpcFactory);
    boolean postHandle(Object proxy,ThreadLocal<Object> returnValue, Class<?> rpcClass, Method method, Object[] args, Annotation annotation, RpcFactory rpcFactory);
    boolean exceptionHandle(Object proxy, ThreadLocal<Object> returnValue, Class<?> rpcClass, Method method, Object[] args, RpcException rpcException, Annotation annotation);
}
