/*
 * Callback that receives a list of loaded step records through onLoad.
 */
package com.aliyun.alink.sdk.health.listener;

import java.util.List;

import unnamed.StepRecord;

public interface OnLoadListener {
    void onLoad(List<StepRecord> list);
}
