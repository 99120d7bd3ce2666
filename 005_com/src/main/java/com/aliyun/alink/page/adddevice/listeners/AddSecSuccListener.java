/*
 * After a device is added, checks whether its model supports a security scene and, if so, opens
 * the security page for it. afterAddDeviceSucc creates a main-thread result handler, then
 * checkSceneDevice asks the server whether the model carries the support tag. querySceneList then
 * loads the existing scenes into the scene maps, and saveScene creates one when none exist. Each
 * step reports back through callbacks, and failures also post 101 result messages to the handler.
 * model and deviceName must be set through the setters before afterAddDeviceSucc, because the
 * chain reads those fields.
 */
package com.aliyun.alink.page.adddevice.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.pageroutor.ARouter;
import com.aliyun.alink.utils.ALog;
import com.aliyun.alink.utils.url.URL;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class AddSecSuccListener implements IAddSuccListener {
    /**
     * Created anew on each afterAddDeviceSucc on the main looper; until then sendResultMessage
     * posts nothing.
     */
    Handler resultHandler;

    private static String successText = "添加设备成功";
    private static String failText = "添加设备失败";
    private static String duplicateText = "此设备已添加，不能再次添加";

    boolean waitingResult;
    boolean bindRunning;

    /**
     * Sent as isNeedShow. It starts as "true" and is set to "false" only when querySceneList finds
     * no scene and creates one. Nothing in this class sets it back, so later calls on the same
     * instance keep "false".
     */
    private String needShow = "true";
    class SceneInfo {
        /**
         * 场景id
         */
        public int id;
        /**
         * 场景name
         */
        public String name;
        /**
         * 账号
         */
        public String account;
        /**
         * 场景状态
         */
        public int status;
        /**
         * 场景类型
         */
        public int type;
        /**
         * 安保场景主设备属性标识
         */
        public String mainUuid;
        /**
         * 安保场景设备数
         */
        public int devCount;
        /**
         * 安保场景设备在线数
         */
        public int onlineCount;
    }

    /**
     * Filled by parseSceneList in server order and keyed by scene id; mainUuidToId maps each
     * scene's main device uuid to its id.
     */
    private LinkedHashMap<Integer, SceneInfo> scenes;
    private HashMap<String, Integer> mainUuidToId;

    private boolean secEntryFlag = false;
    String model;
    String deviceName;
    String sceneId;

    /**
     * Keyed by request key; the 202 branch of the result handler looks up listeners here.
     */
    private HashMap<Object, OnSceneEventListener> sceneListeners;
    private HashMap<Object, OnBindChildDeviceListener> bindListeners;



    @Override
    public void afterAddDeviceSucc(Context context, String uuid, final IAddSuccLisenterResult result) {

        resultHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // what 301 carries a bind result in arg1, which notifyBindResult handles; what
                    // 202 is posted by sendResultMessage, with the request key in obj and 101 or
                    // 102 in arg1.
                    case 301:
                        waitingResult = false;
                        notifyBindResult(msg.arg1);
                        break;
                    case 202:
                        // The listener is looked up by the key the request was started with; with
                        // no map or no key the message is dropped.
                        if (sceneListeners != null && msg.obj != null) {
                            sceneListeners.get(msg.obj).onBindSceneFinish(msg.arg1);
                        }
                        break;
                }
            }
        };
        ALog.d("AddSecSuccListener", "afterAddDeviceSucc: call, isSec = " + secEntryFlag);
        // check security context supported
        checkSceneDevice(this, model,uuid,deviceName,new CheckSecSceneCallBack() {
            @Override
            public void callback(boolean success) {
                // needShow is read here, after querySceneList may have changed it: with no
                // existing scene it becomes "false" before this callback runs, so the URL carries
                // isNeedShow=false.
                if (success){
                    URL url = new URL("alink://router/security/index");
                    url.addParameter("isNeedShow", needShow);
                    url.addParameter("uuid",uuid);
                    url.addParameter("name",deviceName);
                    ARouter.navigate(context, url.toString());
                    result.onFinish(true);
                    return;
                }
                result.onFinish(false);
            }
        });

    }

    interface OnSceneEventListener {
        void onBindSceneFinish(int eventType);
    }

    interface OnBindChildDeviceListener {
        void onBindSuccess();

        void onBindFail();
    }


    interface CheckSecSceneCallBack{
        void callback(boolean supported);
    }

    interface AddSceneCallback{
        void callback();

        void failed();
    }

    /**
     * 检查是否支持安保场景
     *
     * disc：通过添加设备的设备model，查询其标签；
     */
    public void checkSceneDevice(final Object key, String deviceModel, final String uuid, final String name, final CheckSecSceneCallBack callBack) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("app.model.hasTag");
        Map<String, Object> params = new HashMap<>();
        params.put("model", deviceModel);
        params.put("tag", "support_security_context");

        request.setParams(params);

        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {

                JSONObject responseObj = ALinkResponse.getJSONObject(response);

                if (responseObj != null) {
                    try {
                        int code;
                        boolean data;
                        // A reply that lacks result, code or data throws while dereferencing or
                        // unboxing, which lands in the catch and reports false.
                        code = responseObj.getJSONObject("result").getInteger("code");
                        data = responseObj.getJSONObject("result").getBoolean("data");

                        // Example: code 1000 with data true continues to querySceneList and
                        // returns before the 101 message below; code 1000 with data false reports
                        // false and posts 101.
                        if (1000 == code && data){
                            querySceneList(key, uuid, name, deviceModel, new AddSceneCallback() {
                                @Override
                                public void callback() {
                                    if (callBack != null) {
                                        callBack.callback(true);
                                    }
                                }

                                @Override
                                public void failed() {
                                    if (callBack != null) {
                                        callBack.callback(false);
                                    }
                                }
                            });
                            return;
                        } else {
                            if (callBack != null) {
                                callBack.callback(false);
                            }
                        }
                    } catch (Exception e){
                        //报文解析失败
                        sendResultMessage(key, 101);
                        if (callBack != null) {
                            callBack.callback(false);
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.callback(false);
                    }
                }
                // Reached on every path except the supported one, so an unsupported model or a bad
                // reply also posts 101.
                sendResultMessage(key, 101);
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                sendResultMessage(key, 101);
                if (callBack != null) {
                    callBack.callback(false);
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
     * Called only for what 301. bindRunning is cleared for every code. Per the toast texts, 310
     * means added, 311 failed and 312 already added; each shows its toast and calls each listener,
     * so the toast repeats once per registered listener. Any other code only clears the flag.
     */
    private void notifyBindResult(int arg1) {
        bindRunning = false;
        if (bindListeners != null) {
            for (Map.Entry<Object, OnBindChildDeviceListener> listener : bindListeners.entrySet()) {
                if (310 == arg1) {
                    Toast.makeText(AlinkApplication.getInstance(), successText, Toast.LENGTH_SHORT).show();
                    listener.getValue().onBindSuccess();
                } else if (311 == arg1) {
                    Toast.makeText(AlinkApplication.getInstance(), failText, Toast.LENGTH_SHORT).show();
                    listener.getValue().onBindFail();
                } else if (312 == arg1) {
                    Toast.makeText(AlinkApplication.getInstance(), duplicateText, Toast.LENGTH_SHORT).show();
                    listener.getValue().onBindFail();
                }
            }
        }
    }

    /**
     * 查询已经添加安保场景列表
     */
    private void querySceneList(final Object key, final String uuid, final String name,final String devModel, final AddSceneCallback callback) {
        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.querySceneList");
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                JSONObject responseObj = ALinkResponse.getJSONObject(response);
                if (responseObj != null) {
                    try {
                        int code;
                        code = responseObj.getJSONObject("result").getInteger("code");

                        // Code 1000 ends here through the return; any other code, or a reply that
                        // fails to parse, falls through to 101 and failed().
                        if (1000 == code) {
                            JSONArray finaldata = responseObj.getJSONObject("result").getJSONArray("data");
                            parseSceneList(finaldata);
                            // An empty array clears scenes, so a first scene is created for the
                            // new device; a missing array leaves scenes as an earlier call left
                            // it.
                            if (scenes == null || scenes.size() < 1) {
                                //无安保场景，添加安保场景
                                needShow = "false";
                                saveScene(key, uuid, name, callback);
                            } else {
                                //跳转到安保场景列表
                                callback.callback();
                            }
                            return;
                        }

                    } catch (Exception e) {
                        //报文解析失败
                        sendResultMessage(key, 101);
                    }
                }
                sendResultMessage(key, 101);
                callback.failed();
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                sendResultMessage(key, 101);
                callback.failed();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        business.request(request);
    }

    /**
     * 创建安保场景
     */
    private void saveScene(final Object key, final String uuid, String name, final AddSceneCallback callback) {
        // Without a uuid no scene is created and the callback reports failure.
        if (TextUtils.isEmpty(uuid)) {
            if (callback != null) {
                callback.failed();
            }
            return;
        }

        ALinkRequest request = new ALinkRequest();
        request.setMethod("case.local.saveScene");
        Map<String, Object> params = new HashMap<>();
        params.put("mainUuid", uuid);
        params.put("name", name);
        request.setParams(params);
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {
                // Success posts 102 before the callback and failure posts 101; the reply body is
                // not read, so any success response counts as created.
                sendResultMessage(key, 102);
                if (callback != null) {
                    callback.callback();
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                sendResultMessage(key, 101);
                if (callback != null) {
                    callback.failed();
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
     * A null array leaves both maps as they were. Otherwise both maps are emptied and rebuilt: a
     * repeated id keeps the later entry, and a mainUuid shared by two scenes maps to the later id.
     * A missing integer field throws on unboxing, and since the maps were cleared first, they then
     * hold only the entries before the bad one.
     */
    public void parseSceneList(JSONArray response) {
        if (response != null) {
            if (scenes == null) {
                scenes = new LinkedHashMap<>();
            } else {
                scenes.clear();
            }
            if (mainUuidToId == null) {
                mainUuidToId = new HashMap<>();
            } else {
                mainUuidToId.clear();
            }
            for (int i = 0; i < response.size(); i++) {
                JSONObject eachScene = response.getJSONObject(i);
                SceneInfo scene = new SceneInfo();
                scene.id = eachScene.getInteger("id");
                scene.name = eachScene.getString("name");
                scene.account = eachScene.getString("account");
                scene.status = eachScene.getInteger("status");
                scene.type = eachScene.getInteger("type");
                scene.mainUuid = eachScene.getString("mainUuid");
                scene.devCount = eachScene.getInteger("devCount");
                scene.onlineCount = eachScene.getInteger("onlineCount");
                scenes.put(scene.id, scene);
                mainUuidToId.put(scene.mainUuid, scene.id);
            }
        }
    }

    /**
     * 添加安保场景绑定结果通知
     */
    private void sendResultMessage(Object uuid, int whatResult) {
        // what is always 202, so the 101 and 102 results reach the scene-listener branch of the
        // handler, never notifyBindResult.
        if (resultHandler != null) {
            Message msg = new Message();
            msg.what = 202;
            msg.obj = uuid;
            msg.arg1 = whatResult;
            resultHandler.sendMessage(msg);
        }
    }


    public void setSecEntryFlag(boolean secEntryFlag) {
        this.secEntryFlag = secEntryFlag;
    }

    /**
     * Must be set before afterAddDeviceSucc, which passes it to the hasTag query.
     */
    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Used as the scene name for saveScene and as the name URL parameter.
     */
    public void setName(String name) {
        this.deviceName = name;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }


}
