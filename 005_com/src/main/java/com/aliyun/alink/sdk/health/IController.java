/*
 * Declares what a step-record controller offers: deleting and storing step records, reading its
 * config and record utility, and posting Android messages.
 */
package com.aliyun.alink.sdk.health;

import android.os.Message;

import java.util.List;

import unnamed.StepConfig;
import unnamed.StepRecord;
import unnamed.StepRecordUtil;

public interface IController {

    void deleteStep(StepRecord record);

    void deleteSteps(List<StepRecord> records);

    void store(StepRecord record);

    StepConfig getConfig();

    StepRecordUtil getStepRecordUtil();

    void postEvent(Message message);
}
