/*
 * Keeps one shared store of a user's security scenes, scene modes, scene devices and products,
 * filled from server JSON arrays by the parse methods and read back through the getters. It also
 * sends ALink requests that save scenes, switch a mode on, arm or disarm a device, allow child
 * devices to be added, link a camera and bind a child device to a scene. Results and timers are
 * funnelled as Messages through a handler on the main looper, so handleMessage runs every listener
 * callback on the main thread. Listeners are kept in maps by caller-chosen keys, and
 * re-registering a key replaces the earlier listener. The parse methods must run before the
 * matching getters or updateSceneMode, since until then those collections are null.
 */
package com.aliyun.alink.page.security.models;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.ipc.bean.SimpleALinkRequest;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ConfirmDialog;
import unnamed.UiUtils;
import unnamed.ResourceIds;
import unnamed.AddSceneListener2;
import unnamed.DeviceCommandListener;
import unnamed.BindSceneListener;
import unnamed.NoOpListener;
import unnamed.NoOpRequestListener;
import unnamed.ErrorMessageListener;
import unnamed.SetDevicePropertyListener;
import unnamed.DeviceBindListener;
import unnamed.SaveSceneClickListener2;
import unnamed.ChooseSceneClickListener;
import unnamed.DownstreamCommandManager;

public class SecHome implements CommonHandler.MessageHandler
{
    private static final int TYPE_DEVICE_BIND   = 320;
    private static final int TYPE_DEVICE_UNBIND = 321;
    /**
     * Message code for a scene-bind result; bindSceneFinish posts it with the caller's key in obj
     * and the result in arg1, and handleMessage hands arg1 to that key's OnSceneEventListener.
     */
    public static final int  MSG_BIND_FINISH    = 202;

    public static final int  TYPE_BIND_NOT  = 101;
    public static final int  TYPE_BIND_NEW  = 102;
    public static final int  TYPE_BIND_MORE = 103;
    
    private static final String API_BIND_DEVICE = "case.local.sceneDeviceAction";
    public static final String API_CHECK_SCENE_DEVICE = "app.model.hasTag";
    private static final String API_SET_DEVICE_STATUS = "setDeviceStatus";
    public static final String API_SCENE_LIST = "case.local.querySceneList";
    public static final String API_SAVE_SCENE = "case.local.saveScene";
    private static final String API_SCENE_MODE_ACTION = "case.local.sceneModeAction";

    private static final String SCENE_ID          = "id";
    private static final String SCENE_NAME        = "name";
    private static final String SCENE_TYPE        = "type";
    private static final String SCENE_ACCOUNT     = "account";
    private static final String SCENE_STATUS      = "status";
    private static final String SCENE_MAIN_UUID   = "mainUuid";
    private static final String SCENE_DEV_COUNT   = "devCount";
    private static final String SCENE_ONLINE_DEV_COUNT = "onlineCount";

    private static final String MODE_ID         = "id";
    private static final String MODE_SCENE_ID   = "sceneId";
    private static final String MODE_TYPE       = "type";
    private static final String MODE_ACCOUNT    = "account";
    private static final String MODE_NAME       = "name";
    private static final String MODE_STATUS     = "status";

    private static final String DEVICE_ID           = "id";
    private static final String DEVICE_SCENE_ID     = "sceneId";
    private static final String DEVICE_MODEL        = "model";
    private static final String DEVICE_MODEL_TYPE   = "modelType";
    private static final String DEVICE_UUID         = "uuid";
    private static final String DEVICE_NAME         = "name";
    private static final String DEVICE_DISPLAY_NAME = "displayName";
    private static final String DEVICE_TYPE         = "type";
    private static final String DEVICE_ON_LINE      = "online";

    public static final String PARAM_NAME = "name";
    public static final String PARAM_MODEL = "model";
    public static final String PARAM_UUID = "mainUuid";
    public static final String PARAM_TAG = "tag";
    private static final String PARAM_DEVICE_NAME = "devName";
    private static final String PARAM_CLIENT_UUID = "uuid";
    private static final String PARAM_ACTION = "action";
    private static final String PARAM_SCENE_ID = "sceneId";
    private static final String PRODUCT_ID = "id";
    private static final String PRODUCT_NAME = "name";
    private static final String PRODUCT_ICON = "mobileImage";
    private static final String PRODUCT_CONNECT_MODE = "connectMode";
    private static final String PRODUCT_DEVICE_MODEL = "deviceModel";
    private static final String PRODUCT_URL = "mobileBuyUrl";

    private static final String PARAM_MODE_ID = "modeId";
    private static final String PARAM_MODE_ACTION = "action";
    private static final String PARAM_PARAMS = "params";
    private static final String PARAM_ON_OFF = "OnOff_Arm";
    private static final String PARAM_VALUE = "value";
    private static final String PARAM_STATUS_UUID = "uuid";
    private static final String PARAM_STATUS_MODE_CHANGE = "OnOff_Arm";

    /**
     * Message code for one tick of the leave countdowns; handleMessage re-posts it one second
     * later while any countdown with a listener still has time left.
     */
    private static final int MSG_COUNT_DOWN = 201;
    private static final int MAX_DELAY_HIDE_LOADING_TIME   = 25 * 1000;

    /**
     * Message code for a child-device bind result; its arg1 holds TYPE_BIND_SUCCESS,
     * TYPE_BIND_FAIL or TYPE_BIND_BEFORE, which bindChildDeviceFinish turns into a toast and a
     * listener call.
     */
    private static final int UI_UPDATE_BIND_DEVICE    = 301;
    private static final int TYPE_BIND_SUCCESS        = 310;
    private static final int TYPE_BIND_FAIL           = 311;
    private static final int TYPE_BIND_BEFORE         = 312;

    /**
     * Created lazily by getInstance; every caller shares this one object and so shares all the
     * maps below.
     */
    public static SecHome mInstance;
    /*用户所有的安防场景*/
    public LinkedHashMap<Integer, SecScene> mSceneMap;
    /*产品列表*/
    private ArrayList<SecProduct> mDeviceModels;
    /*每个子场景模式的设备*/
    private LinkedHashMap<String, SecSceneDevice> mSceneDevMap;
    //仅仅用来保存后期需要添加到母场景的子设备UUID
    private LinkedHashMap<String, SecSceneDevice> mSceneDevMapByUUID;
    /*每个子场景模式的场景列表*/
    private List<SecSceneMode> mSceneModeList;
    /**
     * Every device from the last parseDeviceList, in server order; cleared by clear().
     */
    private List<SecSceneDevice> mSceneDeviceList;
    /**
     * Modes keyed by their type rather than their id; updateSceneMode looks a mode up here by that
     * type.
     */
    private HashMap<Integer, SecSceneMode> mSceneModeMap;
    /**
     * Devices grouped by the bucket that parseDeviceList derives from their model string; devices
     * that match no known model share the null key.
     */
    private HashMap<String, List<SecSceneDevice>> mSceneDevListMap;

    public CommonHandler mHandler;
    /**
     * Maps each scene's mainUuid to its scene id; when two scenes share a mainUuid, the later one
     * in the array wins.
     */
    private HashMap<String, Integer> mSceneIdMap;
    /**
     * Countdown listeners by key; handleMessage advances a countdown only while a listener is
     * registered under the same key that startModeLeave stored.
     */
    private HashMap<Object, OnModeLeaveListener> mModeLeaveListenerMap;
    /**
     * Cleared when a child-device bind result is handled in bindChildDeviceFinish.
     */
    public boolean mIsOnBind;
    /**
     * Countdown key to deadline in epoch milliseconds, stored as a boxed long; an entry leaves the
     * map when its countdown ends or is cancelled.
     */
    private HashMap<Object, Object> mModeLeaveMap;
    /**
     * Countdown key to the mode value that is sent as OnOff_Arm once that countdown reaches zero.
     */
    private HashMap<Object, Integer> mModeLeaveStatusMap = new HashMap<>();

    public void setDeviceName(String mDeviceName) {
        this.mDeviceName = mDeviceName;
    }

    public HashMap<String, Integer> getSceneIdMap() {
        return mSceneIdMap;
    }

    /**
     * 注册
     */
    public void registerModeLeaveListener(Object key, OnModeLeaveListener listener) {
        if (mModeLeaveListenerMap == null) {
            mModeLeaveListenerMap = new HashMap<>();
        }
        mModeLeaveListenerMap.put(key, listener);
    }

    /**
     * 解注册
     */
    public void unRegisterModeLeaveListener(Object key) {
        if (mModeLeaveListenerMap != null) {
            mModeLeaveListenerMap.remove(key);
        }
    }

    public boolean isSceneNameChange() {
        return mIsSceneNameChange;
    }

    public void setSceneNameChange(boolean mIsSceneNameChange) {
        this.mIsSceneNameChange = mIsSceneNameChange;
    }

    public LinkedHashMap<Integer, SecScene> getSceneMap() {
        return mSceneMap;
    }

    public String getSceneTitle() {
        return mSceneTitle;
    }

    public void setSceneTitle(String mSceneTitle) {
        this.mSceneTitle = mSceneTitle;
    }

    private String mDeviceName;

    private boolean mIsSceneNameChange;
    private String mSceneTitle;

    public List<SecSceneMode> getSceneModeList() {
        return mSceneModeList;
    }

    public List<SecSceneDevice> getSceneDeviceList() {
        return mSceneDeviceList;
    }

    public LinkedHashMap<String, SecSceneDevice> getSceneDevMap() {
        return mSceneDevMap;
    }

    public HashMap<Integer, SecSceneMode> getSceneModeMap() {
        return mSceneModeMap;
    }

    public HashMap<String, List<SecSceneDevice>> getSceneDevListMap() {
        return mSceneDevListMap;
    }

    /**
     * The handler is bound to the main looper, so messages posted from any thread are handled on
     * the main thread.
     */
    private SecHome() {
        mHandler = new CommonHandler(Looper.getMainLooper(), this);
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static SecHome getInstance() {
        if (mInstance == null) {
            synchronized (SecHome.class) {
                if (mInstance == null) {
                    mInstance = new SecHome();
                }
            }
        }
        return mInstance;
    }

    /**
     * 解析场景模式列表
     */
    public void parseModeList(JSONArray ms) {
        // A null array leaves the earlier list and map as they were; an empty array clears both.
        if (ms != null) {
            if (mSceneModeList == null) {
                mSceneModeList = new ArrayList<>();
            } else {
                mSceneModeList.clear();
            }
            if (mSceneModeMap == null) {
                mSceneModeMap = new HashMap<>();
            } else {
                mSceneModeMap.clear();
            }

            for (int i = 0; i < ms.size(); i++) {
                JSONObject object = ms.getJSONObject(i);
                SecSceneMode sceneMode = new SecSceneMode();
                sceneMode.id = object.getInteger(MODE_ID);
                sceneMode.sceneId = object.getInteger(MODE_SCENE_ID);
                sceneMode.account = object.getInteger(MODE_ACCOUNT);
                sceneMode.name = object.getString(MODE_NAME);
                sceneMode.type = object.getInteger(MODE_TYPE);
                sceneMode.status = object.getInteger(MODE_STATUS);
                mSceneModeList.add(sceneMode);
                // If two modes share a type, the map keeps the later one while the list keeps
                // both.
                mSceneModeMap.put(sceneMode.type, sceneMode);
            }

            // Orders the list by ascending mode type, so the order in the list does not depend on
            // the order the server sent.
            sortSecList(mSceneModeList);
        }
    }

    /**
     * 修改子场景名称
     * @param sceneId 子场景Id
     * @param mSceneTitle 子场景名称
     */
    public void changeSceneName(int sceneId, String mSceneTitle) {
        // The change flag is set only when the scene id is already known; an unknown id changes
        // nothing.
        if (mSceneMap != null) {
            SecScene sub_scene = mSceneMap.get(sceneId);
            if (sub_scene != null) {
                mIsSceneNameChange = true;
                sub_scene.name = mSceneTitle;
            }
        }
    }

    public void parseSceneList(JSONArray sl) {
        // Rebuilds both maps from scratch; a null array keeps the previous contents untouched.
        if (sl != null) {
            if (mSceneMap == null) {
                mSceneMap = new LinkedHashMap<>();
            } else {
                mSceneMap.clear();
            }
            if (mSceneIdMap == null) {
                mSceneIdMap = new HashMap<>();
            } else {
                mSceneIdMap.clear();
            }
            for (int i = 0; i < sl.size(); i++) {
                JSONObject object = sl.getJSONObject(i);
                SecScene scene = new SecScene();

                scene.id = object.getInteger(SCENE_ID);
                scene.name = object.getString(SCENE_NAME);
                scene.account = object.getString(SCENE_ACCOUNT);
                scene.status = object.getInteger(SCENE_STATUS);
                scene.type = object.getInteger(SCENE_TYPE);
                scene.mainUuid = object.getString(SCENE_MAIN_UUID);
                scene.devCount = object.getInteger(SCENE_DEV_COUNT);
                scene.onlineCount = object.getInteger(SCENE_ONLINE_DEV_COUNT);
                // The LinkedHashMap keeps server order, and a repeated scene id replaces the
                // earlier entry but keeps its original position.
                mSceneMap.put(scene.id, scene);
                mSceneIdMap.put(scene.mainUuid, scene.id);
            }
        }
    }

    /**
     * 解析安防模式列表
     */
    public void parseDeviceList(JSONArray dv) {
        // A null array leaves all four device collections as they were; otherwise each is emptied
        // before the loop refills them.
        if (dv != null) {
            if (mSceneDeviceList == null) {
                mSceneDeviceList = new ArrayList<>();
            } else {
                mSceneDeviceList.clear();
            }
            if (mSceneDevMap == null) {
                mSceneDevMap = new LinkedHashMap<>();
            } else {
                mSceneDevMap.clear();
            }
            if(mSceneDevMapByUUID == null) {
                mSceneDevMapByUUID = new LinkedHashMap<>();
            } else {
                mSceneDevMapByUUID.clear();
            }
            if (mSceneDevListMap == null) {
                mSceneDevListMap = new HashMap<>();
            } else {
                mSceneDevListMap.clear();
            }
            for (int i = 0; i < dv.size(); i++) {
                JSONObject object = dv.getJSONObject(i);
                SecSceneDevice device = new SecSceneDevice();
                device.id = object.getInteger(DEVICE_ID);
                device.sceneId = object.getInteger(DEVICE_SCENE_ID);
                device.model = object.getString(DEVICE_MODEL);
                device.modelType = object.getString(DEVICE_MODEL_TYPE);
                device.uuid = object.getString(DEVICE_UUID);
                device.name = object.getString(DEVICE_NAME);
                device.displayName = object.getString(DEVICE_DISPLAY_NAME);
                device.online = object.getBoolean(DEVICE_ON_LINE);
                mSceneDeviceList.add(device);
                // 仅仅保存UUID-设备信息
                if(device.uuid !=null) {
                    // Devices with no uuid are left out of this map, so judgeDeviceStatus cannot
                    // report them as duplicates.
                    mSceneDevMapByUUID.put(device.uuid, device);
                }
                // Stays null when the model is null or matches none of the substrings below, so
                // such devices all land in the null bucket, which HashMap allows.
                String model = null;
                
                // The checks run in order and the first match wins, so a model containing both
                // SECURITY_IPCAMERA and SECURITY_REMOTE is put in the SECURITY_IPCAMERA bucket.
                if (device.model != null) {
                    if (device.model.contains("SECURITY_IRDETECTOR")) {
                        model = "SECURITY_IRDETECTOR";
                    } else if (device.model.contains("SECURITY_IPCAMERA")) {
                        model = "SECURITY_IPCAMERA";
                    } else if (device.model.contains("SECURITY_REMOTE")) {
                        model = "SECURITY_REMOTE";
                    } else if (device.model.contains("SECURITY_MAGNET")) {
                        model = "SECURITY_MAGNET";
                    } else if (device.model.contains("SECURITY_SMARTDOOR")) {
                        model = "SECURITY_SMARTDOOR";
                    }
                }

                // 不同设备添加到不同列表
                if (mSceneDevListMap.get(model) == null) {
                    // The first device of a bucket starts a new list; later ones are appended to
                    // it.
                    List<SecSceneDevice> dList = new ArrayList<>();
                    dList.add(device);
                    mSceneDevListMap.put(model, dList);
                } else {
                    List<SecSceneDevice> dList = mSceneDevListMap.get(model);
                    dList.add(device);
                }

                // The first device seen in a bucket becomes that bucket's summary and carries its
                // counts; with three cameras, two of them online, the first camera ends with
                // totalDev 3 and onLineDev 2.
                if (mSceneDevMap.get(model) == null) {
                    device.totalDev = 1;
                    if (device.online) {
                        device.onLineDev = 1;
                    }
                    mSceneDevMap.put(model, device);
                } else {
                    SecSceneDevice d = mSceneDevMap.get(model);
                    d.totalDev += 1;
                    if (device.online) {
                        d.onLineDev += 1;
                    }
                }
            }
        }
    }

    public void parseProductList(JSONArray tml) {
        // A null array keeps the previous product list; each entry becomes a SecProduct with its
        // id, name, connect mode, device model and image.
        if (tml != null) {
            if (mDeviceModels == null) {
                mDeviceModels = new ArrayList<>();
            } else {
                mDeviceModels.clear();
            }
            for (int i = 0; i < tml.size(); i++) {
                JSONObject object = tml.getJSONObject(i);
                SecProduct product = new SecProduct();
                product.id = object.getInteger(PRODUCT_ID);
                product.name = object.getString(PRODUCT_NAME);
                product.connectMode = object.getString(PRODUCT_CONNECT_MODE);
                product.deviceModel = object.getString(PRODUCT_DEVICE_MODEL);
                product.mobileImage = object.getString(PRODUCT_ICON);
                mDeviceModels.add(product);
            }
        }
    }

    /**
     * 清理
     */
    public void clear() {
        // Only the mode list, the device list and the per-bucket summaries are emptied; the mode
        // map, the scene maps, the uuid map and the grouped lists keep their contents, so a later
        // duplicate check still sees the earlier UUIDs.
        if (mSceneModeList != null) {
            mSceneModeList.clear();
        }
        if (mSceneDeviceList != null) {
            mSceneDeviceList.clear();
        }
        if (mSceneDevMap != null) {
            mSceneDevMap.clear();
        }
    }

    //===============================侦听器集合===============================//
    /**
     * 场景事件侦听
     */
    public interface OnSceneEventListener {
        void onBindSceneFinish(int result);
    }

    /**
     * 添加子设备结果侦听
     */
    public interface OnBindChildDeviceListener {
        /**
         * onBindFail is called both for a failed bind and for a UUID that is already in the
         * current device data.
         */
        void onBindSuccess();
        void onBindFail();
    }
    
    /**
     * 设置属性侦听
     */
    public interface OnDevicePropertiesListener {
        void onSetSuccess();
        void onSetFail();
        void onGetSuccess();
        void onGetFail();
    }
    /**
     * 离家计时
     */
    public interface OnModeLeaveListener {
        /**
         * delay is the whole seconds left; 0 means the countdown has ended or has been cancelled.
         */
        void onLeaveTime(int delay);
    }

    public interface AddSceneCallback {
        void callback();
    }

    // 场景事件集合
    private HashMap<Object, OnSceneEventListener> mSceneListenerMap;
    /**
     * Child-bind listeners by key; each bind result is delivered to every entry.
     */
    private HashMap<Object, OnBindChildDeviceListener> mBindChildListenerMap;
    private HashMap<Object, OnDevicePropertiesListener> mDeviceProListenerMap;

    /**
     * 注册场景事件侦听
     */
    public void registerSceneEventListener(Object key, OnSceneEventListener listener) {
        // Registering again under the same key replaces the earlier listener.
        if (mSceneListenerMap == null) {
            mSceneListenerMap = new HashMap<>();
        }
        mSceneListenerMap.put(key, listener);
    }

    /**
     * 解除注册场景事件侦听
     */
    public void removeSceneEventListener(Object key) {
        if (mSceneListenerMap != null) {
            mSceneListenerMap.remove(key);
        }
    }

    /**
     * 注册添加子设备侦听
     */
    public void registerBindChildListener(Object key, OnBindChildDeviceListener listener) {
        if (mBindChildListenerMap == null) {
            mBindChildListenerMap = new HashMap<>();
        }
        mBindChildListenerMap.put(key, listener);
    }

    /**
     * 删除添加子设备侦听
     */
    public void removeBindChildListener(Object key) {
        if (mBindChildListenerMap != null) {
            mBindChildListenerMap.remove(key);
        }
    }

    /**
     * 查询场景列表
     */
    private void loadSceneList(Object key, String mainUuid, String name, String title, AddSceneCallback callback) {
        // The scene-list request carries no parameters; AddSceneListener2 gets the key, mainUuid,
        // name, title and callback needed to handle the reply.
        ALinkRequest request = new ALinkRequest();
        request.setMethod(API_SCENE_LIST);
        new ALinkBusiness(new AddSceneListener2(this, key, mainUuid, name, callback, title)).request(request);
    }

    /**
     * 保存场景
     */
    public final void saveScene(Object key, String mainUuid, String name, AddSceneCallback callback) {
        // With a null or empty mainUuid no request is sent and the callback is never reached.
        if (!TextUtils.isEmpty(mainUuid)) {
            ALinkRequest request = new ALinkRequest();
            request.setMethod(API_SAVE_SCENE);
            Map<String, Object> params = new HashMap<>();
            params.put(PARAM_UUID, mainUuid);
            params.put(PARAM_NAME, name);
            request.setParams(params);
            new ALinkBusiness(new BindSceneListener(this, key, callback)).request(request);
        }
    }

    /**
     * 开始离家模式倒计时
     * @param time 倒计时秒数
     */
    public void startModeLeave(int mode, String command, int time) {
        if (mModeLeaveMap == null) {
            mModeLeaveMap = new HashMap<>();
        }
        // The deadline is now plus time seconds; time 30 at now T stores T + 30000.
        mModeLeaveMap.put(command, time * 1000 + System.currentTimeMillis());
        mModeLeaveStatusMap.put(command, mode);
        // Only the first tick is posted here; handleMessage re-posts further ticks while time
        // remains.
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = MSG_COUNT_DOWN;
            msg.arg1 = mode;
            mHandler.sendMessage(msg);
        }
    }

    public void updateSceneMode(int tag) {
        // tag -1 is treated as no mode; otherwise mSceneModeMap must already be filled by
        // parseModeList, since it is read without a null check. For a mode whose id is 7 the
        // params are {"action":"on","modeId":"7","params":{"OnOff_Arm":{"value":"1"}}}.
        if (tag != -1) {
            SecSceneMode mode = mSceneModeMap.get(tag);
            if (mode != null) {
                ALinkRequest request = new ALinkRequest();
                request.setMethod(API_SCENE_MODE_ACTION);
                JSONObject request_params = new JSONObject();
                request_params.put(PARAM_MODE_ACTION, "on"); // on  off
                request_params.put(PARAM_MODE_ID, mode.id + "");//模式ID
                JSONObject p_object = new JSONObject();
                JSONObject onOff = new JSONObject();
                onOff.put(PARAM_VALUE, "1");
                p_object.put(PARAM_ON_OFF, onOff);
                request_params.put(PARAM_PARAMS, p_object);
                request.setParams(request_params);
                new ALinkBusiness(new NoOpListener(this)).request(request);
            }
        }
    }

    /**
     * 撤防或布防
     */
    private void setDeviceStatus(int status, String uuid) {
        // Sends {uuid, OnOff_Arm: status, attrSet: ["OnOff_Arm"]}, where attrSet names the one
        // attribute being changed.
        ALinkRequest request = new ALinkRequest(API_SET_DEVICE_STATUS);
        HashMap<String, Object> map = new HashMap<>();
        map.put(PARAM_STATUS_UUID, uuid);

        // 请求参数
        map.put(PARAM_STATUS_MODE_CHANGE, status);
        // 需要修改属性
        List<String> attrSet = new ArrayList<String>(2);
        // 布防、撤防，即为setOnOff_Arm的JSON请求
        attrSet.add(PARAM_STATUS_MODE_CHANGE);
        map.put("attrSet", attrSet);
        request.setParams(map);
        new ALinkBusiness(new NoOpRequestListener(this)).request(request);
    }

    /**
     * 开启允许添加子设备
     */
    public void bindChildDevice(String uuid) {
        // Sets the device's AddDevice_Enable attribute to "1" through a SimpleALinkRequest aimed
        // at the given uuid; errors go to ErrorMessageListener.
        SimpleALinkRequest simpleRequest = new SimpleALinkRequest(uuid);
        // 需要修改属性
        ArrayList<String> attrSet = new ArrayList<>();
        // 允许添加子设备
        attrSet.add("AddDevice_Enable");
        simpleRequest.addAttrSet(attrSet);
        // 参数
        simpleRequest.addKVParam("AddDevice_Enable", "1"); // 1打开配网
        new ALinkBusiness(new ErrorMessageListener(this)).request(simpleRequest);
    }

    /**
     * 绑定枢纽与摄像头
     */
    public void setDeviceProperty(String deviceId, String uuid, String name) {
        // Builds {"items":[{"uuid":uuid,"properties":{"associatedCameras":{"value":deviceId}}}]}
        // and marks the request force before sending it.
        ALinkRequest request = new ALinkRequest("setDeviceProperty");
        JSONObject jsonObject = new JSONObject();
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            JSONObject deviceIdJson = new JSONObject();
            deviceIdJson.put(PARAM_VALUE, deviceId);

            JSONObject properties = new JSONObject();
            properties.put("associatedCameras", deviceIdJson);
            object.put(PARAM_STATUS_UUID, uuid);
            object.put("properties", properties);
            array.add(object);
            jsonObject.put("items", array);
            request.setParams(jsonObject);
            request.force = true;
        } catch (Exception e) {
            // do nothing
        }
        new ALinkBusiness(new SetDevicePropertyListener(this)).request(request);
    }

    /**
     * 判断绑定设备状态
     */
    public void judgeDeviceStatus(final String devUuid, final String sceneId, final String uuid, final IConfigCallback listener) {
        // 保存的这个表里面已经有了这个设备证明有重复的UUID，直接报错
        if (null != mSceneDevMapByUUID && null != mSceneDevMapByUUID.get(devUuid)) {
            // A UUID already in the latest device data is rejected at once with TYPE_BIND_BEFORE
            // and no request is sent.
            bindUUIDFail(true);
        } else {
            // The third argument, uuid, is passed on as the device name.
            bindScene(sceneId, devUuid, uuid, listener);
        }
    }
    
    /**
     * 绑定子设备
     */
    private void bindScene(String sceneId, String childUuid, String name, final IConfigCallback listener) {
        // Sends action "bind" with the scene id, the child uuid and devName; DeviceBindListener
        // keeps the child uuid and the config callback to handle the reply.
        ALinkRequest request = new ALinkRequest();
        request.setMethod(API_BIND_DEVICE);
        Map<String, Object> params = new HashMap<>();
        params.put(PARAM_ACTION, "bind");
        params.put(PARAM_SCENE_ID, sceneId);
        params.put(PARAM_CLIENT_UUID, childUuid);
        params.put(PARAM_DEVICE_NAME, name);
        
        request.setParams(params);
        new ALinkBusiness(new DeviceBindListener(this, childUuid, listener)).request(request);
    }
    
    /**
     * 通知设备UUID不合法
     */
    private void bindUUIDFail(boolean isBind) {
        // true posts TYPE_BIND_BEFORE and false posts TYPE_BIND_FAIL, both under
        // UI_UPDATE_BIND_DEVICE, so the result reaches listeners on the main thread.
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = UI_UPDATE_BIND_DEVICE;
            if(isBind) msg.arg1 = TYPE_BIND_BEFORE;
            else msg.arg1 = TYPE_BIND_FAIL;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The most recent scene dialog; each remote initScene call replaces the reference with a new
     * dialog.
     */
    public ConfirmDialog mShowSceneDialog;

    /**
     * 初始化场景对话框
     */
    public void initScene(final Activity activity, boolean mRemote, final String mainUuid, String title, final AddSceneCallback mCallback) {
        // A finished activity gets no dialog, and when mRemote is false nothing is shown either.
        if (UiUtils.isActivityFinished(activity)) {
            return;
        }
        if (mRemote) {
            mShowSceneDialog = new ConfirmDialog(activity);
            if (TextUtils.isEmpty(title)) {
                // An empty title falls back to the default scene name, and that same title is used
                // in the message and passed to both buttons.
                title = AlinkApplication.getInstance().getResources().getString(ResourceIds.string.default_scene_name);
            }
            String msg = String.format(activity.getResources().getString(ResourceIds.string.scene_dialog_message), title);
            mShowSceneDialog.setTitle(activity.getString(ResourceIds.string.scene_dialog_title));
            mShowSceneDialog.setMessage(msg);
            // The negative button is given mainUuid, title and the callback, while the positive
            // button gets the activity instead of the callback.
            mShowSceneDialog.setButton(Dialog.BUTTON_NEGATIVE,
                    activity.getString(ResourceIds.string.scene_dialog_negative), new SaveSceneClickListener2(this, mainUuid, title, mCallback));
            mShowSceneDialog.setButton(Dialog.BUTTON_POSITIVE,
                    activity.getString(ResourceIds.string.scene_dialog_positive), new ChooseSceneClickListener(this, activity, mainUuid, title));
            // Touching outside the dialog does not close it, so one of the two buttons has to be
            // chosen.
            mShowSceneDialog.setCanceledOnTouchOutside(false);
            mShowSceneDialog.show();
        }
    }

    /**
     * 绑定场景完毕调用
     */
    public final void bindSceneFinish(Object action, int result) {
        // action is the key of the listener in mSceneListenerMap that should receive result; the
        // delivery happens later on the main thread.
        if (mHandler != null) {
            Message msg = new Message();
            msg.obj = action;
            msg.what = MSG_BIND_FINISH;
            msg.arg1 = result;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 添加子设备完毕调用
     * @param result 添加结果
     */
    private void bindChildDeviceFinish(int result) {
        // The toast is made inside the loop, so it shows once for each registered listener, and
        // with no listeners registered nothing is shown or called. Results other than the three
        // TYPE_BIND codes only clear the flag.
        mIsOnBind = false;
        if (mBindChildListenerMap != null) {
            for (Map.Entry<Object, OnBindChildDeviceListener> entry : mBindChildListenerMap.entrySet()) {
                if(TYPE_BIND_SUCCESS == result) {
                    Toast.makeText(AlinkApplication.getInstance(), AlinkApplication.getInstance().getString(ResourceIds.string.bind_child_success), Toast.LENGTH_SHORT).show();
                    entry.getValue().onBindSuccess();
                } else if(TYPE_BIND_FAIL == result) {
                    Toast.makeText(AlinkApplication.getInstance(), AlinkApplication.getInstance().getString(ResourceIds.string.bind_child_fail), Toast.LENGTH_SHORT).show();
                    entry.getValue().onBindFail();
                } else if(TYPE_BIND_BEFORE == result) {
                    Toast.makeText(AlinkApplication.getInstance(), AlinkApplication.getInstance().getString(ResourceIds.string.bind_child_before), Toast.LENGTH_SHORT).show();
                    entry.getValue().onBindFail();
                }
            }
        }
    }

    // 下行消息侦听
    private IWSFNetDownstreamCommandListener mAttachSubDeviceCommandListener;

    public void registerAttachSubDeviceListener(final String uuid, final String sceneId, String name, final IConfigCallback listener) {
        // Only one downstream listener exists at a time; later calls are ignored until
        // unRegisterAttachSubDeviceListener clears it, even if they pass a different uuid or
        // scene.
        if (mAttachSubDeviceCommandListener == null) {
            mAttachSubDeviceCommandListener = new DeviceCommandListener(this, uuid, sceneId, name, listener);
            DownstreamCommandManager.getInstance().registerDownstreamCommandListener(mAttachSubDeviceCommandListener, true);
        }
    }

    public void unRegisterAttachSubDeviceListener() {
        // Clearing the field afterwards lets the next register call create and register a fresh
        // listener.
        if (mAttachSubDeviceCommandListener != null) {
            DownstreamCommandManager.getInstance().unregisterDownstreamCommandListener(mAttachSubDeviceCommandListener);
            mAttachSubDeviceCommandListener = null;
        }
    }

    /**
     * 获取每项的score值
     *
     * @return 每项的score值
     */
    private float getScoreFromObject(Object object) {
        // The sort key is the mode type; null or any other object scores 0 and so sorts before
        // positive types.
        float score = 0f;
        if(object != null && object instanceof SecSceneMode) {
            SecSceneMode item = (SecSceneMode) object;
            score = item.type;
        }
        return score;
    }

    private  <T> List<T> indexExChange(List<T> obj, int first, int second) {
        // Swaps the two positions in place and returns the same list.
        T temp = obj.get(first);
        obj.set(first, obj.get(second));
        obj.set(second, temp);
        return obj;
    }

    /**
     * 希尔排序
     *
     * @param obj 带排序的数组
     */
    private void sortSecList(List<SecSceneMode> obj) {
        // The gap halves from size / 2 down to 1; for 5 modes the passes use gap 2 and then 1. An
        // empty or one-item list gives gap 0, so the loops do nothing and the do-while stops.
        int gap = obj.size();
        do {
            gap /= 2;
            for (int i = 0; i < gap; i++) {
                for (int j = i + gap; j < obj.size();j += gap) {
                    for (int k = j - gap; k >= 0;k -= gap) {
                        // Walks back by gap, swapping each pair that is out of order, so each
                        // element sinks to its place within its gap chain; items with equal types
                        // keep their relative order because only a strictly greater score swaps.
                        if (getScoreFromObject(obj.get(k)) > getScoreFromObject(obj.get(k + gap))) {
                            indexExChange(obj, k + gap, k);
                        }
                    }
                }
            }
        } while (gap > 1);
    }

    // 离家模式倒计时
    @Override
    public void handleMessage(Message msg) {

        // All three message kinds reach this method on the main thread because mHandler uses the
        // main looper.
        switch (msg.what) {
            case UI_UPDATE_BIND_DEVICE:
                // Both binding flags are cleared before listeners run, so a listener that starts a
                // new bind sees them already reset.
                mIsBinding = false;
                bindChildDeviceFinish(msg.arg1);
                break;
            case MSG_COUNT_DOWN:
                if (mModeLeaveMap != null) {
                    boolean counting = false;
                    Iterator<Map.Entry<Object, Object>> iterator = mModeLeaveMap.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<Object, Object> entry = iterator.next();
                        // Keys are read back as Strings, so startModeLeave's command doubles as
                        // the listener key. An entry with an empty key or no listener is neither
                        // advanced nor removed, and it does not keep the tick alive.
                        String uuid = (String) entry.getKey();
                        if (!TextUtils.isEmpty(uuid) && mModeLeaveListenerMap != null && mModeLeaveListenerMap.get(uuid) != null) {
                            long mTime = (long) mModeLeaveMap.get(uuid);
                            long mCurrentTime = System.currentTimeMillis();
                            int delay = 0;
                            if (mTime > mCurrentTime) {
                                // Integer division floors the seconds; with 29.5 s left the
                                // listener hears 29, and with under one second left the delay is 0
                                // and the countdown finishes.
                                delay = (int) ((mTime - mCurrentTime) / 1000);
                            }
                            // On finishing, the listener hears 0, the entry is removed through the
                            // iterator so the loop can go on, and the stored mode is sent as the
                            // arm status; arg1 is used only when no mode was stored.
                            if (delay <= 0) {
                                mModeLeaveListenerMap.get(uuid).onLeaveTime(0);
                                iterator.remove();
                                Toast.makeText(AlinkApplication.getInstance(), AlinkApplication.getInstance().getString(ResourceIds.string.mode_leave_finished), Toast.LENGTH_SHORT).show();
                                // The mode passed to startModeLeave for this uuid is sent as the
                                // OnOff_Arm value for the device whose uuid keyed the countdown.
                                Integer mode = mModeLeaveStatusMap.remove(uuid);
                                setDeviceStatus(mode != null ? mode : msg.arg1, uuid);
                            } else {
                                // While time remains, each tick reports the whole seconds left.
                                mModeLeaveListenerMap.get(uuid).onLeaveTime(delay);
                                counting = true;
                            }
                        }
                    }
                    // One tick a second serves every countdown still running; a pending tick is
                    // dropped first so only one remains.
                    if (counting) {
                        Message msgD = new Message();
                        msgD.what = MSG_COUNT_DOWN;
                        msgD.arg1 = msg.arg1;
                        mHandler.removeMessages(MSG_COUNT_DOWN);
                        mHandler.sendMessageDelayed(msgD, 1000);
                    }
                }
                break;
            case MSG_BIND_FINISH:
                if (mSceneListenerMap != null) {
                    // A message without an action key, or whose key no longer has a listener, is
                    // ignored.
                    if (msg.obj != null && mSceneListenerMap.get(msg.obj) != null) {
                        mSceneListenerMap.get(msg.obj).onBindSceneFinish(msg.arg1);
                    }
                }
                break;
            default:
                break;
        }
    }

    public void cancelModeLeave(String key) {
        // The listener hears 0 right away, and removing the deadline means the next tick skips
        // this key, so no arm status is sent for it; the mode stored for the key stays in
        // mModeLeaveStatusMap.
        if (mModeLeaveListenerMap != null && mModeLeaveListenerMap.get(key) != null) {
            mModeLeaveListenerMap.get(key).onLeaveTime(0);
        }

        if (mModeLeaveMap != null) {
            mModeLeaveMap.remove(key);
        }
    }

    /**
     * Volatile, so a write from one thread is seen by others; it is cleared on the main thread
     * when a child-bind result is handled.
     */
    public volatile boolean mIsBinding;

    public interface CheckSecSceneCallBack {
        void callback(boolean isSuccessFul);
    }
}
