/*
 * Wraps Java reflection lookups and calls so that most failures are logged and returned as null
 * instead of thrown. The steps can be chained: getClass by name, getObject to instantiate,
 * getMethod to find a method, then invoke. getObject and invoke also turn a null argument into a
 * null result through their generic catch. The name-only getMethod and the inner-class getClass
 * have no catch, so a null class makes them throw.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectHelper {

    /**
     * Class.forName loads the class with this class's loader and runs its static initializers.
     */
    public static Class<?> getClass(String className) {
        Class<?> cls = null;
        try {
            cls = Class.forName(className);
            LogUtil3.debug("GaramutHelperReflect", "getClass cls:" + cls);
        } catch (ClassNotFoundException e) {
            LogUtil3.debug("GaramutHelperReflect", "getClass className:" + className + "exception \uff1a " + e);
            e.printStackTrace();
        }
        return cls;
    }

    /**
     * Matches on getName, which gives the binary name of a nested class, such as Outer$Inner, so
     * innerName must be written that way. Public member classes, inherited ones included, are
     * searched first, then all declared ones.
     */
    public static Class<?> getClass(Class<?> object, String innerName) {

        Class<?>[] clses2 = object.getClasses();
        for (Class<?> cls : clses2) {
            LogUtil3.debug("GaramutHelperReflect", "getClass getClasses " + cls.toString());
            if (cls.getName().equals(innerName)) {
                return cls;
            }
        }

        Class<?>[] clses = object.getDeclaredClasses();
        for (Class<?> cls : clses) {
            LogUtil3.debug("GaramutHelperReflect", "getClass getDeclaredClasses " + cls.toString());
            if (cls.getName().equals(innerName)) {
                return cls;
            }
        }
        return null;
    }

    /**
     * Returns the first method with a matching name: declared methods of any visibility first,
     * then public inherited ones. With overloads, the one picked depends on the order reflection
     * returns them in.
     */
    public static Method getMethod(Class<?> cls, String methodName) {
        Method[] methodsDeclared = cls.getDeclaredMethods();
        LogUtil3.debug("GaramutHelperReflect", "getMethod getMethodsDeclared " + methodsDeclared.toString());
        for (Method method : methodsDeclared) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        Method[] methodsBase = cls.getMethods();
        LogUtil3.debug("GaramutHelperReflect", "getMethod getMethodsBase " + methodsBase.toString());
        for (Method method : methodsBase) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }

        LogUtil3.debug("GaramutHelperReflect", "getMethod fail");
        return null;
    }

    /**
     * Searches only methods declared on cls itself, so inherited methods are not found, and the
     * parameter types must match exactly.
     */
    public static Method getMethod(Class<?> cls, String methodName, Class<?>... parameterTypes) {
        Method method = null;
        try {
            method = cls.getDeclaredMethod(methodName, parameterTypes);
            return method;
        } catch (NoSuchMethodException e) {
            LogUtil3.debug("GaramutHelperReflect", "getMethod fail : " + e.toString());
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Object getObject(String className) {
        return getObject(getClass(className));
    }

    /**
     * Class.newInstance needs an accessible no-argument constructor.
     */
    public static Object getObject(Class<?> cls) {
        Object object = null;
        try {
            object = cls.newInstance();
            return object;
        } catch (InstantiationException e) {
            e.printStackTrace();
            LogUtil3.debug("GaramutHelperReflect", "getObject fail :" + e.toString());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            LogUtil3.debug("GaramutHelperReflect", "getObject  fail :" + e.toString());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            LogUtil3.debug("GaramutHelperReflect", "getObject  fail :" + e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil3.debug("GaramutHelperReflect", "getObject  fail :" + e.toString());
        }
        return null;
    }


    /**
     * setAccessible lets private methods run, and a static method takes a null object. Exceptions
     * thrown by the method arrive wrapped in InvocationTargetException, and like every failure
     * they give null. A null result therefore cannot be told apart from a void or null-returning
     * call.
     */
    public static Object invoke(Object object, Method method, Object... args) {
        Object obj = null;
        try {
            method.setAccessible(true);
            obj = method.invoke(object, args);
            return obj;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
