/*
 * Drives the naming step after a device is added. It loads a remote config of default remarks,
 * sets the device's nickname and possibly its model on the server, can fetch a default nickname
 * for a model, and decides whether to show a red-envelope dialog before finishing. loadConfig
 * stores the config string that checkRedEnvelope reads later, so the dialog can appear only after
 * loadConfig has succeeded. setRemarkForDevice and loadDefaultNickname both end in updateDevice,
 * which sends updateDeviceInfo and reports remarkSucc or an error dialog. The context field is
 * written by loadConfig and setRemarkForDevice and read by loadDefaultNickname.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.iviews.IDeviceRemarkFragment;
import com.aliyun.alink.sdk.net.anet.ARequest;
import com.aliyun.alink.sdk.net.anet.AResponse;
import com.aliyun.alink.sdk.net.anet.IConnectListener;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

public class DeviceRemarkPresenter {
    private final String tag = "DeviceRemarkPresenter";
    private IDeviceRemarkFragment view;
    /**
     * Written by loadConfig and setRemarkForDevice; loadDefaultNickname casts it to
     * AddDevicesActivity, so one of those must run first with that activity as the context.
     */
    private Context context;
    /**
     * Raw config JSON from the last successful loadConfig, set back to null on failure or bad
     * network; while null or empty, checkRedEnvelope goes straight to finishing.
     */
    private String config = null;

    public DeviceRemarkPresenter(IDeviceRemarkFragment view) {
        this.view = view;
    }

    public void loadConfig(Context context) {
        this.context = context;
        AddDeviceCommonRequest.loadConfig(context, new AddDeviceCommonRequest.ILoadConfig() {
            @Override
            public void onSuccess(String configInfo) {
                config = configInfo;
                try {
                    // Expects a top-level "AddDevice_DefaultRemarks" array. If the key is missing,
                    // getJSONArray gives null and toArray throws, so the view gets
                    // refreshRemarks(false, null) while the config string stays stored.
                    JSONArray remarks = JSON.parseObject(config).getJSONArray("AddDevice_DefaultRemarks");
                    view.refreshRemarks(true, remarks.toArray());
                } catch (Exception e) {
                    ALog.d(tag, "parse remarks error");
                    view.refreshRemarks(false, null);
                }
            }

            @Override
            public void onFailed() {
                config = null;
                view.badNetWork();
            }

            @Override
            public void onBadNetwork() {
                config = null;
                view.badNetWork();
            }
        });
    }

    public void setRemarkForDevice(Context context, final String uuid, final String devName, final String selectedDeviceModel, String devRspModel) {
        ALog.d(tag, "setRemarkForDevice(), uuid =" + uuid + ",name =" + devName + ",selectedModel=" + selectedDeviceModel + " devRspModel = " + devRspModel);
        this.context = context;

        // Without both models there is nothing to compare, so the nickname is updated and no model
        // is sent.
        if (TextUtils.isEmpty(devRspModel) || TextUtils.isEmpty(selectedDeviceModel)) {
            updateDevice(uuid, devName, selectedDeviceModel, false);
            return;
        }

        ALinkRequest request = new ALinkRequest("checkModelCompatibility");
        Map<String, String> params = new HashMap<>();
        // The model the device reported goes in as genericModel and the user's selection as
        // specificModel, and the server judges whether they match.
        params.put("genericModel", devRspModel);
        params.put("specificModel", selectedDeviceModel);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(
                new ALinkBusiness.IListener() {
                    @Override
                    public void onSuccess(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
                        ALog.d(tag, "checkModelCompatibility,success," + ALinkResponse.getJSONString(alinkResponse));
                        try {
                            String result = ALinkResponse.getJSONObject(alinkResponse).getJSONObject("result").getJSONObject("data").getString("compatibility");
                            // Only the string "1" counts as compatible. Any other value, a missing
                            // field or a parse error falls through to an update that leaves the
                            // model out.
                            if (result.equals("1")) {
                                updateDevice(uuid, devName, selectedDeviceModel, true);
                                return;
                            }
                        } catch (Exception e) {
                            ALog.d(tag, "checkModelCompatibility,success but parse fail");
                        }
                        updateDevice(uuid, devName, selectedDeviceModel, false);
                    }

                    @Override
                    public void onFailed(ALinkRequest alinkRequest, ALinkResponse alinkResponse) {
                        ALog.d(tag, "checkModelCompatibility,fail," + ALinkResponse.getJSONString(alinkResponse));
                        updateDevice(uuid, devName, selectedDeviceModel, false);
                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }
                });

        business.request(request);
    }

    public void checkRedEnvelope() {
        ALog.d(tag, "checkRedEnvelope()");
        // A null or empty config means loadConfig has not succeeded, so no red envelope is
        // considered.
        if (TextUtils.isEmpty(config)) {
            ALog.d(tag, "config is empty");
            view.finishAddDevice();
            return;
        }

        try {
            JSONObject redEnvelopeJson = JSON.parseObject(config).getJSONObject("AddDevice_RedEnvelope");
            // getBooleanValue reads a missing "enable" as false, so the block is off unless the
            // config switches it on.
            if (redEnvelopeJson != null && redEnvelopeJson.getBooleanValue("enable")) {
                String beginTime = redEnvelopeJson.getString("beginTime");
                String endTime = redEnvelopeJson.getString("endTime");
                String message = redEnvelopeJson.getString("message");
                String imgUrl = redEnvelopeJson.getString("url");
                if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime) || TextUtils.isEmpty(message) || TextUtils.isEmpty(imgUrl)) {
                    view.finishAddDevice();
                    return;
                }
                // Current seconds plus AlinkConfig.startTime, tested against bounds that must
                // parse as longs, and both bounds are exclusive. With begin 100 and end 200, a
                // time of 150 shows the dialog, while 100 or 200 does not. A non-numeric bound
                // throws into the catch and ends in finishAddDevice.
                long curTime = AlinkConfig.startTime + Long.valueOf(System.currentTimeMillis()) / 1000;
                long beginTimeLong = Long.valueOf(beginTime);
                long endTimeLong = Long.valueOf(endTime);
                if (beginTimeLong < curTime && curTime < endTimeLong) {
                    view.showRedEnvelopeDialog(message, imgUrl);//展示红包页面
                    return;
                }
            }
        } catch (Exception e) {
            ALog.d(tag, "loadConfig() parse err,");
        }
        view.finishAddDevice();//跳转页面
    }

    private void updateDevice(String uuid, String devName, String selectedDeviceModel, boolean isModelCompatible) {
        // A null name is sent as an empty nickname.
        String name = (devName == null) ? "" : devName;
        ALinkRequest request = new ALinkRequest("updateDeviceInfo");
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        params.put("nickName", name);
        // The model is sent only when compatibility was confirmed and a selection exists.
        if (isModelCompatible && !TextUtils.isEmpty(selectedDeviceModel))
            params.put("model", selectedDeviceModel);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(
                new ALinkBusiness.IListener() {
                    @Override
                    public void onSuccess(ALinkRequest request, ALinkResponse aLinkResponse) {
                        ALog.d(tag, "updateDeviceInfo,success");
                        view.remarkSucc();
                    }

                    @Override
                    public void onFailed(ALinkRequest topRequest, ALinkResponse aLinkResponse) {
                        ALog.d(tag, "updateDeviceInfo,fail");
                        // Shows the localized error prefix followed by the result code from the
                        // response.
                        view.showDialog(AlinkApplication.getInstance().getResources().getString(ResourceIds.StringIds.adddevice_code_error) + aLinkResponse.getResult().code);
                    }

                    @Override
                    public boolean needUISafety() {
                        return true;
                    }

                });
        business.request(request);
    }

    public void loadDefaultNickname(final String uuid, final String selectedDeviceModel, final boolean isModelCompatible) {
        // With no model there is nothing to look up, so the device is updated at once with an
        // empty nickname.
        if (TextUtils.isEmpty(selectedDeviceModel)) {
            ALog.d(tag, "loadDefaultNickname(), model is empty");
            updateDevice(uuid, "", selectedDeviceModel, isModelCompatible);
            return;
        }

        ARequest request = new ARequest();
        request.data = "https://open.service.example/common/info?callback=callback&m=" + selectedDeviceModel;
        ((AddDevicesActivity) context).getVolleyNetBusiness().request(request, new IConnectListener() {
            @Override
            public void onFailed(ARequest request, String msg) {
                ALog.d(tag, "loadDeviceCategoryData(),onFailed()," + msg);
                updateDevice(uuid, "", selectedDeviceModel, isModelCompatible);
            }

            @Override
            public void onSuccess(ARequest request, AResponse response) {
                String result = (String) response.data;
                ALog.d(tag, "loadDefaultNickname(),onSuccess," + result);
                if (!TextUtils.isEmpty(result)) {
                    // The response is a callback-wrapped JSON string. Line breaks are stripped,
                    // then the leading "callback(" and the last character are cut, so
                    // "callback({...})" becomes "{...}".
                    result = result.replaceAll("(\\r|\\n)", "");
                    int preIndex = "callback(".length();
                    result = result.substring(preIndex, result.length() - 1);
                    try {
                        // Expects msg, then a key equal to the selected model, then name. Any
                        // missing level throws, and the update falls back to an empty nickname.
                        String nickName = JSON.parseObject(result).getJSONObject("msg").getJSONObject(selectedDeviceModel).getString("name");
                        ALog.d(tag, "loadDefaultNickname(), nickName = " + nickName);
                        updateDevice(uuid, nickName, selectedDeviceModel, isModelCompatible);
                    } catch (Exception e) {
                        ALog.d(tag, "loadDefaultNickname(),succ,but parse error");
                        updateDevice(uuid, "", selectedDeviceModel, isModelCompatible);
                    }
                }
            }

            @Override
            public void onBadNetwork(ARequest request) {
                ALog.d(tag, "loadDeviceCategoryData(),onBadNetwork()");
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
    }

}
