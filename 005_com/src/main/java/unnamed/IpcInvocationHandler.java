/*
 * Turns a proxied method call into an IPC Callback sent over the ClientChannel registered for a
 * binder. internalInvoke wraps the arguments, then describes the method by name and by the class
 * id of its return type. It marks the call as void or one-way and returns the Reply from
 * sendCallback. Identity rests on the hash passed to the constructor.
 */
package unnamed;

import android.os.IBinder;

import com.taobao.aranger.annotation.method.oneway;
import com.taobao.aranger.core.entity.Callback;
import com.taobao.aranger.core.entity.Reply;
import com.taobao.aranger.core.wrapper.MethodWrapper;
import com.taobao.aranger.core.wrapper.ParameterWrapper;

import java.lang.reflect.Method;

public class IpcInvocationHandler extends BaseInvocationHandler {

    private final String key;
    /**
     * Returned by hashCode and used by equals as the object's identity.
     */
    private final int hash;
    private final ClientChannel clientChannel;

    public IpcInvocationHandler(IBinder binder, String key, int hash) {
        this.key = key;
        this.hash = hash;
        // The channel is looked up once here and reused by every call.
        this.clientChannel = ChannelRegistry.getClientChannel(binder);
    }

    @Override
    public Reply internalInvoke(Method method, Object[] args) {
        ParameterWrapper[] parameters = ParameterUtils.wrapperParameters(method, args);

        MethodWrapper methodWrapper = MethodWrapper.obtain()
                .setMethodName(method.getName())
                .setReturnType(ClassIds.getClassId(method.getReturnType()));

        Callback callback = Callback.obtain().setParameterWrappers(parameters)
                .setMethodWrapper(methodWrapper).setKey(key)
                .setVoid("void".equals(method.getReturnType().getName()))
                .setOneWay(method.getAnnotation(oneway.class) != null);

        return clientChannel.sendCallback(callback);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null)
            return false;

        // Any object whose hashCode equals this hash counts as equal, whatever its class.
        return hashCode() == o.hashCode();
    }
}
