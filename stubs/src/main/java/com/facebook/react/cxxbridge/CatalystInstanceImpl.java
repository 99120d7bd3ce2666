// Stand-in for React Native: only the members this project calls; its JS side runs in Rhino (JSCExecutor).
package com.facebook.react.cxxbridge;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ExecutorToken;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReadableArray;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the native modules and runs the scripts loaded into it on its JS side ({@link JSCExecutor}, Rhino). Calls to
 * the JS side (callFunction and JS module methods) run there when the bundles defined them, and are kept in order in a
 * call log.
 */
public class CatalystInstanceImpl implements CatalystInstance {
    private final ExecutorToken mMainExecutorToken = new ExecutorToken();
    private final Map<Class<? extends NativeModule>, NativeModule> modules =
            new LinkedHashMap<Class<? extends NativeModule>, NativeModule>();
    private final Map<Class<?>, Object> jsModules = new HashMap<Class<?>, Object>();
    private final List<String> loadedScripts = new ArrayList<String>();
    private final List<String> jsCalls = new ArrayList<String>();
    private final JSCExecutor js;
    private volatile boolean destroyed;

    public CatalystInstanceImpl(Collection<NativeModule> nativeModules) {
        for (NativeModule m : nativeModules) {
            modules.put(m.getClass(), m);
        }
        js = new JSCExecutor(modules.values());
    }

    public ExecutorToken getMainExecutorToken() {
        return mMainExecutorToken;
    }

    /** Runs a bundle file on the JS side (it must exist); a script error is thrown as a RuntimeException. */
    public void loadScriptFromFile(String fileName, String sourceURL) {
        if (fileName == null || !new File(fileName).isFile()) {
            throw new IllegalArgumentException("Bundle file not found: " + fileName);
        }
        try {
            js.run(new String(java.nio.file.Files.readAllBytes(new File(fileName).toPath()), "UTF-8"), sourceURL);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        synchronized (loadedScripts) {
            loadedScripts.add(sourceURL);
        }
    }

    /** Runs a script on the JS side as the page's own script would and answers its value as JSON text (null: none). */
    public String evaluate(String script) throws Exception {
        return js.run(script, "page");
    }

    public List<String> getLoadedScripts() {
        synchronized (loadedScripts) {
            return new ArrayList<String>(loadedScripts);
        }
    }

    /** "module.method(args)" of each call sent to the JS side, oldest first. */
    public List<String> getJSCalls() {
        synchronized (jsCalls) {
            return new ArrayList<String>(jsCalls);
        }
    }

    @Override
    public void callFunction(ExecutorToken executorToken, String module, String method, ReadableArray arguments) {
        if (destroyed) {
            return;
        }
        synchronized (jsCalls) {
            jsCalls.add(module + "." + method + "(" + arguments + ")");
        }
        js.callFunction(module, method, arguments);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T extends JavaScriptModule> T getJSModule(final Class<T> jsInterface) {
        Object proxy = jsModules.get(jsInterface);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                    (p, method, args) -> {
                        if (method.getDeclaringClass() == Object.class) {
                            switch (method.getName()) {
                                case "hashCode":
                                    return System.identityHashCode(p);
                                case "equals":
                                    return p == args[0];
                                default:
                                    return jsInterface.getSimpleName();
                            }
                        }
                        if (!destroyed) {
                            synchronized (jsCalls) {
                                jsCalls.add(jsInterface.getSimpleName() + "." + method.getName() + "("
                                        + (args != null ? Arrays.toString(args) : "") + ")");
                            }
                            js.callFunction(jsInterface.getSimpleName(), method.getName(),
                                    com.facebook.react.bridge.Arguments.fromJavaArgs(args != null ? args : new Object[0]));
                        }
                        return null;
                    });
            jsModules.put(jsInterface, proxy);
        }
        return (T) proxy;
    }

    @Override
    public synchronized <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        NativeModule m = modules.get(nativeModuleInterface);
        if (m == null) {
            for (NativeModule candidate : modules.values()) {
                if (nativeModuleInterface.isInstance(candidate)) {
                    m = candidate;
                    break;
                }
            }
        }
        return nativeModuleInterface.cast(m);
    }

    @Override
    public synchronized Collection<NativeModule> getNativeModules() {
        return Collections.unmodifiableCollection(new ArrayList<NativeModule>(modules.values()));
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        js.destroy();
        for (NativeModule m : getNativeModules()) {
            m.onCatalystInstanceDestroy();
        }
    }
}
