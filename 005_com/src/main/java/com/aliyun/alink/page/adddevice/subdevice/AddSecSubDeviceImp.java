/*
 * Binds one sub-device to a scene through a parent device. The flow registers a listener for
 * pushed commands, then sends the parent a setDeviceStatus request that sets AddDevice_Enable to
 * 1. When an "attachSubDevice" push names the parent's uuid, its first client uuid is bound with a
 * case.local.sceneDeviceAction request. Every outcome is posted to a main-thread handler as
 * message 301, where arg1 is 310, 311 or 312; the handler clears attachSent and then shows a toast
 * and notifies each bind listener. The flags attachSent and bindInProgress are shared between the
 * push thread and the handler and hold back further pushes while a bind is running.
 */
package com.aliyun.alink.page.adddevice.subdevice;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.WsfNetClient;

public class AddSecSubDeviceImp implements IAddSubDevice {
    /**
     * The parent device: it is the target of the enable request, and a push is handled only if its
     * params.uuid equals this value.
     */
    String uuid;
    String sceneId;
    /**
     * Uses the main looper, so toasts and listener callbacks run on the UI thread even when
     * results come from network callbacks.
     */
    Handler uiHandler;
    /**
     * Keyed by owner object, so adding a second listener under the same key replaces the first.
     */
    private HashMap<Object, OnBindChildDeviceListener> bindListeners;
    private HashMap<Object, OnSceneEventListener> sceneListeners;
    private IWSFNetDownstreamCommandListener commandListener;
    private LinkedHashMap<String, Object> addedDevices;
    private static String successMessage = "添加设备成功";
    private static String failMessage = "添加设备失败";
    private static String duplicateMessage = "此设备已添加，不能再次添加";
    /**
     * Set when a push starts a bind and cleared only in showBindResult, so further pushes start no
     * bind until a 301 result has been handled.
     */
    boolean bindInProgress;
    /**
     * Set by filter when it accepts a push; cleared by any 301 result or by a push that starts no
     * bind.
     */
    boolean attachSent;

    public AddSecSubDeviceImp(String uuid, String sceneId) {
        this.uuid = uuid;
        this.sceneId = sceneId;
        uiHandler = new Handler(Looper.getMainLooper()) { // UI handler

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // bind result: arg1 is 310 success, 311 failed, 312 duplicate
                    case 301:
                        attachSent = false;
                        showBindResult(msg.arg1);
                        break;


                    // Passes arg1 to the scene listener registered under msg.obj.
                    case 202:
                        if ((sceneListeners != null) && (msg.obj != null)) {
                            OnSceneEventListener listener = sceneListeners.get(msg.obj);
                            listener.onBindSceneFinish(msg.arg1);
                        }
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * Clears bindInProgress first, then gives every registered bind listener a toast and a
     * callback. A code outside 310 to 312 only clears the flag.
     */
    private void showBindResult(int resultCode) {
        bindInProgress = false;
        if (bindListeners != null) {
            Iterator it = bindListeners.entrySet().iterator();
            while (it.hasNext()) {
                HashMap.Entry<Object, OnBindChildDeviceListener> entry = (HashMap.Entry) it.next();
                // 310 calls onBindSuccess; 311 and 312 both call onBindFail and differ only in the
                // toast text.
                if (310 == resultCode) {
                    Toast.makeText(AlinkApplication.getInstance(), successMessage, Toast.LENGTH_SHORT).show();
                    entry.getValue().onBindSuccess();
                } else if (311 == resultCode) {
                    Toast.makeText(AlinkApplication.getInstance(), failMessage, Toast.LENGTH_SHORT).show();
                    entry.getValue().onBindFail();
                } else if (312 == resultCode) {
                    Toast.makeText(AlinkApplication.getInstance(), duplicateMessage, Toast.LENGTH_SHORT).show();
                    entry.getValue().onBindFail();
                }
            }
        }
    }

    @Override
    public void startConnectSubDevice(IConfigCallback callback, final DeviceModel deviceModel) {
        startBind(callback, deviceModel);
    }

    @Override
    public void stopConnect() {
        unregisterCommandListener();
    }

    private void startBind(IConfigCallback callback, final DeviceModel dev) {
        // The push listener is registered before the enable request is sent, so a push caused by
        // that request cannot arrive before a listener exists.
        listenForAttach(uuid, sceneId, dev.getDeviceName(), callback);
        addBindListener(this, new OnBindChildDeviceListener() {
            @Override
            public void onBindSuccess() {
                // The listener was registered under the outer instance, so that is the key
                // removed here.
                removeBindListener(AddSecSubDeviceImp.this);
            }

            @Override
            public void onBindFail() {

            }
        });
        enableAddDevice(uuid);
    }

    /**
     * With uuid "U", the request uses method setDeviceStatus and, through SimpleALinkRequest, has
     * params {uuid:"U", attrSet:["AddDevice_Enable"], AddDevice_Enable:{value:"1"}}.
     */
    private void enableAddDevice(String targetUuid) {
        SimpleALinkRequest alkRequest = new SimpleALinkRequest(targetUuid);
        ArrayList<String> attrSet = new ArrayList<String>();
        attrSet.add("AddDevice_Enable");
        alkRequest.addAttrSet(attrSet);
        alkRequest.addKVParam("AddDevice_Enable", "1");
        new ALinkBusiness(new ALinkBusiness.IListener() {
            public void onSuccess(ALinkRequest req, ALinkResponse rsp) {
                JSONObject result = ALinkResponse.getJSONObject(rsp);
                int code = 0;
                if (result != null) {
                    try {
                        result = result.getJSONObject("result");
                        code = result.getInteger("code").intValue();
                    } catch (Exception e) {
                    }
                }
            }

            // Posts 301 with 311 so the bind listeners hear of the failure even though no push
            // will follow.
            public void onFailed(ALinkRequest req, ALinkResponse rsp) {
                if (uiHandler != null) {
                    Message msg = new Message();
                    msg.what = 301;
                    msg.arg1 = 311;
                    uiHandler.sendMessage(msg);
                }
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        }).request(alkRequest);
    }

    private void listenForAttach(String targetUuid, String targetSceneId, String devName, IConfigCallback callback) {
        // While a listener exists, a second call keeps the first listener, along with the uuid,
        // scene, name and callback it captured.
        if (commandListener == null) {
            final String attachUuid = targetUuid;
            final String attachSceneId = targetSceneId;
            final String attachDevName = devName;
            final IConfigCallback attachCallback = callback;
            IWSFNetDownstreamCommandListener listener = new IWSFNetDownstreamCommandListener() {
                // Expects text shaped like {"params":{"uuid":...,"clients":[...]}}. A missing
                // "params" object raises an exception, which the catch below reports as 311.
                public void onCommand(String params) {
                    try {
                        if (!TextUtils.isEmpty(params)) {
                            JSONObject paramsObj = JSON.parseObject(params);
                            JSONObject realParamsObj = paramsObj.getJSONObject("params");
                            String uuid = realParamsObj.getString("uuid");

                            if (attachUuid.equals(uuid)) {
                                JSONArray clientsArray = realParamsObj.getJSONArray("clients");
                                // Only the first client is bound. A push with no clients, or one
                                // that comes while a bind is running, clears attachSent so the
                                // next push can pass filter.
                                if (!(clientsArray == null || bindInProgress)) {
                                    bindInProgress = true;
                                    AddSecSubDeviceImp.this.bindSubDevice((String) clientsArray.get(0), attachSceneId, attachDevName, attachCallback);
                                } else {
                                    attachSent = false;
                                }
                            } else {
                                attachSent = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (uiHandler != null) {
                            Message msg = new Message();
                            msg.what = 301;
                            msg.arg1 = 311;
                            uiHandler.sendMessage(msg);
                        }
                    }
                }

                // Accepts only the first attachSubDevice command until attachSent is cleared by a
                // 301 result or by a push that starts no bind.
                public boolean filter(String cmd) {
                    boolean attachSendFlag = false;
                    if (!attachSent && "attachSubDevice".equals(cmd)) {
                        attachSent = true;
                        attachSendFlag = true;
                    }
                    return attachSendFlag;
                }
            };
            this.commandListener = listener;
            WsfNetClient.getInstance().registerDownstreamCommandListener(this.commandListener, true);
        }
    }

    /**
     * A subUuid already present in addedDevices is reported as a duplicate (312), with no request
     * sent.
     */
    private void bindSubDevice(String subUuid, String targetSceneId, String devName, IConfigCallback callback) {
        if (addedDevices == null || addedDevices.get(subUuid) == null) {
            requestSceneBind(targetSceneId, subUuid, devName, callback);
        } else {
            sendBindResult(true);
        }
    }

    /**
     * true posts 312 (duplicate); false posts 311 (failure).
     */
    private void sendBindResult(boolean duplicate) {
        if (this.uiHandler != null) {
            Message msg = new Message();
            msg.what = 301;
            if (duplicate) {
                msg.arg1 = 312;
            } else {
                msg.arg1 = 311;
            }
            this.uiHandler.sendMessage(msg);
        }
    }

    /**
     * For example, scene "S", sub uuid "C" and name "N" send params {action:"bind", sceneId:"S",
     * uuid:"C", devName:"N"}.
     */
    private void requestSceneBind(String targetSceneId, final String subUuid, String devName, final IConfigCallback callback) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.sceneDeviceAction");
        HashMap<String, Object> pm = new HashMap<>();
        pm.put("action", "bind");
        pm.put("sceneId", targetSceneId);
        pm.put("uuid", subUuid);
        pm.put("devName", devName);
        request.setParams(pm);
        new ALinkBusiness(new ALinkBusiness.IListener() {
            public void onSuccess(ALinkRequest req, ALinkResponse rsp) {
                // Only result code "1000" counts as success. removeMessages drops any 301 result
                // still queued, so this one is the last delivered; the callback then receives
                // {"uuid": subUuid}.
                if (rsp.getResult().code.equals("1000")) {
                    if (uiHandler != null) {
                        uiHandler.removeMessages(301);
                        Message msg = new Message();
                        msg.what = 301;
                        msg.arg1 = 310;
                        uiHandler.sendMessage(msg);
                        Map<String, Object> iotdata = new HashMap<>();
                        iotdata.put("uuid", subUuid);

                        if (callback != null) {
                            callback.onSuccess(iotdata);
                        }
                    }
                } else if (uiHandler != null) {
                    uiHandler.removeMessages(301);
                    Message msg2 = new Message();
                    msg2.what = 301;
                    msg2.arg1 = 311;
                    uiHandler.sendMessage(msg2);
                }
            }

            public void onFailed(ALinkRequest req, ALinkResponse rsp) {
                if (uiHandler != null) {
                    Message msg2 = new Message();
                    msg2.what = 301;
                    msg2.arg1 = 311;
                    uiHandler.sendMessage(msg2);
                }
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        }).request(request);
    }

    private void removeBindListener(Object target) {
        if (bindListeners != null) {
            bindListeners.remove(target);
        }
    }

    private void addBindListener(Object target, OnBindChildDeviceListener listener) {
        // The map is created on first use, which is why the other methods check it for null.
        if (this.bindListeners == null) {
            this.bindListeners = new HashMap<>();
        }
        this.bindListeners.put(target, listener);
    }

    private void unregisterCommandListener() {
        if (this.commandListener != null) {
            WsfNetClient.getInstance().unregisterDownstreamCommandListener(this.commandListener);
            // Setting this to null lets the next listenForAttach register a new listener with new
            // captured values.
            this.commandListener = null;
        }
    }

    interface OnBindChildDeviceListener {
        void onBindSuccess();

        void onBindFail();
    }

    interface OnSceneEventListener {
        void onBindSceneFinish(int i);
    }

}
