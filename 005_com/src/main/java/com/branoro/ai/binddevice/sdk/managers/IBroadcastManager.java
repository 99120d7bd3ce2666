/*
 * Declares a resettable, releasable broadcast scan with an interval, a retry count and a filter,
 * reporting results to a Bundle callback.
 */
package com.branoro.ai.binddevice.sdk.managers;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.common.IRelease;
import com.branoro.ai.binddevice.sdk.common.IReset;

import unnamed.BroadcastFilter;

public interface IBroadcastManager extends IRelease, IReset {

    void startScan(BindCallBack<Bundle> callback, int intervalTime, int retryTimes, BroadcastFilter filter);

    void stopScan();
}
