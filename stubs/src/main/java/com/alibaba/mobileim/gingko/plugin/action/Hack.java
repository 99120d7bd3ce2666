// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.plugin.action;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Reflection helper: a class by name, its declared methods by name and parameter types (unnamed.ActionDispatcher). */
public class Hack {

    public static a into(String className) throws HackDeclaration.HackAssertionException {
        try {
            return new a(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new HackDeclaration.HackAssertionException(e);
        }
    }

    /** A class found by name. */
    public static class a {
        private final Class<?> clazz;

        a(Class<?> clazz) {
            this.clazz = clazz;
        }

        public d method(String name, Class<?>... types) throws HackDeclaration.HackAssertionException {
            try {
                Method method = clazz.getDeclaredMethod(name, types);
                method.setAccessible(true);
                return new d(method);
            } catch (NoSuchMethodException | RuntimeException e) {
                throw new HackDeclaration.HackAssertionException(e);
            }
        }
    }

    /** A method found on a class; invoke answers null when the call fails. */
    public static class d {
        private final Method method;

        d(Method method) {
            this.method = method;
        }

        public Method getMethod() {
            return method;
        }

        public Object invoke(Object target, Object... args) {
            try {
                return method.invoke(target, args);
            } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
                return null;
            }
        }
    }

    public static class HackDeclaration {
        /** The class or method asked for is not there. */
        public static class HackAssertionException extends Exception {
            public HackAssertionException(Throwable cause) {
                super(cause);
            }
        }
    }
}
