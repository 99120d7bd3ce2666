/*
 * Single-method callback that receives one string each time a state update is reported.
 */
package com.aliyun.alink.business.bluetooth.listener;

public interface CentralManagerUpdateStateListener {
    void onStateUpdate(String str);
}
