/*
 * Contract for turning a step value and two timestamps into a StepRecord list, with first-call and
 * discard checks.
 */
package com.aliyun.alink.sdk.health.collect;

import java.util.List;

import unnamed.StepRecord;

public interface IStepCombing {

    List<StepRecord> combing(float step, long lastTime, long firstTime);

    boolean isFirst();

    boolean isDiscard(float lastPedometerData, long lastClock, long newClock);

}
