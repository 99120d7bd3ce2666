/*
 * Connects the OTA framework to a local UpdateManager, addressing devices by an id built from
 * their MAC address. connectDevice runs an update check and passes the outcome to the listener on
 * the UI thread. startUpgrade starts the update and sends each UpdateManager callback through
 * updateStatus. updateStatus turns the result code into an UpgradeStatus, stores it in statusMap
 * under the uuid, notifies the progress listener and reports the status to the server. init must
 * run before connectDevice or startUpgrade because it creates updateManager, and onDestroy sets it
 * back to null.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.ota.OTAChannel;
import com.aliyun.alink.business.ota.model.UpgradeStatus;
import com.aliyun.alink.page.ota.requests.MtopAlinkOtaBdResultRequest;
import com.ixbenix.update.CheckResult;
import com.ixbenix.update.UpdateResult;

import java.util.HashMap;
import java.util.Map;

/**
 * OTA channel "ixbenix", driven by a local UpdateManager. It keeps per-device progress in statusMap
 * and reports each step to the server.
 */
public class IxbenixOtaChannel extends OTAChannel {

    public IxbenixOtaChannel() {
        super("ixbenix");
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // UpdateManager takes an Application, so this cast depends on the application context
        // being the Application instance.
        updateManager = new UpdateManager((Application) context.getApplicationContext());
    }

    @Override
    public void connectDevice(Map<String, Object> extraData, final OTAUpgradeListener listener) {
        Map<String, Object> deviceInfo = (Map<String, Object>) extraData.get("deviceInfo");
        // A missing deviceInfo, or one without a "mac" entry, gives an empty MAC.
        String mac = deviceInfo != null && deviceInfo.get("mac") != null ? (String) deviceInfo.get("mac") : "";
        // Colons become dashes and letters become upper case, so "a1:b2:c3:d4:e5:f6" becomes
        // "A1-B2-C3-D4-E5-F6".
        String deviceId = mac.replace(":", "-").toUpperCase();
        updateManager.startCheckUpdate(deviceId, new CheckResult() {
            @Override
            public void result(final int i, String s) {
                // The listener is always called on the UI thread, whichever thread delivers the
                // check result.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 1 counts as success. Any other code gives the listener a JSON
                        // object with "title" and "message" keys, telling the user to put the
                        // phone and the device on the same network.
                        if (CODE_SUCCESS == i) {
                            listener.onSuccess();
                            return;
                        }

                        Map<String, String> errorDesc = new HashMap<>();
                        errorDesc.put("title", "设备与手机需连接同一个网络");
                        errorDesc.put("message", "固件升级的过程中，您需要将手机与设备连接同一网络，并保持设备在线状态");
                        listener.onFailed(JSON.toJSONString(errorDesc));
                    }
                });
            }
        });
    }

    @Override
    public void startUpgrade(Map<String, Object> extraData, OTAUpgradeListener listener) {
        String uuid = (String) extraData.get("uuid");
        String version = (String) extraData.get("version");
        Map<String, Object> deviceInfo = (Map<String, Object>) extraData.get("deviceInfo");
        // Unlike connectDevice, a deviceInfo with no "mac" entry gives null here;
        // TextUtils.isEmpty treats null as empty, so the check below rejects it.
        String mac = deviceInfo != null ? (String) deviceInfo.get("mac") : "";

        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(mac)) {
            if (listener != null) {
                listener.onFailed("uuid or mac is empty");
            }
            return;
        }

        final String deviceId = mac.replace(":", "-").toUpperCase();

        try {
            // The callback captures uuid, not deviceId, so statusMap and the server report are
            // keyed by uuid.
            updateManager.startUpdate(deviceId, new UpdateResult() {
                @Override
                public void result(int i, int i1) {
                    updateStatus(uuid, version, i, i1);
                }
            });
            // onSuccess only means that startUpdate returned without throwing. Later outcomes
            // reach the caller through updateStatus and the progress listener, not through this
            // listener.
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed("ixbenix sdk error");
            }
        }

    }

    @Override
    public void cancelUpgrade(Map<String, Object> extraData, OTAUpgradeListener listener) {
        // This channel cannot cancel, so every call fails.
        listener.onFailed("不支持取消");
    }

    @Override
    public void attachProgressListener(Map<String, Object> extraData, OTAProgressListener listener) {
        progressListener = listener;
    }

    @Override
    public void getUpgradeStatusAsync(Map<String, Object> extraData) {
        String uuid = (String) extraData.get("uuid");
        // For a uuid with no recorded status, an empty UpgradeStatus is stored and sent, so every
        // non-empty uuid gets a notification.
        if (!TextUtils.isEmpty(uuid)) {
            UpgradeStatus status = statusMap.get(uuid);
            if (status == null) {
                status = new UpgradeStatus();
                statusMap.put(uuid, status);
            }

            notifyProgress(status);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        updateManager.cleanAllDownload();
        // After onDestroy, init has to run again before updateManager is used.
        updateManager = null;
    }

    UpdateManager updateManager;
    /**
     * Holds the latest UpgradeStatus for each uuid. updateStatus writes it and
     * getUpgradeStatusAsync reads it.
     */
    Map<String, UpgradeStatus> statusMap = new HashMap<>();

    /**
     * These are the result codes that UpdateManager passes to updateStatus.
     */
    private final int CODE_START = 0;
    private final int CODE_SUCCESS = 1;
    private final int CODE_FINISHED = 2;
    private final int CODE_CANCELLED = -1;
    private final int CODE_FAILED = -2;
    private final int CODE_ERROR = -3;

    /**
     * Maps a code to a step and percent. Code -2 gives step -1 at 0%; -1 gives step -2 and keeps
     * the previous percent; 1 gives step 5 at 100%; -3 gives step -6 at 100%; 2 gives step 6 at
     * 100%. Any other code, including 0, gives step 4 with the given progress, so code 0 with
     * progress 37 gives step 4 at 37%.
     */
    void updateStatus(String deviceId, String version, int code, int currentProgress) {

        UpgradeStatus status = null;
        if (CODE_FAILED == code) {
            status = new UpgradeStatus();
            status.step = -1;
            status.percent = 0;
        } else if (CODE_CANCELLED == code) {
            UpgradeStatus oldStatus = statusMap.get(deviceId);
            // With no earlier status, a new UpgradeStatus supplies its default percent.
            if (oldStatus == null) {
                oldStatus = new UpgradeStatus();
            }
            status = new UpgradeStatus();
            status.percent = oldStatus.percent;
            status.step = -2;
        } else if (CODE_SUCCESS == code) {
            status = new UpgradeStatus();
            status.step = 5;
            status.percent = 100;
        } else if (CODE_ERROR == code) {
            status = new UpgradeStatus();
            status.step = -6;
            status.percent = 100;
        } else if (CODE_FINISHED == code) {
            status = new UpgradeStatus();
            status.step = 6;
            status.percent = 100;
        } else {
            status = new UpgradeStatus();
            status.percent = currentProgress;
            status.step = 4;
        }

        if (status != null) {
            // stepPercent copies percent because reportResult sends stepPercent to the server.
            status.stepPercent = status.percent;
            // The status is stored before it is sent, so a later getUpgradeStatusAsync returns
            // this status.
            statusMap.put(deviceId, status);
            notifyProgress(status);
            reportResult(deviceId, version, status);
        }
    }

    void reportResult(String deviceId, String version, UpgradeStatus status) {
        MtopAlinkOtaBdResultRequest request = new MtopAlinkOtaBdResultRequest();
        request.setUuid(deviceId);
        request.setStep(status.step);
        request.setStepPercent(status.stepPercent);
        request.setVersion(version);
        MTopBusiness business = new MTopBusiness();
        // No listener is passed, so the result of the report is never seen.
        business.request(request, null);
    }
}
