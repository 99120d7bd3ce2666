/*
 * Declares the controller operations: storing and deleting StepRecord entries singly or in bulk,
 * posting Android Message events, and exposing the SDK config and record utility.
 */
package com.aliyun.alink.sdk.health;

import android.os.Message;

import java.util.List;

import unnamed.SdkConfig;
import unnamed.StepRecord;
import unnamed.StepRecordUtil;

public interface IController {

    void store(StepRecord stepRecord);

    void postEvent(Message message);

    SdkConfig getConfig();

    StepRecordUtil getStepRecordUtil();

    void deleteStep(StepRecord stepRecord);

    void deleteSteps(List<StepRecord> stepRecordList);
}
