/*
 * Single-method callback that receives a list of StepRecord entries through onLoad.
 */
package com.aliyun.alink.sdk.health.listener;

import java.util.List;

import unnamed.StepRecord;

public interface OnLoadListener {
    void onLoad(List<StepRecord> stepRecords);
}
