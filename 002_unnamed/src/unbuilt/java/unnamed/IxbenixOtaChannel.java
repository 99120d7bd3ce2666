/*
 * Links the generic OTA flow to FirmwareUpdater2 for devices identified by MAC address. init must
 * run first because it creates the updater. connectDevice and startUpgrade both convert the MAC
 * from params to upper case with dashes before handing it to the updater. Results come back
 * through UpgradeResultCallback into updateStatus, which keeps the latest status per uuid so that
 * getUpgradeStatusAsync can report it again.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.ota.OTAChannel;
import com.aliyun.alink.business.ota.model.UpgradeStatus;
import com.aliyun.alink.page.ota.requests.MtopAlinkOtaBdResultRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * OTA channel registered under the name "ixbenix"; it drives the firmware updater and reports each
 * status change both to the progress listener and to the server.
 */
public class IxbenixOtaChannel extends OTAChannel {
    public IxbenixOtaChannel() {
        super("ixbenix");
    }

    /**
     * Null until init and again after onDestroy. Every updater call dereferences it.
     */
    FirmwareUpdater2 updater;

    /**
     * Result codes that reach updateStatus through UpgradeResultCallback. Any code that is not
     * matched there, including CODE_INIT, is treated as progress.
     */
    private final int CODE_INIT = 0;
    private final int CODE_SUCCESS = 1;
    private final int CODE_COMPLETE = 2;
    private final int CODE_STOP = -1;
    private final int CODE_ABORT = -2;
    private final int CODE_ERROR = -3;

    @Override
    public void init(Context context) {
        super.init(context);
        updater = new FirmwareUpdater2((Application) context.getApplicationContext());
    }

    @Override
    public void connectDevice(Map<String, Object> params, final OTAUpgradeListener otaUpgradeListener) {
        Map<String, String> deviceInfoMap = (Map<String, String>) params.get("deviceInfo");
        String mac = "";
        if (deviceInfoMap != null) {
            mac = deviceInfoMap.get("mac") == null ? "" : deviceInfoMap.get("mac");
        }
        // If "deviceInfo" is missing, mac stays empty and an empty id is passed to the check. The
        // same holds if the map has no "mac" key.
        mac = mac.replace(":", "-").toUpperCase();

        // The check result arrives later through ConnectCheckCallback, which reports to
        // otaUpgradeListener on the UI thread.
        updater.startCheckUpdate(mac, new ConnectCheckCallback(this, otaUpgradeListener));
    }

    @Override
    public void startUpgrade(Map<String, Object> params, final OTAUpgradeListener otaUpgradeListener) {
        final String uuid = (String) params.get("uuid");
        final String version = (String) params.get("version");
        String mac = "";
        Map<String, String> deviceInfoMap = (Map<String, String>) params.get("deviceInfo");
        if (deviceInfoMap != null) {
            mac = deviceInfoMap.get("mac");
        }
        // Unlike connectDevice, this method rejects a missing or empty mac before the updater is
        // called.
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(mac)) {
            if (otaUpgradeListener != null) {
                otaUpgradeListener.onFailed("uuid or mac is empty");
            }
            return;
        }
        mac = mac.replace(":", "-").toUpperCase();
        try {
            // onSuccess only means that startUpdate returned without throwing. Progress and the
            // final result arrive later through updateStatus.
            updater.startUpdate(mac, new UpgradeResultCallback(this, uuid, version));
            if (otaUpgradeListener != null) {
                otaUpgradeListener.onSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (otaUpgradeListener != null) {
                otaUpgradeListener.onFailed("ixbenix sdk error");
            }
        }
    }

    /**
     * Latest status per uuid. updateStatus overwrites the entry, and getUpgradeStatusAsync creates
     * a default one when none is present.
     */
    Map<String, UpgradeStatus> upgradeStatuses = new HashMap<String, UpgradeStatus>();

    // Maps an SDK result code to an upgrade status, notifies the progress listener and reports it to the server
    void updateStatus(String uuid, String version, int code, int progress) {
        UpgradeStatus status = null;
        if (CODE_ABORT == code) {
            status = new UpgradeStatus();
            status.step = -1;
            status.percent = 0;
        } else if (CODE_STOP == code) {
            UpgradeStatus last = upgradeStatuses.get(uuid);
            if (last == null) {
                last = new UpgradeStatus();
            }
            status = new UpgradeStatus();
            status.percent = last.percent;
            status.step = -2;
        } else if (CODE_SUCCESS == code) {
            status = new UpgradeStatus();
            status.step = 5;
            status.percent = 100;
        } else if (CODE_ERROR == code) {
            status = new UpgradeStatus();
            status.step = -6;
            status.percent = 100;
        } else if (CODE_COMPLETE == code) {
            status = new UpgradeStatus();
            status.step = 6;
            status.percent = 100;
        } else {
            status = new UpgradeStatus();
            status.percent = progress;
            status.step = 4;
        }
        if (status != null) {
            // stepPercent always copies percent. The status is cached before the listener and the
            // server are told about it.
            status.stepPercent = status.percent;
            upgradeStatuses.put(uuid, status);
            notifyProgress(status);
            uploadStatus(uuid, version, status);

        }
    }

    @Override
    public void cancelUpgrade(Map<String, Object> params, OTAUpgradeListener otaUpgradeListener) {
        // Cancelling is never supported; the listener always gets a failure with a fixed message.
        otaUpgradeListener.onFailed("不支持取消");
    }

    @Override
    public void attachProgressListener(Map<String, Object> params, OTAProgressListener otaProgressListener) {
        // Replaces the inherited progressListener. params are ignored, so a later call overrides
        // an earlier one whatever its uuid.
        this.progressListener = otaProgressListener;
    }

    @Override
    public void getUpgradeStatusAsync(Map<String, Object> params) {
        String uuid = (String) params.get("uuid");
        // A null or empty uuid does nothing. An unknown uuid gets a fresh default status, which is
        // then reported.
        if (!TextUtils.isEmpty(uuid)) {
            UpgradeStatus status = upgradeStatuses.get(uuid);
            if (status == null) {
                status = new UpgradeStatus();
                upgradeStatuses.put(uuid, status);
            }
            notifyProgress(status);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The updater's downloads are cleaned before it is dropped. Any further use needs init
        // again.
        updater.cleanAllDownload();
        updater = null;
    }

    void uploadStatus(String uuid, String version, UpgradeStatus upgradeStatus) {
        MtopAlinkOtaBdResultRequest req = new MtopAlinkOtaBdResultRequest();
        req.setUuid(uuid);
        req.setStep(upgradeStatus.step);
        req.setStepPercent(upgradeStatus.stepPercent);
        req.setVersion(version);
        MTopBusiness business = new MTopBusiness();
        // Sent with a null listener, so the result of the server report is not observed.
        business.request(req, null);
    }
}
