package com.branoro.ai.binddevice.sdk.managers;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.branoro.ai.binddevice.sdk.common.IRelease;
import com.branoro.ai.binddevice.sdk.common.IReset;

import java.util.List;

public interface IWifiManagerService  extends IRelease,IReset{

    // 判断是否加密
    boolean isScanResultEncrypt(ScanResult scanResult);
    // 判断wifi格式是否正确
    boolean isPasswordConformToTheFormat(ScanResult scanResult,String pwd);


    /**
     * 判断WI—FI是否已开启
     */
    boolean isWifiEnabled();

    boolean isWifiConnected();

    /**
     * 扫描
     *
     * @param callback
     */
    void getScanResult(BindCallBack<List<ScanResult>> callback);

    /**
     * 连接AP
     *
     * @param scanResult
     * @param key        密码
     * @param callback
     */
    void connectAP(ScanResult scanResult, String key, BindCallBack<Void> callback);

    /**
     * 获取已连接wifi具体信息
     *
     * @return
     */
    WifiInfo getConnectInfo();

    /**
     * 开启或者关闭Wifi
     *
     * @param opened 打开状态
     * @param callback
     */
    void setWifiEnabled(boolean opened, BindCallBack<Void> callback);

}
