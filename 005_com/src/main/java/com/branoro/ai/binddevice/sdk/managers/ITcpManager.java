/*
 * Declares a resettable, releasable TCP sender that sends a message to an IP and port a given
 * number of times and reports to a Bundle callback.
 */
package com.branoro.ai.binddevice.sdk.managers;

import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.common.IRelease;
import com.branoro.ai.binddevice.sdk.common.IReset;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;

public interface ITcpManager extends IRelease,IReset{
    void send(String ip,int port,int sendCount,DataMessageAppliances dataMessageAppliances,BindCallBack<Bundle> callback);
}
