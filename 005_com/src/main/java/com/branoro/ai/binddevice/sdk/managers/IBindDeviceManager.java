package com.branoro.ai.binddevice.sdk.managers;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.common.IRelease;
import com.branoro.ai.binddevice.sdk.common.IReset;
import com.branoro.ai.binddevice.sdk.datas.Device;

import java.util.List;

import unnamed.BaseBindInfo;

/**
 * The main binding API. A typical order is token, then model, then device check, then router scan,
 * then bind.
 */
public interface IBindDeviceManager extends IRelease,IReset{
    /**
     * 在其他操作前需要服务器需要获取这个token认证
     * @param appKey                 appKey (由服务方提供)
     * @param appId                  appId (由服务方提供)
     * @param thirdUid               第三方用户ID:用来标记一个唯一的用户
     * @param src                    主子应用id (由服务方提供)
     * @param tokenCallBack          请求token回调
     */
    void requestToken(String appKey,String appId,String thirdUid,String src, BindCallBack<Bundle> tokenCallBack);

    /**
     * 通过认证的token去获取model
     *
     * @param baseBindInfo    后续对接需要的一些信息
     * @param encryptedQRcode 加密的二维码
     * @param callback     回调
     */
    void requestModel(BaseBindInfo baseBindInfo,String encryptedQRcode, BindCallBack<Bundle> callback);

    /**
     * 校验二维码并扫描设备热点
     *
     * @param encrytedQRcode
     * @param callback
     */
    void checkDevice(String encrytedQRcode, BindCallBack<String> callback);

    /**
     * 扫描路由器热点列表
     *
     * @param callback
     */
    void scanRouterAP(BindCallBack<List<ScanResult>> callback);

    /**
     * 连接路由器并绑定设备
     *
     * @param routerScanResult 路由器的scanResult
     * @param key              路由器的密码
     * @param baseBindInfo     认证信息
     * @param bindCallBack
     */
    void bindDevice(ScanResult routerScanResult,String key, BaseBindInfo baseBindInfo,BindCallBack<Device> bindCallBack);

    /**
     * 获取当前已连接的Wifi信息并绑定设备
     *
     * @param bindKey
     * @param baseBindInfo
     * @param callback
     */
    void bindDevice(String bindKey, BaseBindInfo baseBindInfo, BindCallBack<Device> callback);

}
