/*
 * Handles a call that constructs a new service object and stores it in ServiceCache under the
 * call's timestamp, where later calls find it. It prefers a companion class named after the
 * service with the "$$IPCProxy" suffix, built with its no-arg constructor and initialised by
 * create. Otherwise it uses the service's own constructor matching the argument types.
 */
package unnamed;

import com.taobao.aranger.core.entity.Call;
import com.taobao.aranger.exception.IPCException;
import com.taobao.aranger.intf.IServiceProxy;

import java.lang.reflect.Constructor;

public class NewInstanceHandler extends CallReplyHandler {
    private String methodId;
    private Constructor<?> proxyConstructor;
    private Constructor<?> constructor;

    public NewInstanceHandler(Call call) throws IPCException {
        super(call);
        Class<?> classType = ReflectionManager.getInstance().getClassType(call.getServiceWrapper());
        boolean hasProxy = true;
        Class<?> proxyClass = null;
        try {
            // For a service class a.b.Foo this looks up a.b.Foo$$IPCProxy; a failed lookup only
            // switches to the plain constructor path.
            proxyClass = ReflectionManager.getInstance().getClassType(classType.getName() + "$$IPCProxy");
        } catch (IPCException e) {
            hasProxy = false;
        }
        if (hasProxy) {
            // The id is derived from the simple class name, Foo in the example above, together
            // with the parameter wrappers.
            this.methodId = ClassIds.getMethodId(classType.getSimpleName(), call.getParameterWrappers());
            proxyConstructor = ClassIds.getConstructor(proxyClass, new Class<?>[0]);

        } else {
            constructor = ClassIds.getConstructor(classType,
                    ReflectionManager.getInstance().getClassTypes(call.getParameterWrappers()));
        }
    }

    @Override
    public Object invoke(Object[] args) throws IPCException {
        try {
            Object instance;
            if (proxyConstructor != null) {// 如果线下是初始化了包含$$IPCProxy的构建器就需要先初始化再create创建
                instance = proxyConstructor.newInstance();
                ((IServiceProxy) instance).create(methodId, args);
            } else {
                if (args.length == 0) {
                    instance = constructor.newInstance();
                } else {
                    instance = constructor.newInstance(args);
                }
            }
            // The reply result is null, so the caller gets no object back; only the stored
            // instance, keyed by the timestamp, remains.
            ServiceCache.getInstance().putService(call.getServiceWrapper().getTimeStamp(), instance);
            return null;
        } catch (Exception e) {
            if (e instanceof IPCException) {
                throw (IPCException) e;
            }
            // Any other failure, reflection errors included, becomes code 23.
            throw new IPCException(23, e);
        }
    }
}
