/*
 * Serves calls on a service object that an earlier call already created and stored in ServiceCache
 * under the service wrapper's timestamp. Objects implementing IServiceProxy are dispatched by a
 * method id string. Any other object is called through a reflected Method resolved in the
 * constructor.
 */
package unnamed;

import com.taobao.aranger.core.entity.Call;
import com.taobao.aranger.exception.IPCException;
import com.taobao.aranger.intf.IServiceProxy;

import java.lang.reflect.Method;

public class ExistingServiceHandler extends CallReplyHandler {
    // 按调用的时间戳从缓存中取出的服务对象
    private final Object instance;
    private String methodId;
    private Method method;

    public ExistingServiceHandler(Call call) throws IPCException {
        super(call);
        instance = ServiceCache.getInstance().getService(call.getServiceWrapper().getTimeStamp());
        // A missing instance still takes the reflection branch, so lookup errors surface here,
        // while invoke reports the missing object with code 22.
        if (instance == null || !(instance instanceof IServiceProxy)) {
            method = ReflectionManager.getInstance()
                    .getMethod(ReflectionManager.getInstance().getClassType(call.getServiceWrapper()),
                    call.getMethodWrapper(), call.getParameterWrappers());
        } else {
            methodId = ClassIds.getMethodId(call.getMethodWrapper().getName(), call.getParameterWrappers());
        }
    }

    @Override
    public Object invoke(Object[] args) throws IPCException {
        if (instance == null) {
            throw new IPCException(22, "can't find ipc object proxy");
        }
        try {
            return instance instanceof IServiceProxy ? ((IServiceProxy) instance).invoke(methodId, args)
                    : method.invoke(instance, args);
        } catch (Exception e) {
            if (e instanceof IPCException) {
                throw (IPCException) e;
            }
            throw new IPCException(3, e);
        }
    }
}
