/*
 * Obtains a service object through a static factory method, or through a "$$IPCProxy" class when
 * one is present. The object is registered in ServiceCache under the call's timestamp so later
 * calls can reach it. Each service class gets one object per process, because instanceCache,
 * shared by all handlers and keyed by class name, is consulted first. The constructor works out
 * how to create the object only when the cache misses; invoke then creates, caches and registers
 * it.
 */
package unnamed;

import com.taobao.aranger.core.entity.Call;
import com.taobao.aranger.exception.IPCException;
import com.taobao.aranger.intf.IServiceProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

public class StaticServiceHandler extends CallReplyHandler {
    /**
     * Keyed by fully qualified class name; entries are never removed here.
     */
    private static final ConcurrentHashMap<String, Object> instanceCache;
    private final Class<?> serviceClass;
    private Object instance;
    private String methodId;
    private Constructor<?> constructor;
    private Method factoryMethod;// 工厂方法

    static {
        instanceCache = new ConcurrentHashMap<>();
    }

    public StaticServiceHandler(Call call) throws IPCException {
        super(call);
        serviceClass = ReflectionManager.getInstance().getClassType(call.getServiceWrapper());
        instance = instanceCache.get(serviceClass.getName());
        // On a cache hit, constructor and factoryMethod stay null, and invoke only re-registers
        // the cached object.
        if (instance == null) {
            boolean hasProxy = true;
            Class<?> proxyClass = null;
            try {
                proxyClass = ReflectionManager.getInstance().getClassType(serviceClass.getName() + "$$IPCProxy");
            } catch (IPCException e) {
                hasProxy = false;
            }
            if (hasProxy) {
                this.methodId = ClassIds.getMethodId(call.getMethodWrapper().getName(), call.getParameterWrappers());
                constructor = ClassIds.getConstructor(proxyClass, new Class<?>[0]);
            } else {
                // The factory is looked up on the service class by the call's method name and
                // argument types.
                this.factoryMethod = ClassIds.getMethodForGettingInstance(serviceClass,
                        call.getMethodWrapper().getName(), ReflectionManager.getInstance().getClassTypes(call.getParameterWrappers()));
                // invoke calls the factory with a null receiver, so only static methods can work;
                // any other method is rejected here with code 40.
                if (!Modifier.isStatic(factoryMethod.getModifiers())) {
                    throw new IPCException(40, "Method " + factoryMethod.getName()
                            + " of class " + serviceClass.getName() + " is not static. Only the static method can be invoked to get an instance.");
                }
            }
        }
    }

    @Override
    public Object invoke(Object[] args) throws IPCException {
        try {
            if (instance == null) {
                if (constructor != null) {// 初始化过程中已经获取到了包含$$IPCProxy的代理对象
                    instance = constructor.newInstance();
                    ((IServiceProxy) instance).create(methodId, args);
                } else {
                    instance = factoryMethod.invoke(null, args);
                }
                // putIfAbsent keeps an object already cached by another handler for the same
                // class.
                instanceCache.putIfAbsent(serviceClass.getName(), instance);
            }
            // Registration runs on every call, cache hits included, so each new timestamp maps to
            // the same shared object.
            ServiceCache.getInstance().putService(call.getServiceWrapper().getTimeStamp(), instance);
            return null;
        } catch (Exception e) {
            if (e instanceof IPCException) {
                throw (IPCException) e;
            }
            // Other failures, reflection errors included, become code 24.
            throw new IPCException(24, e);
        }
    }
}
