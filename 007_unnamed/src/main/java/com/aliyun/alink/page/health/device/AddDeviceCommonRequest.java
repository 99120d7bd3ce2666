/*
 * Validates the caller's input and then sends one of two ALink requests, registerDeviceByUser or
 * bindDeviceByUser. Each request carries its parameters in a string map and goes out through a new
 * ALinkBusiness, which wraps a callback adapter around the caller's listener. When the input is
 * invalid, the method only logs and returns, so the caller's callback is never invoked. The three
 * nested interfaces declare the callback shapes that callers implement.
 */
package com.aliyun.alink.page.health.device;

import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.RegisterDeviceCallback;
import unnamed.BindDeviceCallback;

public class AddDeviceCommonRequest {
    public static void registerDeviceByUser(String model, String mac, String sn,
                                            AddDeviceCommonRequest.IRegisterDeviceByUser callback) {
        // Requires a model plus at least one of mac or sn; for example, model "X" with an empty
        // mac and sn "123" passes and sends only model and sn.
        if (!TextUtils.isEmpty(model)
                && (!TextUtils.isEmpty(mac) || !TextUtils.isEmpty(sn))) {
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser(),model=" + model + " mac=" + mac + " sn=" + sn);
            ALinkRequest request = new ALinkRequest("registerDeviceByUser");
            Map<String, String> params = new HashMap<>();
            params.put("model", model);
            // Empty identifiers are left out of the map rather than sent as empty values.
            if (!TextUtils.isEmpty(mac)) {
                params.put("mac", mac);
            }
            if (!TextUtils.isEmpty(sn)) {
                params.put("sn", sn);
            }
            request.setParams(params);
            new ALinkBusiness(new RegisterDeviceCallback(callback)).request(request);
        } else {
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "registerDeviceByUser, params empty");
        }
    }

    public static void bindDeviceByUser(String uuid, AddDeviceCommonRequest.IBindDeviceByUser callback) {
        // A null or empty uuid sends nothing, and the callback is not called.
        if (TextUtils.isEmpty(uuid)) {
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser, uuid empty");
        } else {
            ALog.d("AlinkWifi_AddDeviceCommonRequest", "bindDeviceByUser(),uuid=" + uuid);
            ALinkRequest request = new ALinkRequest("bindDeviceByUser");
            Map<String, String> params = new HashMap<>();
            params.put("uuid", uuid);
            request.setParams(params);
            new ALinkBusiness(new BindDeviceCallback(callback)).request(request);
        }
    }

    public interface IBindDeviceByUser {
        void onResult(boolean success, ALinkResponse response);
    }

    public interface IBindDeviceByUserDetail {
        void onSuccess();

        void onDevExistMgr(String code, String message);

        void onFail(String code, String message);
    }

    public interface IRegisterDeviceByUser {
        void onResult(String result, String message);
    }
}
