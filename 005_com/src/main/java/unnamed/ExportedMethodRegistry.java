/*
 * Maps JavaScript method names to Java methods marked with MethodExported and invokes them by
 * name, adding a BoneCallback as the final argument. register scans an object's declared methods
 * and fills the map, dispatch looks up a name and calls through a MethodInvoker, and clear empties
 * the map. The object passed to dispatch should be an instance of the registered class, since the
 * stored Method is invoked on it.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 导出方法注册
 */
public class ExportedMethodRegistry {
    
    /**
     * Keyed by JS method name. If two methods share a name, the one put last wins, and
     * getDeclaredMethods returns methods in no fixed order.
     */
    Map<String, MethodInvoker> methods;
    
    boolean enabled;
    
    /**
     * Constructor.
     */
    public ExportedMethodRegistry() {
        methods = new HashMap<String, MethodInvoker>(5);
        enabled = true;
    }
    
    /**
     * Register object. Find all methods and filter with Annotation.
     * 
     * @param object
     */
    public void register(Object object) {
        // Any exception during the scan is swallowed, so methods already put stay registered and
        // the remaining ones are skipped.
        try {
            Method[] temp = object.getClass().getDeclaredMethods();
            for (Method method : temp) {
                if (method.isAnnotationPresent(MethodExported.class)) {
                    Class<?>[] methodParams = method.getParameterTypes();
                    // A method is exported only when its last parameter is exactly BoneCallback,
                    // because the invoker always appends the callback as the final argument. A
                    // method with no parameters is skipped.
                    if (methodParams.length > 0 && methodParams[methodParams.length - 1] == BoneCallback.class) {
                        MethodExported methodExported = method.getAnnotation(MethodExported.class);
                        String name = methodExported.name();
                        // TextUtils.isEmpty treats both a null name and an empty name as
                        // unspecified.
                        if (TextUtils.isEmpty(name)) {
                            // 没有指定JS方法名，则使用Java方法名作为JS方法名
                            methods.put(method.getName(), new MethodInvoker(method));
                        } else {
                            // 使用指定的JS方法名
                            methods.put(methodExported.name(), new MethodInvoker(method));
                        }
                    }
                }
            }
        } catch (Exception e) {}
        
        enabled = true;
    }
    
    public void clear() {
        // After clearing, dispatch returns false for every name until register runs again.
        methods.clear();
    }
    
    /**
     * Call specified method.
     * 
     * @param object
     * @param methodName
     * @param args
     * @return If succeed return true , which means last param is BoneCallback , else return false
     * @throws IllegalAccessException
     * @throws InvocationTargetException
     */
    public boolean dispatch(Object object, String methodName, Object[] args, BoneCallback callback)
            throws IllegalAccessException,
            InvocationTargetException {
        boolean succeed = false;
        // An unknown name returns false without touching args or the callback. For example, with
        // foo(String, BoneCallback) registered as foo, dispatching foo with args {"x"} calls
        // foo("x", callback) and returns true.
        if (enabled && methods.containsKey(methodName)) {
            methods.get(methodName).invoke(object, args, callback);
            succeed = true;
        }
        return succeed;
    }
    
    static class MethodInvoker {
        Method method;
        
        public MethodInvoker(Method method) {
            this.method = method;
        }
        
        /**
         * params must be non-null and hold one value for each parameter before the trailing
         * BoneCallback. A count or type mismatch makes Method.invoke throw
         * IllegalArgumentException, which the Throwable branch logs and rethrows.
         */
        public void invoke(Object object, Object[] params, BoneCallback bc) throws IllegalAccessException,
                InvocationTargetException {
            // 参数列表转换,加上回调
            ArrayList<Object> list = new ArrayList<Object>(params.length + 1);
            for (Object param : params) {
                list.add(param);
            }
            list.add(bc);
            
            try {
                // Exceptions thrown by the target method arrive wrapped in
                // InvocationTargetException. A method that this class cannot access fails with
                // IllegalAccessException.
                method.invoke(object, list.toArray());
            } catch (IllegalAccessException e) {
                Log.e("APluginRegistry", String.format(Locale.ENGLISH,
                        "can not invoke method:object=%s,method=%s, parameters=%s", object, method, params));
                e.printStackTrace();
                throw e;
            } catch (InvocationTargetException e) {
                Log.e("APluginRegistry", String.format(Locale.ENGLISH,
                        "can not invoke method:object=%s,method=%s, parameters=%s", object, method, params));
                e.printStackTrace();
                throw e;
            } catch (Throwable e) {
                Log.e("APluginRegistry", String.format(Locale.ENGLISH,
                        "can not invoke method:object=%s,method=%s, parameters=%s", object, method, params));
                e.printStackTrace();
                throw e;
            }
        }
    }
}
