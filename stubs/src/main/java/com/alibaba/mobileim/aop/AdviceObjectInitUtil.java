// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.aop;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry of the objects the app plugs in at each point cut. */
public class AdviceObjectInitUtil {
    private static final Map<PointCutEnum, Object> ADVICES = new ConcurrentHashMap<PointCutEnum, Object>();
    private static final Map<PointCutEnum, Class<?>> ADVICE_CLASSES = new ConcurrentHashMap<PointCutEnum, Class<?>>();

    public static void registerAdvice(PointCutEnum pointCut, Object advice) {
        ADVICES.put(pointCut, advice);
    }

    /** A class bound here is built anew for each initAdvice of its point cut. */
    static void bindAdviceClass(PointCutEnum pointCut, Class<?> adviceClass) {
        ADVICE_CLASSES.put(pointCut, adviceClass);
    }

    /**
     * The object registered for the point cut; else a new object of the bound class, built with
     * pointcutContext when it has a one-argument constructor taking it, or with no argument; else
     * null.
     */
    public static Object initAdvice(PointCutEnum pointCut, Object pointcutContext) {
        Object advice = ADVICES.get(pointCut);
        Class<?> adviceClass = ADVICE_CLASSES.get(pointCut);
        if (advice != null || adviceClass == null) {
            return advice;
        }
        try {
            for (Constructor<?> ctor : adviceClass.getConstructors()) {
                Class<?>[] params = ctor.getParameterTypes();
                if (params.length == 1 && (pointcutContext == null ? !params[0].isPrimitive() : params[0].isInstance(pointcutContext))) {
                    return ctor.newInstance(pointcutContext);
                }
            }
            return adviceClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot build advice " + adviceClass.getName(), e);
        }
    }
}
