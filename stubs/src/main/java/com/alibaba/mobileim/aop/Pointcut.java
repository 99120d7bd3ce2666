// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.aop;

/** The point of the SDK an advice object is plugged into; handed to each advice's constructor. */
public class Pointcut {
    private final PointCutEnum pointCut;

    public Pointcut(PointCutEnum pointCut) {
        this.pointCut = pointCut;
    }

    public PointCutEnum getPointCut() {
        return pointCut;
    }
}
