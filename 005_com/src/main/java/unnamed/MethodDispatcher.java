/*
 * Maps names to methods marked with MethodExported and calls them by reflection. registerMethods
 * fills the name table from one object's class. dispatch looks a name up and, if it is found, has
 * ExportedMethod call that method on the given target with the caller's arguments followed by the
 * callback. The table serves every dispatch until clear empties it, so dispatching before
 * registration or after clear returns false.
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

public class MethodDispatcher {
    /**
     * Keyed by exported name. A later method with the same name replaces an earlier one, and
     * getDeclaredMethods returns methods in no set order.
     */
    Map<String, ExportedMethod> handlers = new HashMap(5);
    boolean enabled = true;

    public MethodDispatcher() {}

    public void registerMethods(Object target) {
        try {
            // Only methods declared on the target's own class are seen, not inherited ones, but
            // private methods are included.
            Method[] methods = target.getClass().getDeclaredMethods();
            Method[] methodArray = methods;
            int count = methods.length;

            for(int index = 0; index < count; ++index) {
                Method method = methodArray[index];
                if(method.isAnnotationPresent(MethodExported.class)) {
                    Class[] parameterTypes = method.getParameterTypes();
                    // A method counts only when its last parameter is a BoneCallback; a method
                    // with no parameters is skipped.
                    if(parameterTypes.length > 0 && parameterTypes[parameterTypes.length - 1] == BoneCallback.class) {
                        MethodExported annotation = method.getAnnotation(MethodExported.class);
                        // An empty name() falls back to the Java method name, so a marked method
                        // foo registers as "foo".
                        if(TextUtils.isEmpty(annotation.name())) {
                            this.handlers.put(method.getName(), new MethodDispatcher.ExportedMethod(method));
                        } else {
                            this.handlers.put(annotation.name(), new MethodDispatcher.ExportedMethod(method));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // registration errors are ignored; methods registered so far remain
            ;
        }

        this.enabled = true;
    }

    public void clear() {
        this.handlers.clear();
    }

    public boolean dispatch(Object target,
                            String name,
                            Object[] args,
                            BoneCallback callback) throws IllegalAccessException, InvocationTargetException {
        boolean handled = false;
        // An unknown name returns false without using the callback, which leaves the unmatched
        // call to the caller.
        if(this.enabled && this.handlers.containsKey(name)) {
            this.handlers.get(name).invoke(target, args, callback);
            handled = true;
        }

        return handled;
    }

    static class ExportedMethod {
        Method method;

        public ExportedMethod(Method method) {this.method = method;}

        public void invoke(Object target,
                           Object[] args,
                           BoneCallback callback) throws IllegalAccessException, InvocationTargetException {
            // The callback goes after the caller's arguments: args [a, b] with callback cb calls
            // method(a, b, cb). So args must hold one fewer value than the method has parameters,
            // and a null args throws NullPointerException here.
            ArrayList arguments = new ArrayList(args.length + 1);
            Object[] argArray = args;
            int count = args.length;

            int index;
            for(index = 0; index < count; ++index) {
                Object arg = argArray[index];
                arguments.add(arg);
            }

            arguments.add(callback);

            try {
                this.method.invoke(target, arguments.toArray());
            } catch (IllegalAccessException e) {
                Log.e("APluginRegistry", String.format(Locale.ENGLISH, "can not invoke method:object=%s,method=%s, parameters=%s", new Object[]{target, this.method, args}));
                e.printStackTrace();
                throw e;
            } catch (InvocationTargetException e) {
                Log.e("APluginRegistry", String.format(Locale.ENGLISH, "can not invoke method:object=%s,method=%s, parameters=%s", new Object[]{target, this.method, args}));
                e.printStackTrace();
                throw e;
            } catch (Throwable e) {
                Log.e("APluginRegistry", String.format(Locale.ENGLISH, "can not invoke method:object=%s,method=%s, parameters=%s", new Object[]{target, this.method, args}));
                e.printStackTrace();
                throw e;
            }
        }
    }
}
