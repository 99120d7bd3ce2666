/*
 * Socket callbacks: send and connect report a success flag with an exception that may accompany
 * it, and received bytes arrive raw.
 */
package com.aliyun.alink.business.devicecenter.deviceconfig.alicloudconfig.core.socket;

public interface ISocketListner {
    public void onSendResult(boolean result, Exception e);
    public void onConnectResult(boolean result, Exception e);
    public void onReceived(byte[] data);

}
