// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.aop;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Registry of the objects the app plugs in at each point cut. */
public class AdviceObjectInitUtil {
    private static final Map<PointCutEnum, Object> ADVICES = new ConcurrentHashMap<PointCutEnum, Object>();

    public static void registerAdvice(PointCutEnum pointCut, Object advice) {
        ADVICES.put(pointCut, advice);
    }

    /** The object registered for the point cut, or null when none is. */
    public static Object initAdvice(PointCutEnum pointCut, Object pointcutContext) {
        return ADVICES.get(pointCut);
    }
}
