/*
 * Sends two device-onboarding calls through ALinkBusiness and passes their asynchronous outcome to
 * caller callbacks. registerDeviceByUser registers a device by model plus MAC and/or serial number
 * and reports the uuid the server returns. bindDeviceByUser takes such a uuid and binds the
 * device. Each method checks its input, builds an ALinkRequest named after the call with a
 * parameter map, and forwards success or failure to its listener interface.
 */
package com.aliyun.alink.page.health;

import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加设备的相关请求
 */
public class AddDeviceCommonRequest {
    private static String emptyString = "";


    //region 注册设备
    public static void registerDeviceByUser(String model, String mac, String sn, final IRegisterDeviceByUser callback) {
        // Model is required, and at least one of mac or sn must be non-empty. Otherwise the method
        // logs and returns without sending anything and without ever calling the callback.
        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser, params empty");
            return;
        }

        ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser()," +
                "model=" + model + " mac=" + mac + " sn=" + sn);

        ALinkRequest request = new ALinkRequest("registerDeviceByUser");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("model", model);
        // Only non-empty identifiers go into the map, so a device known only by sn sends just
        // model and sn.
        if (!TextUtils.isEmpty(mac)) {
            map.put("mac", mac);
        }
        if (!TextUtils.isEmpty(sn)) {
            map.put("sn", sn);
        }
        request.setParams(map);
        new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                try {
                    ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser(),onSuccess,rsp=" + ALinkResponse.getJSONString(response));

                    // The uuid is read from result.data.uuid; if any level is missing the
                    // exception is caught below and "-1" is reported.
                    String uuid = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONObject("data").getString("uuid");
                    // On success the callback gets the response's result code as the event and the
                    // parsed uuid as the device id.
                    callback.onResult(response.getResult().code, uuid);

                } catch (Exception e) {
                    e.printStackTrace();
                    ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser,onSucc, parse error");
                    // This path also runs if the callback itself throws inside the try, so a
                    // caller can then receive a second onResult with "-1" and a null id.
                    callback.onResult("-1", null);
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser(),onFail,rsp=" + ALinkResponse.getJSONString(response));

                // Failures pass the server's result code with a null device id.
                callback.onResult(response.getResult().code, null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        }).request(request);
    }

    /**
     * Receives the registration outcome. Event is a result code, or "-1" when the success response
     * could not be parsed, and deviceId is the uuid or null.
     */
    public interface IRegisterDeviceByUser {
        void onResult(String event, String deviceId);
    }
    //endregion


    //region 绑定设备
    public static void bindDeviceByUser(String uuid, final IBindDeviceByUser callback) {
        // An empty uuid is logged and dropped without invoking the callback.
        if (TextUtils.isEmpty(uuid)) {
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser, uuid empty");
            return;
        }

        ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser()," + "uuid=" + uuid);

        ALinkRequest request = new ALinkRequest("bindDeviceByUser");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uuid", uuid);
        request.setParams(map);
        new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser(),onSuccess,rsp=" + ALinkResponse.getJSONString(response));
                // The full response is handed back on both success and failure, so the caller
                // reads the result details itself.
                callback.onResult(true, response);
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser(),onFail,rsp=" + ALinkResponse.getJSONString(response));
                callback.onResult(false, response);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        }).request(request);
    }

    public interface IBindDeviceByUser {
        void onResult(boolean isSuccess, ALinkResponse response);
    }

    public interface IBindDeviceByUserDetail {
        void onSuccess();
        void onDevExistMgr(String devId, String uuid);
        void onFail(String devId, String errorMsg);
    }
    //endregion
}
