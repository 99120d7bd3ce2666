package com.branoro.ai.binddevice.sdk.managers;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.common.IRelease;
import com.branoro.ai.binddevice.sdk.common.IReset;

import unnamed.ScanResultFilter;

public interface IBindWifiManager extends IRelease,IReset {

    // 判断是否加密
    boolean isScanResultEncrypt(ScanResult scanResult);
    // 判断wifi格式是否正确
    boolean isPasswordConformToTheFormat(ScanResult scanResult, String password);
    /**
     * 判断WI—FI是否已开启
     */
    boolean isWifiEnabled();

    /**
     * 打开或者关闭Wifi
     *
     * @param enabled
     * @param callback
     */
    void setWifiEnabled(boolean enabled, BindCallBack<Void> callback);

    /**
     * 扫描
     *
     * @param scanCallback
     * @param retryTimes
     * @param filter
     */
    void startScan(BindCallBack<Bundle> scanCallback, int retryTimes, ScanResultFilter filter);

    /**
     * 中断所有扫描
     */
    void stopScan();

    /**
     * wi-fi是否已连接
     *
     * @return
     */
    boolean isWifiConnected();

    /**
     * @param filter
     * @param password
     * @param onlyConnectedNetwork
     * @param callback
     */
    void connect(ScanResultFilter filter, String password, boolean onlyConnectedNetwork, BindCallBack<Void> callback);


    /**
     * 获取已连接Wifi的Scan信息
     *
     * @param callback
     */
    void getConnectedScanResult(BindCallBack<ScanResult> callback);
}
