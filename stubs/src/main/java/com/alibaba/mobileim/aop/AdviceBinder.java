// Stand-in for the IM SDK's advice binding: only the members this project calls.
package com.alibaba.mobileim.aop;

/** Binds the app's class that customises a point cut; the SDK builds it when the point is reached. */
public class AdviceBinder {
    public static void bindAdvice(PointCutEnum pointCut, Class<?> adviceClass) {
        AdviceObjectInitUtil.bindAdviceClass(pointCut, adviceClass);
    }
}
