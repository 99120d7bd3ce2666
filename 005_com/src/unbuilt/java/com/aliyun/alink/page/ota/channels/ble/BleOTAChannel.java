/*
 * Drives a Bluetooth firmware upgrade through the UpdateFireWare singleton and turns its progress
 * callbacks into UpgradeStatus notifications. startUpgrade stores the device uuid and version in
 * fields, then hands the ROM url and MAC to UpdateFireWare. When the progress callback reports
 * step 6, the channel reports the new version to the server instead of forwarding the step.
 * DeviceVersionListener then notifies step 6 at 100 percent on success, or step -5 at 99 percent
 * on failure.
 */
package com.aliyun.alink.page.ota.channels.ble;

import android.text.TextUtils;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.business.ota.OTAChannel;
import com.aliyun.alink.business.ota.model.UpgradeStatus;
import com.aliyun.alink.page.ota.channels.ble.irobot.updatefireware.UpdateFireWare;

import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppDeviceVersionUpdateRequest;

/**
 * 蓝牙OTA通道
 */
public class BleOTAChannel extends OTAChannel {
    /** 进度回调接口 */
    public interface UpgradeProgressListener {
        /**
         * 进度回调
         * @param step:  升级当前所在阶段，升级失败时为负值
         * @param percent: 升级进度的百分比
         */
        void onProgressChanged(long step, long percent);
    }

    /**
     * Set by startUpgrade and read by the progress callback at step 6; if they are still null
     * then, postDeviceVersion skips the report.
     */
    private String deviceUuid;
    private String firmwareVersion;

    public BleOTAChannel() {
        super("bluetooth");
    }

    @Override
    public void startUpgrade(Map<String, Object> extraData, OTAChannel.OTAUpgradeListener listener) {
        // All inputs come from extraData; without a "deviceInfo" map the call returns without
        // starting anything or touching the listener.
        Map deviceInfo = (Map) extraData.get("deviceInfo");
        if (null != deviceInfo) {
            // The MAC comes from the nested deviceInfo map, while uuid, version and rom come from
            // the top level of extraData.
            String mac = (String) deviceInfo.get("mac");
            deviceUuid = (String) extraData.get("uuid");
            firmwareVersion = (String) extraData.get("version");
            // OTA文件地址
            String url = (String) extraData.get("rom");
            UpdateFireWare.getInstance(context).startUpdateFireWare(context, firmwareVersion, mac, deviceUuid, url, listener);
        }

    }

    @Override
    public void cancelUpgrade(Map<String, Object> extraData, OTAChannel.OTAUpgradeListener listener) {
        // Here both keys are read from the top level of extraData, not from a nested deviceInfo
        // map as in startUpgrade.
        String mac = (String) extraData.get("mac");
        String uuid = (String) extraData.get("uuid");
        UpdateFireWare.getInstance(context).cancelUpdate(context, mac, uuid, listener);
    }

    @Override
    public void attachProgressListener(Map<String, Object> extData, OTAChannel.OTAProgressListener listener) {
        // Stores the listener in the inherited progressListener field, then registers a callback
        // with UpdateFireWare.
        progressListener = listener;
        UpdateFireWare.getInstance(context).attachProgressListener(new UpgradeProgressListener() {
            @Override
            public void onProgressChanged(long step, long percent) {
                // Step 6 is not passed on directly: the version is reported first, and step 6 is
                // notified only when that report succeeds. For example, version "1.2" is sent as
                // "1.2;APP2.0;OTA1.0".
                if (6 == step) {
                    // 发送升级完成消息
                    postDeviceVersion(deviceUuid, firmwareVersion + ";APP2.0;OTA1.0");
                } else {
                    UpgradeStatus status = new UpgradeStatus();
                    // The long step and percent values are narrowed to int for UpgradeStatus.
                    status.step = (int) step;
                    status.percent = (int) percent;
                    notifyProgress(status);
                }
            }
        });
    }

    @Override
    public void getUpgradeStatusAsync(Map<String, Object> extraData) {

    }

    /**
     * Turns the server's answer to the version report into the final progress notification.
     */
    public class DeviceVersionListener implements MTopBusiness.IListener {
        @Override
        public void onSuccess(IMTopRequest iTopRequest, MTopResponse mTopResponse) {
            if (mTopResponse.data != null) {
                // Only a response whose code equals "1000" yields step 6 at 100 percent; any other
                // code notifies nothing.
                if ("1000".equals(mTopResponse.data.code)) {
                    UpgradeStatus status = new UpgradeStatus();
                    status.step = 6;
                    status.percent = 100;
                    notifyProgress(status);

                }
            }
        }

        @Override
        public void onFailed(IMTopRequest iTopRequest, MTopResponse mTopResponse) {
            // A failure is notified as step -5 at 99 percent only when the response has data with
            // a description; otherwise nothing is sent.
            if (mTopResponse.data != null) {
                if (mTopResponse.data.description != null) {
                    UpgradeStatus status = new UpgradeStatus();
                    status.step = -5;
                    status.percent = 99;
                    notifyProgress(status);
                }

            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    public void postDeviceVersion(final String deviceUuid, final String version) {
        // Skips the request when either value is null or empty, and then no completion or failure
        // status is ever notified.
        if (!TextUtils.isEmpty(deviceUuid) && !TextUtils.isEmpty(version)) {
            // Each call builds a fresh MTopBusiness with its own DeviceVersionListener.
            MTopBusiness business = new MTopBusiness();
            MtopAlinkAppDeviceVersionUpdateRequest request = new MtopAlinkAppDeviceVersionUpdateRequest();
            request.setUuid(deviceUuid);
            request.setVersion(version);
            business.setListener(new DeviceVersionListener());
            business.request(request, null);
        }
    }
}
