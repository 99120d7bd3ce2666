/*
 * Bluetooth firmware upgrade channel registered under "bluetooth". startUpgrade pulls the mac,
 * uuid, version and ROM address out of the params map and hands them to the UpdateFireWare
 * singleton, and cancelUpgrade does the same for cancellation. attachProgressListener links the
 * singleton's step reports back to this channel through an adapter. The static helpers expose the
 * uuid and version kept from the last startUpgrade, and let outside code push an UpgradeStatus
 * through notifyProgress. postDeviceVersion sends the new version to the server, and
 * VersionUpdateListener turns that reply into a final or failed UpgradeStatus.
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

import unnamed.BleUpgradeProgressAdapter;

public class BleOTAChannel extends OTAChannel {

    private String uuid;

    private String version;


    /**
     * Static accessors read the fields set by the most recent startUpgrade on that channel; both
     * are null before it runs.
     */
    public static String getUuid(BleOTAChannel channel) {
        return channel.uuid;
    }

    /**
     * 转发升级状态
     *
     * @param channel 渠道
     * @param progress 状态
     */
    public static void onUpgradeProgress(BleOTAChannel channel, UpgradeStatus progress) {
        channel.notifyProgress(progress);
    }

    public static String getVersion(BleOTAChannel channel) {
        return channel.version;
    }

    public BleOTAChannel() {
    		super("bluetooth");
    }


    @Override
    public void startUpgrade(Map<String, Object> params, OTAChannel.OTAUpgradeListener listener) {
        // Without a deviceInfo map the call returns at once, so neither the listener nor the
        // singleton hears of it.
        Map<String, String> deviceInfo = (Map<String, String>) params.get("deviceInfo");
        if (deviceInfo == null) {
            return;
        }

        String mac = deviceInfo.get("mac");


        uuid = (String) params.get("uuid");
        version = (String) params.get("version");
        String romUrl = (String) params.get("rom");
        UpdateFireWare.getInstance(context).startUpdateFireWare(context, version, mac, uuid, romUrl, listener);
    }

    @Override
    public void getUpgradeStatusAsync(Map<String, Object> params) {

    }

    @Override
    public void cancelUpgrade(Map<String, Object> params, OTAChannel.OTAUpgradeListener listener) {
        // Unlike startUpgrade, the mac is read from the top level of params, not from deviceInfo.
        String mac = (String) params.get("mac");
        String uuid = (String) params.get("uuid");
        UpdateFireWare.getInstance(context).cancelUpdate(context, mac, uuid, listener);

    }

    @Override
    public void attachProgressListener(Map<String, Object> params, OTAChannel.OTAProgressListener listener) {
    	this.progressListener = listener;
        // UpdateFireWare holds a single progress listener, so each call replaces the adapter set
        // before.
        UpdateFireWare.getInstance(context).attachProgressListener(new BleUpgradeProgressAdapter(this));
    }

    /**
     * 上报升级后的版本号
     */
    public void postDeviceVersion(String uuid, String version) {
        // An empty uuid or version ends the call with no request and no status.
        if (android.text.TextUtils.isEmpty(uuid)) {
            return;
        }
        if (android.text.TextUtils.isEmpty(version)) {
            return;
        }


        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppDeviceVersionUpdateRequest mtopAlinkAppDeviceVersionUpdateRequest = new MtopAlinkAppDeviceVersionUpdateRequest();
        mtopAlinkAppDeviceVersionUpdateRequest.setUuid(uuid);
        mtopAlinkAppDeviceVersionUpdateRequest.setVersion(version);
        mTopBusiness.setListener(new VersionUpdateListener());
        mTopBusiness.request(mtopAlinkAppDeviceVersionUpdateRequest, null);
    }

    /**
     * 升级结果上报结果回调
     */
    public class VersionUpdateListener implements MTopBusiness.IListener {

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse result) {
            // Only a reply whose data code equals "1000" counts; it reports step 6 at 100 percent,
            // the same final step UpdateFireWare sends when progress reaches its end.
            if (result.data != null && "1000".equals(result.data.code)) {
                UpgradeStatus upgradeStatus = new UpgradeStatus();

                upgradeStatus.step = 6;
                upgradeStatus.percent = 100;
                notifyProgress(upgradeStatus);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse result) {
            // A failure is reported as step -5 at 99 percent only when the reply carries a
            // description; otherwise nothing is notified.
            if (result.data != null && (result.data.description != null)) {
                // 版本上报失败
                UpgradeStatus upgradeStatus = new UpgradeStatus();
                upgradeStatus.step = -5;
                upgradeStatus.percent = 99;
                notifyProgress(upgradeStatus);
            }
        }
    }


    /**
     * 蓝牙固件升级进度回调接口
     */
    public interface UpgradeProgressListener {

        /**
         * @param step           升级步骤
         * @param stepPercentage 某一升级步骤的进度百分比
         */
        void onProgressChanged(long step, long stepPercentage);
    }
}
