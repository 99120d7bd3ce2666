/*
 * Wraps three MTop calls used when adding a device, plus a local check for an already bound MAC.
 * The first registers a device by model and MAC or SN to get a uuid, the second binds that uuid to
 * the user, and the third looks up a scanned bind QR key. Each call builds its request object,
 * sets a listener that turns the MTopResponse into a small callback interface, then sends it with
 * a null second argument. Empty required inputs make a call return at once without ever invoking
 * its callback, and results arrive only through the listener.
 */
package com.aliyun.alink.scan.plugins.adddevice;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.utils.ALog;

import java.util.List;

public class AddDeviceCommonRequest {

    /**
     * Receives the server code and the new device uuid; uuid is null on failure, and code is "-1"
     * when a success response could not be parsed.
     */
    public interface IRegisterDeviceByUser {
        void onResult(String code, String uuid);
    }

    public static void mtopRegisterDeviceByUser(String model,
                                                String mac, String sn,
                                                final IRegisterDeviceByUser callback) {
        // Model is required, plus at least one of mac or sn; e.g. model set with mac empty and sn
        // "S1" passes. When rejected, the callback is never called.
        if (TextUtils.isEmpty(model) ||
            (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
            ALog.d("AlinkWifi_AddDeviceCommonRequest",
                "mtopRegisterDeviceByUser, params empty");
            return;
        }
        ALog.d("AlinkWifi_AddDeviceCommonRequest",
            "mtopRegisterDeviceByUser(),model=" + model + " mac=" + (mac) + " sn=" + sn);
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreDeviceRegisterByuserRequest params =
            new MtopAlinkAppCoreDeviceRegisterByuserRequest();
        params.setModel(model);
        // Only non-empty identifiers are set, so a missing one stays null in the request.
        if (!TextUtils.isEmpty(mac)) {
            params.setMac(mac);
        }
        if (!TextUtils.isEmpty(sn)) {
            params.setSn(sn);
        }
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                try {
                    ALog.d("AlinkWifi_AddDeviceCommonRequest",
                        "mtopRegisterDeviceByUser(),onSuccess");
                    // Any failure here, such as data being null or not a JSONObject, falls to the
                    // catch and reports "-1".
                    JSONObject dataJson = (JSONObject) response.data.data;
                    String uuid = dataJson.getString("uuid");
                    callback.onResult(response.data.code, uuid);
                } catch (Exception e) {
                    e.printStackTrace();
                    ALog.d("AlinkWifi_AddDeviceCommonRequest",
                        "mtopRegisterDeviceByUser,onSucc, parse error");
                    callback.onResult("-1", null);
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d("AlinkWifi_AddDeviceCommonRequest",
                    "registerDeviceByUser(),onFail,code=" + response.data.code
                        + " msg=" + response.data.msg);
                // Failure forwards the server code with a null uuid.
                callback.onResult(response.data.code, null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mTopBusiness.request(params, null);
    }

    /**
     * Three outcomes of binding: bound, failed with a code and message, or the device already has
     * a manager, given as mgrName plus device details.
     */
    public interface IBindDeviceByUserDetail {
        void onSuccess();

        void onFail(final String code, final String msg);

        void onDevExistMgr(final String mgrName, final String devInfo);
    }

    public static void mtopBindDeviceByUser(String uuid,
                                            final IBindDeviceByUserDetail callback) {
        // Empty uuid returns without calling any callback method.
        if (TextUtils.isEmpty(uuid)) {
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "mtopBindDeviceByUser, uuid empty");
            return;
        }
        ALog.d("AlinkWifi_AddDeviceCommonRequest", "mtopBindDeviceByUser(),uuid=" + uuid);
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreUserBinddeviceRequest params = new MtopAlinkAppCoreUserBinddeviceRequest();
        params.setUuid(uuid);
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d("AlinkWifi_AddDeviceCommonRequest",
                    "mtopBindDeviceByUser(),onSuccess");
                callback.onSuccess();
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d("AlinkWifi_AddDeviceCommonRequest",
                    "mtopBindDeviceByUser(),onFail,code=" + response.data.code
                        + " msg=" + response.data.msg);
                // The message passed on is description, while the log line above prints msg.
                String code = response.data.code;
                String msg = response.data.description;
                // Server code "3086" reaches the caller as onSuccess, the same as a successful
                // response.
                if (code.equals("3086")) {
                    callback.onSuccess();
                } else if (code.equals("3204")) {
                    try {
                        JSONObject dataJson = (JSONObject) response.data.data;
                        String mgrName = dataJson.getString("mgrName");
                        String mac = dataJson.getString("mac");
                        String sn = dataJson.getString("sn");
                        // devInfo collects one line per present identifier; e.g. mac "A1" with an
                        // empty sn gives "\n设备MAC：A1", and both empty give "".
                        String devInfo = "";
                        if (!TextUtils.isEmpty(mac)) {
                            devInfo += "\n设备MAC：" + mac;
                        }
                        if (!TextUtils.isEmpty(sn)) {
                            devInfo += "\n设备SN：" + sn;
                        }
                        callback.onDevExistMgr(mgrName, devInfo);
                    } catch (Exception e) {
                        ALog.d("AlinkWifi_AddDeviceCommonRequest",
                            "bindDeviceByUser,code =3204,get mgrName error");
                        e.printStackTrace();
                        // A parse failure for 3204 becomes a plain failure with the same code and
                        // a fixed message.
                        callback.onFail(code, "code =3204,get mgrName error");
                    }
                } else {
                    callback.onFail(code, msg);
                }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mTopBusiness.request(params, null);
    }

    /**
     * Looks for mac among the devices in DeviceBusiness's list, ignoring case, so "aa:bb" matches
     * "AA:BB"; an empty mac or a null list gives false.
     */
    public static boolean isBindedWithMac(String mac) {
        boolean bindedWithMac = false;
        if (!TextUtils.isEmpty(mac)) {
            DeviceBusiness deviceBusiness = new DeviceBusiness();
            List<DeviceData> devList = deviceBusiness.getDeviceList();
            if (devList != null) {
                for (DeviceData dev : devList) {
                    if (mac.equalsIgnoreCase(dev.mac)) {
                        bindedWithMac = true;
                        break;
                    }
                }
            }
        }
        return bindedWithMac;
    }

    /**
     * Unlike the other calls, this one passes the raw response back with a success flag and leaves
     * parsing to the caller.
     */
    public static void mtopScanBindQRCode(String qrKey,
                                          final IScanBindQRCode callback) {
        if (TextUtils.isEmpty(qrKey)) {
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "mtopScanBindQRCode, qrKey empty");
            return;
        }
        ALog.d("AlinkWifi_AddDeviceCommonRequest", "mtopScanBindQRCode(),qrKey=" + qrKey);
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkAppCoreUserScanqrRequest params =
            new MtopAlinkAppCoreUserScanqrRequest();
        params.setQr_key(qrKey);
        mTopBusiness.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d("AlinkWifi_AddDeviceCommonRequest",
                    "scanBindQRCode(),onSuccess");
                callback.onResult(true, response);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                // Failure is not logged; the flag is the only difference from the success path.
                callback.onResult(false, response);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        mTopBusiness.request(params, null);
    }

    public interface IScanBindQRCode {
        void onResult(boolean succ, MTopResponse response);
    }

    public interface ILoadConfig {
        void onBadNetwork();

        void onFailed();

        void onSuccess(String title);
    }
}
