/*
 * Runs one RPC call on the caller's thread. It checks the thread and the OperationType annotation,
 * runs the pre-call interceptors, then serializes and sends the request and deserializes the
 * reply. When the first attempt fails with code 0 it retries once through the DNS transport, then
 * runs the post-call interceptors. The result travels through the RETURN_VALUE thread-local so
 * interceptors can read or replace it, and EXT_PARAM carries extra request parameters from
 * interceptors to the serializer.
 */
package com.ali.user.mobile.rpc;

import com.ali.user.mobile.rpc.exception.RpcException;
import com.ali.user.mobile.rpc.protocol.Deserializer;
import com.ali.user.mobile.rpc.protocol.Serializer;
import com.ali.user.mobile.rpc.transport.RpcCaller;
import com.ali.user.mobile.util.ThreadUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RpcInvoker {

    /**
     * Result of the current call on this thread; reset at the start of invoke and read at its end,
     * after postHandle.
     */
    static final ThreadLocal<Object> RETURN_VALUE = new ThreadLocal<Object>();
    /**
     * Extra request parameters an interceptor may set in preHandle; singleCall and singleDNSCall
     * copy them into the serializer.
     */
    static final ThreadLocal<Map<String, Object>> EXT_PARAM = new ThreadLocal<Map<String, Object>>();


    /**
     * Shared by every proxy of the owning factory; each call takes the next value, starting at 1.
     */
    private AtomicInteger rpcSequence = new AtomicInteger();
    RpcFactory mRpcFactory;

    public RpcInvoker(RpcFactory rpcFactory){
        mRpcFactory = rpcFactory;
    }

    public Object invoke(RpcInvocationHandler handler, Object proxy, final Class<?> rpcClass, final Method method, final Object[] args){

        //check main thread
        if (ThreadUtil.checkMainThread()) {
            // Refused before any thread-local state is touched when ThreadUtil reports the main
            // thread.
            throw new IllegalThreadStateException("can't in main thread call rpc .");
        }

        OperationType ot = method.getAnnotation(OperationType.class);
        Type returnType = method.getGenericReturnType();
        String decodeData = null;
        String operationType = null;
        int sequence;
        // Clearing both first keeps a previous call's result or parameters on this thread from
        // leaking into this one.
        RETURN_VALUE.set(null);
        EXT_PARAM.set(null);
        // annotation
        Annotation[] annotations = method.getAnnotations();

        //check operation type
        if(ot == null){
            throw new IllegalStateException("OperationType must be set.");
        }
        operationType = ot.value();
        sequence = rpcSequence.incrementAndGet();

        //1.preHandle
        preHandle(proxy, rpcClass, method, args, annotations);

        // preHandle runs before this try, so an interceptor's refusal (RpcException code 9) leaves
        // invoke directly without postHandle.
        try {
            //2.single call
            decodeData = singleCall(handler, method, args, operationType, sequence);
            Deserializer deserializer = handler.getDeserializer(returnType, decodeData);
            Object returnObj = deserializer.parser();
            // For void methods the parsed value is dropped, so the result stays null unless an
            // interceptor set one.
            if(returnType != void.class) {
                RETURN_VALUE.set(returnObj);
            }
        }catch (RpcException rpcExp){
            //exception handle
            if(rpcExp.getCode().intValue() == 0){
                // Code 0 gets one retry through getDNSTransport with the same operation type and
                // sequence. When the first failure came from transport.call, EXT_PARAM was not
                // cleared yet, so the retry sends the same extra parameters.
                try {
                    //DNS call
                    Deserializer deserializer = handler.getDeserializer(returnType, singleDNSCall(handler,method,args, operationType, sequence));
                    Object returnObj = deserializer.parser();
                    if(returnType != void.class) {
                        RETURN_VALUE.set(returnObj);
                    }
                }catch (RpcException dnsExp){
                    // A failed retry is rethrown, tagged with the operation type, and so skips
                    // postHandle.
                    dnsExp.setOperationType(operationType);
                    exceptionHandle(dnsExp);
                }catch (Exception e){
                    // Other failures are only printed; postHandle still runs and the result stays
                    // null unless an interceptor set it.
                    e.printStackTrace();
                }
            }else {
                rpcExp.setOperationType(operationType);
                exceptionHandle(rpcExp);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //3.postHandle
        postHandle(proxy, rpcClass, method, args, annotations);

        // postHandle interceptors run before this read, so they can replace the result through
        // RETURN_VALUE.
        return RETURN_VALUE.get();
    }

    private void preHandle(final Object proxy, final Class<?> rpcClass, final Method method, final Object[] args, final Annotation[] annotations){
        handleAnnotations(annotations, new Handle() {
            @Override
            public boolean handle(RpcInterceptor interceptor, Annotation annotation) {
                boolean preHandleResult = interceptor.preHandle(proxy, RETURN_VALUE, rpcClass, method, args, annotation, EXT_PARAM, mRpcFactory);
                if(!preHandleResult){
                    // exceptionHandle throws, so a false result ends the whole call here and later
                    // interceptors do not run.
                    exceptionHandle(new RpcException(Integer.valueOf(9), interceptor+"preHandle stop this call."));
                }
                return preHandleResult;
            }
        });
    }

    /**
     * Visits the method's annotations in the order getAnnotations returns them, calling the handle
     * only for those with a registered interceptor; a method with none returns true without doing
     * anything.
     */
    private boolean handleAnnotations(Annotation[] annotations, Handle handle){
        boolean result = true;
        for(Annotation annotation : annotations){
            Class<? extends Annotation> interceptedClass = annotation.annotationType();
            RpcInterceptor interceptor = mRpcFactory.findRpcInterceptor(interceptedClass);
            if(interceptor != null){
                result = handle.handle(interceptor, annotation);
                if(!result){
                    break;
                }
            }
        }
        return result;
    }

    private void postHandle(final Object proxy, final Class<?> rpcClass, final Method method, final Object[] args, final Annotation[] annotations){
        handleAnnotations(annotations, new Handle() {
            @Override
            public boolean handle(RpcInterceptor interceptor, Annotation annotation) {
                boolean postHandleResult = interceptor.postHandle(proxy, RETURN_VALUE, rpcClass, method, args, annotation, mRpcFactory);
                if(!postHandleResult){
                    // A false postHandle result throws here, so invoke raises code 9 even when the
                    // call itself succeeded.
                    exceptionHandle(new RpcException(Integer.valueOf(9), interceptor+"postHandle stop this call."));
                }
                return postHandleResult;
            }
        });
    }

    interface Handle{
        boolean handle(RpcInterceptor interceptor, Annotation annotation);
    }

    private String singleCall(RpcInvocationHandler handler, Method method, Object[] args, String operationType, int sequence) {

        // protocolParams is the proxy's raw argument array, which is null for a method without
        // parameters.
        Serializer serializer = handler.getSerializer(sequence, operationType, args);

        if (EXT_PARAM.get() != null) {
            serializer.setExtParam(EXT_PARAM.get());
        }
        //3.serializer data
        Object serializerData = serializer.packet();

        //RPC transport
        RpcCaller transport = handler.getTransport(method, serializerData);
        String reponseValue = "";

        //send Data by HTTP
        try {
            // A transport RpcException is rethrown by exceptionHandle, skipping the EXT_PARAM
            // reset below; other exceptions are printed and the empty string is returned as the
            // response.
            reponseValue = (String) transport.call();
        } catch (RpcException rpcExp) {
            exceptionHandle(rpcExp);
        }catch (Exception exception){
            exception.printStackTrace();
        }

        //return
        EXT_PARAM.set(null);
        return reponseValue;
    }

    /**
     * Mirrors singleCall but sends through the DNS transport; it is reached only from the code-0
     * retry in invoke.
     */
    private String singleDNSCall(RpcInvocationHandler handler, Method method, Object[] args, String operationType, int sequence) {

        Serializer serializer = handler.getSerializer(sequence, operationType, args);

        //3.serializer data
        if (EXT_PARAM.get() != null) {
            serializer.setExtParam(EXT_PARAM.get());
        }
        Object serializerData = serializer.packet();

        //RPC transport
        RpcCaller transport = handler.getDNSTransport(method, serializerData);
        String reponseValue = "";

        //send Data by HTTP
        try {
            reponseValue = (String) transport.call();
        } catch (RpcException rpcExp) {
            exceptionHandle(rpcExp);
        }catch (Exception exception){
            exception.printStackTrace();
        }

        //return
        EXT_PARAM.set(null);
        return reponseValue;
    }

    final void exceptionHandle(final RpcException rpcExp){
        throw rpcExp;
    }
}
