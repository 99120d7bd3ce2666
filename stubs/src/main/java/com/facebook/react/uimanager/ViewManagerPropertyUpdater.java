// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/** Finds the @ReactProp setters of a view manager and its shadow node. */
public class ViewManagerPropertyUpdater {

    /** Property name to its JS type: boolean, number, String, Array, Map or mixed (or the custom type). */
    public static Map<String, String> getNativeProps(Class<?> viewManagerClass, Class<?> shadowNodeClass) {
        Map<String, String> props = new HashMap<String, String>();
        collect(viewManagerClass, props);
        if (shadowNodeClass != null) {
            collect(shadowNodeClass, props);
        }
        return props;
    }

    private static void collect(Class<?> cls, Map<String, String> props) {
        for (Method m : cls.getMethods()) {
            ReactProp prop = m.getAnnotation(ReactProp.class);
            Class<?>[] params = m.getParameterTypes();
            if (prop == null || params.length == 0) {
                continue;
            }
            String type = prop.customType();
            if (ReactProp.USE_DEFAULT_TYPE.equals(type)) {
                type = typeOf(params[params.length - 1]);
            }
            props.put(prop.name(), type);
        }
    }

    private static String typeOf(Class<?> c) {
        if (c == boolean.class || c == Boolean.class) {
            return "boolean";
        }
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            return "number";
        }
        if (c == String.class) {
            return "String";
        }
        if (ReadableArray.class.isAssignableFrom(c)) {
            return "Array";
        }
        if (ReadableMap.class.isAssignableFrom(c)) {
            return "Map";
        }
        return "mixed";
    }
}
