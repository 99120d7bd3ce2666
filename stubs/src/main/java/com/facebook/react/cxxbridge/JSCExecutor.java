// Stand-in for React Native's JavaScript executor: it runs bundles in Rhino (a served JS engine) on one JS thread.
package com.facebook.react.cxxbridge;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.json.JsonParser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The JS side of one catalyst instance. Its global scope holds {@code NativeModules} (each native module by its
 * name, with its {@link ReactMethod} methods; a JS function passed for a {@link Callback} is called back on the
 * JS thread, a {@link Promise} takes two functions, resolve and reject), {@code AppRegistry} (registerComponent,
 * runApplication) and {@code console.log}. Calls from Java ({@code callFunction}) run the named global's method
 * when the bundles defined it.
 */
class JSCExecutor {
    private static final String PRELUDE = "var global = this;"
            + "var AppRegistry = {apps: {}, registerComponent: function (name, make) { this.apps[name] = make; },"
            + " runApplication: function (name, params) { var app = this.apps[name];"
            + "  if (!app) { throw new Error('Application ' + name + ' has not been registered'); } app(params); }};";

    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mqt_js");
        t.setDaemon(true);
        return t;
    });
    private final Collection<NativeModule> modules;
    private ScriptableObject scope;

    JSCExecutor(Collection<NativeModule> modules) {
        this.modules = modules;
    }

    /** Runs a script on the JS thread and answers its value as JSON text; its error is thrown here. */
    String run(final String source, final String sourceURL) throws Exception {
        try {
            return onJsThread(() -> {
                Object value = Context.getCurrentContext().evaluateString(scope(), source, sourceURL, 1, null);
                return value instanceof Undefined ? null : String.valueOf(NativeJSON.stringify(
                        Context.getCurrentContext(), scope, value, null, null));
            }).get();
        } catch (java.util.concurrent.ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        }
    }

    /** Calls module.method(args) of the JS side later on the JS thread, when the bundles defined it. */
    void callFunction(final String module, final String method, final ReadableArray arguments) {
        onJsThread(() -> {
            Object target = ScriptableObject.getProperty(scope(), module);
            if (target instanceof Scriptable) {
                Object f = ScriptableObject.getProperty((Scriptable) target, method);
                if (f instanceof Function) {
                    ((Function) f).call(Context.getCurrentContext(), scope, (Scriptable) target,
                            toJs(arguments instanceof JavaOnlyArray ? ((JavaOnlyArray) arguments).toArrayList().toArray() : new Object[0]));
                }
            }
            return null;
        });
    }

    void destroy() {
        thread.shutdown();
    }

    private <T> Future<T> onJsThread(final Callable<T> task) {
        return thread.submit(() -> {
            Context cx = Context.enter();
            try {
                cx.setOptimizationLevel(-1);
                cx.setLanguageVersion(Context.VERSION_ES6);
                return task.call();
            } catch (Exception e) {
                System.err.println("[js] " + e);
                throw e;
            } finally {
                Context.exit();
            }
        });
    }

    private ScriptableObject scope() {
        if (scope == null) {
            Context cx = Context.getCurrentContext();
            scope = cx.initStandardObjects();
            cx.evaluateString(scope, PRELUDE, "prelude", 1, null);
            NativeObject console = new NativeObject();
            console.put("log", console, new BaseFunction() {
                @Override
                public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                    System.out.println("[js] " + join(args));
                    return Undefined.instance;
                }
            });
            scope.put("console", scope, console);
            NativeObject nativeModules = new NativeObject();
            for (NativeModule module : modules) {
                nativeModules.put(module.getName(), nativeModules, moduleObject(module));
            }
            scope.put("NativeModules", scope, nativeModules);
        }
        return scope;
    }

    private NativeObject moduleObject(final NativeModule module) {
        NativeObject object = new NativeObject();
        for (final Method m : module.getClass().getMethods()) {
            if (m.getAnnotation(ReactMethod.class) != null) {
                object.put(m.getName(), object, new BaseFunction() {
                    @Override
                    public Object call(Context c, Scriptable s, Scriptable thisObj, Object[] args) {
                        try {
                            m.invoke(module, toJava(m.getParameterTypes(), args));
                        } catch (InvocationTargetException e) {
                            throw Context.throwAsScriptRuntimeEx(e.getCause());
                        } catch (IllegalAccessException e) {
                            throw Context.throwAsScriptRuntimeEx(e);
                        }
                        return Undefined.instance;
                    }
                });
            }
        }
        return object;
    }

    /** JS arguments as the parameter types of a native method. */
    private Object[] toJava(Class<?>[] types, Object[] args) {
        Object[] out = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == Promise.class) {
                out[i] = promise(arg(args, next), arg(args, next + 1));
                next += 2;
                continue;
            }
            Object a = arg(args, next++);
            if (t == Callback.class) {
                out[i] = a instanceof Function ? callback((Function) a) : null;
            } else if (t == String.class) {
                out[i] = a == null ? null : Context.toString(a);
            } else if (t == int.class || t == Integer.class) {
                out[i] = (int) Context.toNumber(a);
            } else if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
                out[i] = t == float.class || t == Float.class ? (Object) (float) Context.toNumber(a) : Context.toNumber(a);
            } else if (t == boolean.class || t == Boolean.class) {
                out[i] = Context.toBoolean(a);
            } else if (ReadableMap.class.isAssignableFrom(t)) {
                out[i] = a == null ? null : Arguments.fromJavaArgs(new Object[] {a}).getMap(0);
            } else if (ReadableArray.class.isAssignableFrom(t)) {
                out[i] = a == null ? null : Arguments.fromJavaArgs(new Object[] {a}).getArray(0);
            } else {
                out[i] = a;
            }
        }
        return out;
    }

    private static Object arg(Object[] args, int i) {
        return i < args.length && !(args[i] instanceof Undefined) ? args[i] : null;
    }

    private Callback callback(final Function f) {
        return values -> onJsThread(() -> f.call(Context.getCurrentContext(), scope, scope, toJs(values)));
    }

    private Promise promise(final Object resolve, final Object reject) {
        return new Promise() {
            @Override
            public void resolve(Object value) {
                if (resolve instanceof Function) {
                    callback((Function) resolve).invoke(value);
                }
            }

            @Override
            public void reject(String code, String message) {
                if (reject instanceof Function) {
                    WritableMap error = Arguments.createMap();
                    error.putString("code", code);
                    error.putString("message", message);
                    callback((Function) reject).invoke(error);
                }
            }
        };
    }

    /** Java values (bridge maps and arrays, strings, numbers, booleans) as JS values, through JSON. */
    private Object[] toJs(Object[] values) {
        Object[] out = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            String json = null;
            if (v instanceof JavaOnlyMap) {
                json = new JSONObject(((JavaOnlyMap) v).toHashMap()).toString();
            } else if (v instanceof JavaOnlyArray || v instanceof List) {
                json = new JSONArray(v instanceof List ? (List<?>) v : ((JavaOnlyArray) v).toArrayList()).toString();
            } else if (v instanceof Map) {
                json = new JSONObject((Map<?, ?>) v).toString();
            }
            try {
                out[i] = json != null ? new JsonParser(Context.getCurrentContext(), scope).parseValue(json)
                        : Context.javaToJS(v, scope);
            } catch (JsonParser.ParseException e) {
                throw new IllegalArgumentException(json, e);
            }
        }
        return out;
    }

    private static String join(Object[] args) {
        StringBuilder b = new StringBuilder();
        for (Object a : args) {
            b.append(b.length() > 0 ? " " : "").append(Context.toString(a));
        }
        return b.toString();
    }
}
