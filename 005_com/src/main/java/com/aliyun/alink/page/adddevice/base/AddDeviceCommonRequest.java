/*
 * Wraps the network calls behind the device-adding pages as static methods. Each one builds a
 * request, sends it through ALinkBusiness, MTopBusiness, RouterBizLogic or the activity's Volley
 * business, and reports back through a small callback interface declared in this class. Several
 * operations come in two forms, a plain one over ALinkBusiness and an mtop-prefixed one over
 * MTopBusiness, and both forms take the same callback so either can be used. The uuid that
 * registration returns is the input that binding and the control-panel lookup take. The only
 * shared state is the cached config string, which loadConfig fills and getConfig reads; most parse
 * errors are caught and turned into null or failure results.
 */
package com.aliyun.alink.page.adddevice.base;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.business.devicecenter.devicediscovery.routerdevice.RouterBizLogic;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.page.adddevice.models.devicedata.DeviceViewData;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppCoreDevicePrivatedataBackupRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppCoreDeviceRegisterByuserRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppCoreDevicesGetbyuserRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppCoreDevicesIndexQueryRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppCoreUserBinddeviceRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppCoreUserScanqrRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppProductDetailGetRequest;
import com.aliyun.alink.page.pageroutor.ARouterUtil;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.HelpItem;

/**
 * AddDeviceCommonRequest
 * 该类封装设备配网页用到的接口，有ALink业务实现的(以ALinkBusiness调用)，也有MTOP实现的(以MTOPBusiness调用)
 */

public class AddDeviceCommonRequest {
    private static final String TAG = "AlinkWifi_AddDeviceCommonRequest";
    /**
     * Cached body of the dynamic configuration file with CR/LF removed. It starts empty, is set by
     * loadConfig on success and is reset to null on failure or bad network. A null or empty value
     * makes the next loadConfig fetch again.
     */
    private static String config = ""; //动态配置配置项

    /**
     * Looks up a product by model alone and passes a null id, so no id is set on the request.
     */
    public static void loadDeviceModelInfoMtop(final String model, final IloadDeviceModelInfoCallback callback) {
        loadDeviceModelInfoMtop(null, model, callback);
    }

    /**
     * Fetches product details for model and maps them onto a DeviceModel. An empty model reports
     * onResult(null) at once and sends nothing. The network error code INVOKE_NET_ERROR goes to
     * onBadNet, while other failures, empty data and parse exceptions report onResult(null).
     */
    public static void loadDeviceModelInfoMtop(final String id, final String model, final IloadDeviceModelInfoCallback callback) {
        if(TextUtils.isEmpty(model)){
            callback.onResult(null);
            return;
        }

        MtopAlinkAppProductDetailGetRequest request = new MtopAlinkAppProductDetailGetRequest();
        request.setModel(model);
        // id is optional and is only set when non-empty, since the one-argument overload passes
        // null.
        if (!TextUtils.isEmpty(id)) {
            request.setId(id);
        }
        // Sends the boolean as text, so debugEnabled true is sent as "true" and false as "false".
        request.setIsPublished(String.valueOf(AppConfig.debugEnabled));
        MTopBusiness business = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest imTopRequest, MTopResponse response) {
                if (response != null && response.data != null) {
                    ALog.d(TAG, "loadDeviceModelInfoMtop(),onSuccess, rsp" + response.data.toString());
                    try {
                        // The payload is cast to JSONObject; any other type throws
                        // ClassCastException, which the catch below turns into onResult(null).
                        JSONObject data = (JSONObject) response.data.data;
                        if (data == null || data.isEmpty())
                            callback.onResult(null);
                        else {
                            DeviceModel deviceModel = new DeviceModel();
                            deviceModel.setDeviceId(data.getString("deviceId"));
                            deviceModel.setConnectMode(data.getString("connectMode"));
                            deviceModel.setDeviceModel(data.getString("deviceModel"));
                            deviceModel.setIcon(data.getString("icon"));
                            deviceModel.setDeviceName(data.getString("deviceName"));
                            deviceModel.setSsidPrefix(data.getString("softapPrefix"));
                            // templateModel feeds both modelX and deviceTag, and isTemplateModel
                            // sets checked; getBooleanValue yields false when a key is absent.
                            deviceModel.setModelX(data.getString("templateModel"));
                            deviceModel.setMaintCall(data.getString("maintCall"));
                            deviceModel.setSupportEnabled(data.getBooleanValue("isSupportEnabled"));
                            deviceModel.setNetType(data.getString("netType"));
                            deviceModel.deviceTag = data.getString("templateModel");
                            deviceModel.checked = data.getBooleanValue("isTemplateModel");

                            // Three guides are parsed the same way: setupGuide,
                            // setupGuideForSoftap and setupGuideForSmartConfig each become a list
                            // of HelpItem. A missing guide leaves its list empty rather than null,
                            // but a guide object without a steps array makes the size call throw,
                            // which ends in onResult(null).
                            JSONObject setupGuide = data.getJSONObject("setupGuide");
                            ArrayList<HelpItem> steps = new ArrayList<>();
                            if (setupGuide != null) {
                                JSONArray jsonArray = setupGuide.getJSONArray("steps");
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject step = jsonArray.getJSONObject(i);
                                    // HelpItem takes the step's type, description, image, video
                                    // and buttonTitle in that order; absent keys come through as
                                    // null strings.
                                    HelpItem helpItem = new HelpItem(step.getString("type"), step.getString("description"), step.getString("image"), step.getString("video"), step.getString("buttonTitle"));
                                    steps.add(helpItem);
                                }
                            }
                            deviceModel.setSteps(steps);

                            // Steps for the softap mode, read exactly like the general guide
                            // above.
                            JSONObject softApSetupGuide = data.getJSONObject("setupGuideForSoftap");
                            ArrayList<HelpItem> softApSteps = new ArrayList<>();
                            if (softApSetupGuide != null) {
                                JSONArray jsonArray = softApSetupGuide.getJSONArray("steps");
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject step = jsonArray.getJSONObject(i);
                                    HelpItem helpItem = new HelpItem(step.getString("type"), step.getString("description"), step.getString("image"), step.getString("video"), step.getString("buttonTitle"));
                                    softApSteps.add(helpItem);
                                }
                            }
                            deviceModel.setSoftAPSteps(softApSteps);

                            // Steps for the smart-config mode, read exactly like the general guide
                            // above.
                            JSONObject smartConfigSetupGuide = data.getJSONObject("setupGuideForSmartConfig");
                            ArrayList<HelpItem> smartConfigSteps = new ArrayList<>();
                            if (smartConfigSetupGuide != null) {
                                JSONArray jsonArray = smartConfigSetupGuide.getJSONArray("steps");
                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JSONObject step = jsonArray.getJSONObject(i);
                                    HelpItem helpItem = new HelpItem(step.getString("type"), step.getString("description"), step.getString("image"), step.getString("video"), step.getString("buttonTitle"));
                                    smartConfigSteps.add(helpItem);
                                }
                            }
                            deviceModel.setSmartConfigSteps(smartConfigSteps);

                            // Reached only after every field and all three step lists are set, so
                            // the callback receives a fully filled model.
                            callback.onResult(deviceModel);
                        }
                    } catch (Exception e) {
                        ALog.d(TAG, "parseDeviceOperationsData() error");
                        callback.onResult(null);
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest imTopRequest, MTopResponse response) {
                ALog.d(TAG, "loadDeviceCategoryData(),onFailed(), rsp = " + (response != null && response.data != null ? response.data.toString() : "empty"));
                // Only this exact code marks a network problem; a failure with no response data
                // falls through to onResult(null).
                if (response != null && response.data != null
                    && "INVOKE_NET_ERROR".equals(response.data.code)) {
                    callback.onBadNet();
                } else {
                    callback.onResult(null);
                }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

        // Sends with a null second argument, as every MTopBusiness call in this class does.
        business.request(request, null);
    }

    /**
     * Asks RouterBizLogic for the current router's name info. Success is reported only when the
     * data object of the JSON reply holds a non-empty macAddr.
     */
    public static void checkCurrentRouter(final ICheckCurrentRouter callback) {
        ALog.d(TAG, "checkCurrentRouter()");

        RouterBizLogic.getInstance().requestRouterNameInfo(new RouterBizLogic.RouterBizCallback() {
            @Override
            public void success(String result) {
                try {
                    ALog.d(TAG, "checkCurrentRouter(),result=" + result);
                    // Parsing sits inside the try, so a null result, non-JSON text or a missing
                    // data object throws and is reported as false with null fields.
                    JSONObject object = JSON.parseObject(result);
                    String macAddr = object.getJSONObject("data").getString("macAddr");
                    String devName = object.getJSONObject("data").getString("devName");
                    String model = object.getJSONObject("data").getString("model");
                    // A reply {"data":{"macAddr":"M","devName":"N","model":"X"}} gives
                    // onResult(true, "M", "N", "X"). If macAddr is empty or absent, false is
                    // reported and the other fields are dropped.
                    if (!TextUtils.isEmpty(macAddr)) {
                        callback.onResult(true, macAddr, devName, model);
                    } else {
                        callback.onResult(false, null, null, null);
                    }
                } catch (Exception e) {
                    ALog.d(TAG, "checkCurrentRouter(),requestRouterNameInfo succ(),parse error");
                    callback.onResult(false, null, null, null);
                }
            }

            @Override
            public void error(String message) {
                ALog.d(TAG, "checkCurrentRouter(),requestRouterNameInfo error()" + message);
                // An error from RouterBizLogic is reported the same way as an unparseable reply.
                callback.onResult(false, null, null, null);
            }
        });
    }

    /**
     * @see #mtopGetDevMacListByUser(IGetDevMacListByUser, boolean)
     */
    public static void getDevMacListByUser(final IGetDevMacListByUser callback) {
        // This is the ALinkBusiness form of the user's device-list query. It returns upper-cased
        // MACs and a MAC-to-uuid map, or (null, null) on any failure.
        ALog.d(TAG, "getDevMacListByUser()");
        // Sends getDevicesByUser with no parameters; the device array is read from result.data of
        // the reply.
        ALinkRequest request = new ALinkRequest("getDevicesByUser");
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse response) {
                try {
                    ALog.d(TAG, "getDevicesByUser(),onSuc,rsp=" + ALinkResponse.getJSONString(response));
                    // Only result code "1000" counts as success, and any other code reports (null,
                    // null). A missing data array throws at size() and is also reported as (null,
                    // null).
                    if (response.getResult().code.equals("1000")) {
                        ArrayList<String> out = new ArrayList<String>();
                        Map<String, String> outUUID = new HashMap<String, String>();
                        JSONArray arrayDev = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONArray("data");
                        out.clear();
                        for (int i = 0; i < arrayDev.size(); i++) {
                            JSONObject jsonObject = arrayDev.getJSONObject(i);
                            // Entries without a mac are skipped. MACs are upper-cased, so
                            // "aa:bb:cc:dd:ee:ff" is stored as "AA:BB:CC:DD:EE:FF" both in the
                            // list and as the map key.
                            String m = jsonObject.getString("mac");
                            if (!TextUtils.isEmpty(m)) {
                                m = m.toUpperCase();
                                out.add(m);
                                // If the same MAC appears twice, the list holds it twice and the
                                // map keeps the later uuid.
                                outUUID.put(m, jsonObject.getString("uuid"));
                            }
                        }
                        callback.onResult(out, outUUID);
                    } else {
                        callback.onResult(null, null);
                    }
                } catch (Exception e) {
                    ALog.d(TAG, "getDevMacListByUser(),parse response,get mac error");
                    callback.onResult(null, null);
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse response) {
                ALog.d(TAG, "getDevicesByUser(),onFail,rsp=" + ALinkResponse.getJSONString(response));
                callback.onResult(null, null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        // Uses the single-argument request, as every ALinkBusiness call in this class does.
        business.request(request);
    }

    /**
     * MTopBusiness form of getDevMacListByUser with the same result contract. isUISafty is
     * returned from needUISafety instead of a fixed true.
     */
    public static void mtopGetDevMacListByUser(final IGetDevMacListByUser callback, final boolean isUISafty) {
        ALog.d(TAG, "mtopGetDevMacListByUser()");
        MtopAlinkAppCoreDevicesGetbyuserRequest request = new MtopAlinkAppCoreDevicesGetbyuserRequest();
        MTopBusiness business = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
                try {
                    ALog.d(TAG, "mtopGetDevMacListByUser(),onSuccess,rsp=" + (response.data != null ? response.data.toString() : " empty data"));
                    // A null response.data throws here and is caught, reporting (null, null); only
                    // code "1000" goes on to parsing.
                    if (response.data.code.equals("1000")) {
                        ArrayList<String> out = new ArrayList<String>();
                        Map<String, String> outUUID = new HashMap<String, String>();

                        // The payload is cast to JSONArray, and any other type is caught as a
                        // failure.
                        JSONArray data = (JSONArray) response.data.data;
                        out.clear();

                        // Unlike the ALinkBusiness form, a missing or empty data array reports
                        // empty collections, not nulls.
                        if (data == null || data.size() == 0) {
                            callback.onResult(out, outUUID);
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            String m = jsonObject.getString("mac");
                            if (!TextUtils.isEmpty(m)) {
                                // Upper-cases each MAC and keeps the later uuid for a repeated
                                // MAC, the same as the ALinkBusiness form.
                                m = m.toUpperCase();
                                out.add(m);
                                outUUID.put(m, jsonObject.getString("uuid"));
                            }
                        }
                        callback.onResult(out, outUUID);
                    } else {
                        callback.onResult(null, null);
                    }

                } catch (Exception e) {
                    ALog.e(TAG, "mtopGetDevMacListByUser(), ", e);
                    callback.onResult(null, null);
                }
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
                ALog.d(TAG, "mtopGetDevMacListByUser(),onFailed()");
                callback.onResult(null, null);
            }

            @Override
            public boolean needUISafety() {
                return isUISafty;
            }
        });
        business.request(request, null);
    }

    /**
     * Result of a device-list query. Both values are null on failure; otherwise the list holds
     * upper-cased MACs in reply order and the map links each MAC to its uuid.
     */
    public interface IGetDevMacListByUser {
        public void onResult(ArrayList<String> macList, Map<String, String> uuid);
    }

    /**
     * Registers a device under the user by model plus a Wi-Fi MAC, a Bluetooth identifier or both.
     * It reports the result code together with the uuid read from result.data.
     */
    public static void registerDeviceByUser(String model, String macWifi, String macBt, final IRegisterDeviceByUser callback) {
        // model is required, plus at least one of macWifi or macBt; otherwise the method only logs
        // and returns, and the callback is not called.
        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(macWifi) && TextUtils.isEmpty(macBt))) {
            ALog.d(TAG, "registerDeviceByUser, params empty");
            return;
        }
        ALog.d(TAG, "registerDeviceByUser(),model=" + model + " mac=" + macWifi + " sn=" + macBt);


        ALinkRequest request = new ALinkRequest("registerDeviceByUser");
        Map<String, String> params = new HashMap<String, String>();
        params.put("model", model);
        // Each identifier is sent only when non-empty, and macBt travels under the key sn.
        if (!TextUtils.isEmpty(macWifi))
            params.put("mac", macWifi);
        if (!TextUtils.isEmpty(macBt))
            params.put("sn", macBt);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse response) {
                try {
                    ALog.d(TAG, "registerDeviceByUser(),onSuccess,rsp=" + ALinkResponse.getJSONString(response));
                    // A reply without result.data throws here, before the callback runs.
                    String uuid = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONObject("data").getString("uuid");
                    // If parsing throws, "-1" is reported, as in the MTOP variant.
                    callback.onResult(response.getResult().code, uuid);
                } catch (Exception e) {
                    e.printStackTrace();
                    ALog.d(TAG, "registerDeviceByUser,onSucc, parse error");
                    callback.onResult("-1", null);
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse response) {
                ALog.d(TAG, "registerDeviceByUser(),onFail,rsp=" + ALinkResponse.getJSONString(response));
                // On failure uuid is always null and the server's code is passed through
                // unchanged.
                callback.onResult(response.getResult().code, null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * MTopBusiness form of registerDeviceByUser with the same parameter rules and callback. The
     * listener is attached through setListener on a bare MTopBusiness.
     */
    public static void mtopRegisterDeviceByUser(String model, String macWifi, String macBt, final IRegisterDeviceByUser callback) {

        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(macWifi) && TextUtils.isEmpty(macBt))) {
            ALog.d(TAG, "mtopRegisterDeviceByUser, params empty");
            return;
        }
        ALog.d(TAG, "mtopRegisterDeviceByUser(),model=" + model + " mac=" + macWifi + " sn=" + macBt);

        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDeviceRegisterByuserRequest request = new MtopAlinkAppCoreDeviceRegisterByuserRequest();
        request.setModel(model);
        if (!TextUtils.isEmpty(macWifi))
            request.setMac(macWifi);
        if (!TextUtils.isEmpty(macBt))
            request.setSn(macBt);
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
                try {
                    ALog.d(TAG, "mtopRegisterDeviceByUser(),onSuccess");
                    // response.data.data must be a JSONObject that holds uuid; otherwise the catch
                    // reports "-1".
                    JSONObject result = (JSONObject) response.data.data;
                    String uuid = result.getString("uuid");
                    callback.onResult(response.data.code, uuid);
                } catch (Exception e) {
                    e.printStackTrace();
                    ALog.d(TAG, "mtopRegisterDeviceByUser,onSucc, parse error");
                    callback.onResult("-1", null);
                }
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
                ALog.d(TAG, "registerDeviceByUser(),onFail,code=" + response.data.code + " msg=" + response.data.msg);
                // Passes the server's code with a null uuid, reading response.data directly.
                callback.onResult(response.data.code, null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request, null);
    }


    /**
     * Registration result: the server code, or "-1" when a success reply cannot be parsed,
     * together with the uuid or null.
     */
    public interface IRegisterDeviceByUser {
        public void onResult(String code, String uuid);
    }

    /**
     * @see #mtopBindDeviceByUser(String, IBindDeviceByUserDetail)
     */
    public static void bindDeviceByUser(final String uuid, final IBindDeviceByUser callback) {
        // An empty uuid only logs and returns, without calling back.
        if (TextUtils.isEmpty(uuid)) {
            ALog.d(TAG, "bindDeviceByUser, uuid empty");
            return;
        }
        ALog.d(TAG, "bindDeviceByUser(),uuid=" + uuid);

        // Sends the same bindDeviceByUser request as the detailed overload below. The raw response
        // is handed over with a success flag, and no codes are handled.
        ALinkRequest request = new ALinkRequest("bindDeviceByUser");
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse response) {
                ALog.d(TAG, "bindDeviceByUser(),onSuccess,rsp=" + ALinkResponse.getJSONString(response));
                // The whole ALinkResponse is passed on, so the caller reads the code itself.
                callback.onResult(true, response);
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse response) {
                ALog.d(TAG, "bindDeviceByUser(),onFail,rsp=" + ALinkResponse.getJSONString(response));
                callback.onResult(false, response);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * @see #mtopBindDeviceByUser(String, IBindDeviceByUserDetail)
     */
    public static void bindDeviceByUser(final String uuid, final IBindDeviceByUserDetail callback) {
        // Same empty-uuid rule as the simpler overload: log and return with no callback.
        if (TextUtils.isEmpty(uuid)) {
            ALog.d(TAG, "bindDeviceByUser, uuid empty");
            return;
        }
        ALog.d(TAG, "bindDeviceByUser(),uuid=" + uuid);

        ALinkRequest request = new ALinkRequest("bindDeviceByUser");
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse response) {
                ALog.d(TAG, "bindDeviceByUser(),onSuccess,rsp=" + ALinkResponse.getJSONString(response));
                callback.onSuccess();
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse response) {
                ALog.d(TAG, "bindDeviceByUser(),onFail,rsp=" + ALinkResponse.getJSONString(response));
                // Failure codes are sorted three ways. "3086" is reported as onSuccess, "3204" as
                // onDevExistMgr with details from result.data, and any other code as onFail with
                // the server description.
                String code = response.getResult().code;
                String msg = response.getResult().description;

                if (code.equals("3086")) {
                    callback.onSuccess();
                } else if (code.equals("3204")) {
                    try {
                        // For "3204", the reply's data supplies mgrName plus optional mac and sn.
                        // Each one present adds a new line with its label to devInfo, so mac "M"
                        // with no sn yields a single line break followed by the MAC label and M.
                        JSONObject data = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONObject("data");
                        String mgrName = data.getString("mgrName");
                        String mac = data.getString("mac");
                        String sn = data.getString("sn");
                        String devInfo = "";
                        if (!TextUtils.isEmpty(mac))
                            devInfo += "\n设备MAC：" + mac;
                        if (!TextUtils.isEmpty(sn))
                            devInfo += "\n设备SN：" + sn;
                        callback.onDevExistMgr(mgrName, devInfo);
                    } catch (Exception e) {
                        ALog.d(TAG, "bindDeviceByUser,code =3204,get mgrName error");
                        e.printStackTrace();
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
        business.request(request);
    }

    /**
     * MTopBusiness form of the detailed bind with the same code handling. The "3204" details come
     * from response.data.data instead of result.data.
     */
    public static void mtopBindDeviceByUser(final String uuid, final IBindDeviceByUserDetail callback) {
        if (TextUtils.isEmpty(uuid)) {
            ALog.d(TAG, "mtopBindDeviceByUser, uuid empty");
            return;
        }
        ALog.d(TAG, "mtopBindDeviceByUser(),uuid=" + uuid);

        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreUserBinddeviceRequest request = new MtopAlinkAppCoreUserBinddeviceRequest();
        request.setUuid(uuid);
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
                ALog.d(TAG, "mtopBindDeviceByUser(),onSuccess");
                callback.onSuccess();
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
                ALog.d(TAG, "mtopBindDeviceByUser(),onFail,code=" + response.data.code + " msg=" + response.data.msg);
                String code = response.data.code;
                // The msg passed to onFail is taken from description, while the log line above
                // prints the msg field.
                String msg = response.data.description;

                if (code.equals("3086")) {
                    callback.onSuccess();
                } else if (code.equals("3204")) {
                    try {
                        // The payload is cast to JSONObject; a missing or differently typed
                        // payload ends in the catch and onFail.
                        JSONObject data = (JSONObject) response.data.data;
                        String mgrName = data.getString("mgrName");
                        String mac = data.getString("mac");
                        String sn = data.getString("sn");
                        String devInfo = "";
                        if (!TextUtils.isEmpty(mac))
                            devInfo += "\n设备MAC：" + mac;
                        if (!TextUtils.isEmpty(sn))
                            devInfo += "\n设备SN：" + sn;
                        callback.onDevExistMgr(mgrName, devInfo);
                    } catch (Exception e) {
                        ALog.d(TAG, "bindDeviceByUser,code =3204,get mgrName error");
                        e.printStackTrace();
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
        business.request(request, null);
    }

    /**
     * Outcome of a detailed bind. onSuccess also covers the "3086" failure code, onDevExistMgr
     * covers "3204", and onFail carries every other code with its message.
     */
    public interface IBindDeviceByUserDetail {
        public void onSuccess();

        public void onFail(String code, String msg);

        public void onDevExistMgr(String mgrName, String devInfo);
    }

    /**
     * Raw bind outcome: true from the success path and false from the failure path, with the
     * unparsed response.
     */
    public interface IBindDeviceByUser {
        public void onResult(boolean result, ALinkResponse response);
    }

    /**
     * Sends the scanned qrKey and hands the raw MTopResponse to the callback with a success flag.
     * An empty key only logs and returns.
     */
    public static void mtopScanBindQRCode(String qrKey, final IScanBindQRCode callback) {
        if (TextUtils.isEmpty(qrKey)) {
            ALog.d(TAG, "mtopScanBindQRCode, qrKey empty");
            return;
        }
        ALog.d(TAG, "mtopScanBindQRCode(),qrKey=" + qrKey);

        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreUserScanqrRequest request = new MtopAlinkAppCoreUserScanqrRequest();
        request.setQr_key(qrKey);
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
                ALog.d(TAG, "scanBindQRCode(),onSuccess");
                callback.onResult(true, response);
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
                // The whole response is passed on so the caller can inspect the failure.
                callback.onResult(false, response);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request, null);
    }

    public interface IScanBindQRCode {
        public void onResult(boolean result, MTopResponse response);
    }


    /**
     * 获取动态配置项
     */
    public static String getConfig() {
        // Returns whatever loadConfig last stored: empty before any load, the cleaned body after a
        // success, or null after a failure or bad network.
        return config;
    }

    /**
     * 加载动态配置项
     */
    public static void loadConfig(final Context context, final ILoadConfig callback) {
        // A cached non-empty config is returned at once without a request; a null or empty config
        // triggers a fetch.
        if (!TextUtils.isEmpty(config)) {
            if (callback != null)
                callback.onSuccess(config);
            return;
        }

        // context must be an AddDevicesActivity, because it is cast to one to reach
        // getVolleyNetBusiness, and any other Context throws ClassCastException. request.data
        // carries the address of the configuration file.
        ARequest request = new ARequest();
        request.data = "https://cdn.example/tms/deviceconfig.json";
        ((AddDevicesActivity) context).getVolleyNetBusiness().request(request, new IConnectListener() {
            @Override
            public void onSuccess(ARequest request, AResponse response) {
                // response.data is cast to String and holds the raw body.
                String data = (String) response.data;
                ALog.d(TAG, "loadConfig(),onSuccess," + data);
                if (!TextUtils.isEmpty(data)) {
                    // All CR and LF characters are stripped, so a multi-line file such as
                    // "{\n\"a\":1\n}" is cached as "{\"a\":1}". If the body is empty, config is
                    // left untouched and onFailed is reported.
                    config = data.replaceAll("(\\r|\\n)", ""); //过滤所有回车及换行
                    // callback may be null, and each path checks it before calling.
                    if (callback != null)
                        callback.onSuccess(config);
                } else if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailed(ARequest request, String s) {
                ALog.d(TAG, "loadConfig(),onFailed()," + s);
                // Resetting to null makes getConfig return null and lets the next loadConfig try
                // again.
                config = null;
                if (callback != null)
                    callback.onFailed();
            }

            @Override
            public void onBadNetwork(ARequest request) {
                ALog.d(TAG, "loadConfig(),onBadNetwork()");
                // Same reset as on failure, so a later loadConfig fetches again.
                config = null;
                if (callback != null)
                    callback.onBadNetwork();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
    }

    /**
     * onSuccess gets the cleaned config text, whether it came from the cache or a fresh fetch.
     */
    public interface ILoadConfig {
        public void onSuccess(String config);

        public void onFailed();

        public void onBadNetwork();
    }


    /**
     * 查询设备控制面板地址
     *
     * @param uuid     设备UUID
     * @param callback 回调函数
     * @see #mtopGetControlPanelUrl(String, IGetControlPanelUrl)
     */
    public static void getControlPanelUrl(final String uuid, final IGetControlPanelUrl callback) {
        // Looks up the device by uuid with app.getHomeDevice and turns result.data into a
        // control-panel page URL through buildDevicePageUrl.
        ALog.d(TAG, "getControlPanelUrl,uuid=" + uuid);
        // With no callback nothing is sent at all; an empty uuid reports null at once.
        if (callback == null) return;
        if (TextUtils.isEmpty(uuid)) {
            callback.onResult(null);
            return;
        }

        ALinkRequest request = new ALinkRequest("app.getHomeDevice");
        Map<String, String> params = new HashMap<String, String>();
        params.put("uuid", uuid);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse response) {
                ALog.d(TAG, "app.getHomeDevice,onSuccess,rsp=" + ALinkResponse.getJSONString(response));
                String dataJson = null;
                try {
                    // If result.data is missing, dataJson stays null and buildDevicePageUrl
                    // returns null, so the callback still runs, with null.
                    dataJson = ALinkResponse.getJSONObject(response).getJSONObject("result").getJSONObject("data").toJSONString();
                } catch (Exception ex) {
                    ALog.d(TAG, "app.getHomeDevice,onSuccess, parse data error");
                }
                String url = buildDevicePageUrl(dataJson);
                callback.onResult(url);
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse response) {
                ALog.d(TAG, "app.getHomeDevice,onFail,rsp=" + ALinkResponse.getJSONString(response));
                callback.onResult(null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * url is null when uuid is empty, the lookup fails, or the device data cannot be parsed.
     */
    public interface IGetControlPanelUrl {
        public void onResult(String url);
    }

    /**
     * MTopBusiness form of getControlPanelUrl with the same rules for a null callback and an empty
     * uuid.
     */
    public static void mtopGetControlPanelUrl(final String uuid, final IGetControlPanelUrl callback) {
        ALog.d(TAG, "mtopGetControlPanelUrl,uuid=" + uuid);
        if (callback == null) return;
        if (TextUtils.isEmpty(uuid)) {
            callback.onResult(null);
            return;
        }

        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDevicesIndexQueryRequest request = new MtopAlinkAppCoreDevicesIndexQueryRequest();
        // The uuid is sent as a one-element JSON array string, so "u1" goes out as ["u1"].
        JSONArray uuidArr = new JSONArray();
        uuidArr.add(uuid);
        request.setUuids(uuidArr.toJSONString());
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
                ALog.d(TAG, "mtopGetControlPanelUrl(),onSuccess,code=" + response.data.code + " desc=" + response.data.description);
                String dataJson = null;
                try {
                    JSONArray arr = (JSONArray) response.data.data;
                    // Only the first element of the returned array is used; an empty or missing
                    // array leaves dataJson null and yields a null URL.
                    if (arr != null && arr.size() > 0)
                        dataJson = arr.getJSONObject(0).toJSONString();
                } catch (Exception ex) {
                    ALog.d(TAG, "mtopGetControlPanelUrl(),onSuccess, parse data error");
                }
                String url = buildDevicePageUrl(dataJson);
                callback.onResult(url);
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
                ALog.d(TAG, "mtopGetControlPanelUrl(),onFail,code=" + response.data.code + " desc=" + response.data.description);
                callback.onResult(null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

        business.request(request, null);
    }

    /**
     * Parses the device JSON into DeviceViewData and builds the control page URL. The base comes
     * from ARouterUtil for the nested layout and layoutVersion, and device fields are then
     * appended as query parameters.
     */
    private static String buildDevicePageUrl(String dataJson) {
        if (TextUtils.isEmpty(dataJson))
            return null;

        DeviceViewData data = null;
        try {
            // A parse failure is logged and leaves data null, which makes the method return null
            // just below.
            data = JSONObject.parseObject(dataJson, DeviceViewData.class);
        } catch (Exception ex) {
            ALog.e(TAG, "onCommand()", ex);
        }
        if (data == null) return null;

        String layout = null, layoutVersion = null;
        // The nested data object is optional; without it, layout and layoutVersion stay null when
        // ARouterUtil is asked for the base URL.
        if (data.data != null) {
            layout = data.data.layout;
            layoutVersion = data.data.layoutVersion;
        }
        String url = ARouterUtil.getDevicePageUrlByLayout(layout, layoutVersion);
        URL uri = new URL(url);
        uri.addParameter("model", data.model);
        uri.addParameter("uuid", data.uuid);
        uri.addParameter("mac", data.mac);
        uri.addParameter("version", data.version);
        uri.addParameter("sn", data.sn);
        uri.addParameter("name", data.name);
        uri.addParameter("nickname", data.nickName);
        uri.addParameter("category", data.category);
        uri.addParameter("displayName", data.displayName);
        // env comes from AConfigure, and from is fixed to provisionFinish for every URL built
        // here.
        uri.addParameter("env", AConfigure.getH5Env());
        uri.addParameter("from", "provisionFinish");

        // homeJsLayoutID repeats layout and is added only when layout is non-empty.
        if (!TextUtils.isEmpty(layout))
            uri.addParameter("homeJsLayoutID", layout);

        String nvExtData = null;
        if (data.data != null) {
            nvExtData = data.data.nvExtData;
        }
        // extData is added whenever nvExtData is non-null, including an empty string.
        if (nvExtData != null)
            uri.addParameter("extData", nvExtData);

        return uri.toString();
    }

    /**
     * Reports whether any device from DeviceBusiness.getDeviceList has this MAC, ignoring case, so
     * "aa:bb" matches a stored "AA:BB". An empty MAC or a null list gives false.
     */
    public static boolean isBindedWithMac(final String macWifi) {
        if (TextUtils.isEmpty(macWifi)) return false;

        DeviceBusiness deviceBusiness = new DeviceBusiness();
        List<DeviceData> list = deviceBusiness.getDeviceList();
        if (list == null) return false;

        for (DeviceData d : list) {
            if (macWifi.equalsIgnoreCase(d.mac))
                return true;
        }

        return false;
    }

    /**
     * Sends a uuid, key and string value with the private-data backup request. Results are only
     * logged, and nothing is reported back to the caller.
     */
    public static void mtopBackupDevicePrivateData(final String uuid, final String key, final String value) {
        ALog.d(TAG, "mtopBackupDevicePrivateData(), uuid" + uuid + ",key=" + key + ", value=" + value);
        // All three values must be non-empty or nothing is sent; the log line above runs either
        // way.
        if (TextUtils.isEmpty(uuid) || TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return;

        MTopBusiness business = new MTopBusiness();
        MtopAlinkAppCoreDevicePrivatedataBackupRequest request = new MtopAlinkAppCoreDevicePrivatedataBackupRequest();
        request.setUuid(uuid);
        request.setDataKey(key);
        request.setDataString(value);
        business.setListener(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest iMTopRequest, MTopResponse response) {
                ALog.d(TAG, "mtopBackupDevicePrivateData(),onSucc");
            }

            @Override
            public void onFailed(IMTopRequest iMTopRequest, MTopResponse response) {
                ALog.d(TAG, "mtopBackupDevicePrivateData(),onFail");
            }

            @Override
            public boolean needUISafety() {
                // Returns false, while the other listeners in this class return true or, in
                // mtopGetDevMacListByUser, the caller's flag.
                return false;
            }
        });
        business.request(request, null);
    }

    /**
     * Router check result: true with the router's macAddr, devName and model, or false with all
     * three null.
     */
    public interface ICheckCurrentRouter {
        public void onResult(boolean result, String macAddr, String devName, String model);
    }

    /**
     * onBadNet is used only for the INVOKE_NET_ERROR failure code; every other reported outcome
     * goes through onResult, where null means no model.
     */
    public interface IloadDeviceModelInfoCallback {
        public void onBadNet();

        public void onResult(DeviceModel deviceModel);
    }
}
