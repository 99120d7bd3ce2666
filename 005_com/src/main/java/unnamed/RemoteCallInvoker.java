/*
 * Turns a method invoked on a client-side proxy into a Call and sends it over the RemoteChannel
 * shared for the provider Uri. Each invocation wraps the arguments and describes the method by
 * name and return type id. It also marks the call void or one-way from the method signature and
 * annotations.
 */
package unnamed;

import android.net.Uri;

import com.taobao.aranger.annotation.method.MethodName;
import com.taobao.aranger.annotation.method.oneway;
import com.taobao.aranger.core.entity.Call;
import com.taobao.aranger.core.entity.Reply;
import com.taobao.aranger.core.wrapper.MethodWrapper;
import com.taobao.aranger.core.wrapper.ParameterWrapper;
import com.taobao.aranger.core.wrapper.ServiceWrapper;
import com.taobao.aranger.exception.IPCException;

import java.lang.reflect.Method;

public class RemoteCallInvoker extends BaseInvocationHandler {

    private final ServiceWrapper serviceWrapper;
    private final Uri providerUri;
    private final RemoteChannel channel;

    public RemoteCallInvoker(ServiceWrapper serviceWrapper, Uri providerUri) {
        this.serviceWrapper = serviceWrapper;
        this.providerUri = providerUri;
        // Type 3 is the value ReplyHandlerFactory routes to ExistingServiceHandler, so calls
        // through this invoker run against an already stored service object; the passed wrapper
        // itself is changed.
        this.serviceWrapper.setType(3);
        channel = ChannelRegistry.getRemoteChannel(this.providerUri);
    }

    @Override
    public Reply internalInvoke(Method method, Object[] args) throws IPCException {
        ParameterWrapper[] parameterWrappers = ParameterUtils.wrapperParameters(method, args);
        MethodName methodName = method.getAnnotation(MethodName.class);

        MethodWrapper methodWrapper = MethodWrapper.obtain()
                .setMethodName(methodName == null ? method.getName() : methodName.value())
                .setReturnType(ClassIds.getClassId(method.getReturnType()));


        Call call = Call.obtain()
                .setServiceWrapper(serviceWrapper)
                .setParameterWrappers(parameterWrappers)
                .setMethodWrapper(methodWrapper)
                .setRemoteProviderUri(providerUri)
                .setVoid("void".equals(method.getReturnType().getName()))
                .setOneWay(method.getAnnotation(oneway.class) != null);
        return channel.sendCall(call);
    }
}
