/*
 * Takes a calorie value with start and end times, either judging it discardable or turning it into
 * step records.
 */
package com.aliyun.alink.sdk.health.collect;

import java.util.List;

import unnamed.StepRecord;

public interface IStepCombing {
    boolean isFirst();

    List<StepRecord> combing(float calory, long startTime, long endTime);

    boolean isDiscard(float calory, long startTime, long endTime);
}
