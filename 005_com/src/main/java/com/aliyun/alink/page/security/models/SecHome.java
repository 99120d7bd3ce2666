/*
 * Keeps the security-scene state in one lazily created instance and exchanges it with the ALink
 * backend. The parse methods turn JSON arrays of scenes, modes, devices and products into lists
 * and lookup maps, and each call clears and refills its own collections. The getters hand out
 * those same collections. Request methods build ALinkRequest bodies to query and save scenes,
 * switch modes, bind devices and set device status or properties, and pass each response to a
 * listener object built with this instance. Results meant for the UI are posted to mHandler on the
 * main looper, where handleMessage dispatches bind outcomes to listeners registered by key and
 * runs one-second countdown ticks for leaving a mode.
 */
package com.aliyun.alink.page.security.models;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.aliyun.alink.page.common.tools.CommonHandler;
import com.aliyun.alink.page.ipc.bean.SimpleALinkRequest;
import com.aliyun.alink.page.security.activity.SecChoiceSceneActivity;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddSceneListener2;
import unnamed.BindSceneListener;
import unnamed.ChooseSceneClickListener;
import unnamed.DeviceBindListener;
import unnamed.DeviceCommandListener;
import unnamed.ErrorMessageListener;
import unnamed.NoOpListener;
import unnamed.NoOpRequestListener;
import unnamed.NoOpSceneListener;
import unnamed.SaveSceneClickListener2;
import unnamed.ActivityUtils;
import unnamed.ButtonDialog;
import unnamed.ResourceIds;
import unnamed.WsfNetClient;

public class SecHome implements CommonHandler.MessageHandler {
  /**
   * Built on the main looper with this instance as its MessageHandler. Every message posted by
   * bindUUIDFail, bindSceneFinish and startModeLeave therefore reaches handleMessage on the main
   * thread, whichever thread posted it.
   */
  public CommonHandler mHandler = new CommonHandler(Looper.getMainLooper(), this);

  /**
   * 最长等待框消失时间
   */
  private static final int MAX_DELAY_HIDE_LOADING_TIME = 25000;

  //延时网关接口调用时间
  private static final int MSG_COUNT_DOWN = 201;

  /**
   * JSON keys that parseProductList reads from each product object.
   */
  private static final String PRODUCT_ID = "id";

  private static final String PRODUCT_NAME = "name";

  private static final String PRODUCT_CONNECT_MODE = "connectMode";

  private static final String PRODUCT_DEVICE_MODEL = "deviceModel";

  private static final String PRODUCT_ICON = "mobileImage";

  private static final String PRODUCT_URL = "mobileBuyUrl";

  /**
   * JSON keys that parseSceneList reads from each scene object.
   */
  private static final String SCENE_ID = "id";

  private static final String SCENE_NAME = "name";

  private static final String SCENE_ACCOUNT = "account";

  private static final String SCENE_TYPE = "type";

  private static final String SCENE_STATUS = "status";

  private static final String SCENE_MAIN_UUID = "mainUuid";

  private static final String SCENE_ONLINE_DEV_COUNT = "onlineCount";

  private static final String SCENE_DEV_COUNT = "devCount";

  /**
   * JSON keys that parseModeList reads from each mode object.
   */
  private static final String MODE_ID = "id";

  private static final String MODE_SCENE_ID = "sceneId";

  private static final String MODE_ACCOUNT = "account";

  private static final String MODE_NAME = "name";

  private static final String MODE_TYPE = "type";

  private static final String MODE_STATUS = "status";

  /**
   * JSON keys that parseDeviceList reads from each device object.
   */
  private static final String DEVICE_UUID = "uuid";

  private static final String DEVICE_SCENE_ID = "sceneId";

  private static final String DEVICE_MODEL = "model";

  private static final String DEVICE_MODEL_TYPE = "modelType";

  private static final String DEVICE_NAME = "name";

  private static final String DEVICE_DISPLAY_NAME = "displayName";

  private static final String DEVICE_TYPE = "type";

  private static final String DEVICE_ON_LINE = "online";

  private static final String DEVICE_ID = "id";

  /**
   * Parameter names of the bind request that bindScene sends.
   */
  private static final String PARAM_DEVICE_NAME = "devName";

  private static final String PARAM_CLIENT_UUID = "uuid";

  private static final String PARAM_SCENE_ID = "sceneId";

  private static final String PARAM_ACTION = "action";

  private static final String PARAM_VALUE = "value";

  private static final String PARAM_PARAMS = "params";

  private static final String PARAM_STATUS_MODE_CHANGE = "OnOff_Arm";

  private static final String PARAM_STATUS_UUID = "uuid";

  private static final String PARAM_MODE_ACTION = "action";

  /**
   * Serves both as the key that carries the arm value and as the only entry in the attribute list,
   * in setDeviceStatus and updateSceneMode.
   */
  private static final String PARAM_ON_OFF = "OnOff_Arm";

  private static final String PARAM_MODE_ID = "modeId";

  /**
   * Method names passed to ALinkRequest.setMethod or to its constructor.
   */
  private static final String API_SCENE_MODE_ACTION = "case.local.sceneModeAction";

  private static final String API_SET_DEVICE_STATUS = "setDeviceStatus";

  private static final String API_SCENE_LIST = "case.local.querySceneList";

  public static final String API_CHECK_SCENE_DEVICE = "app.model.hasTag";

  public static final String API_SAVE_SCENE = "case.local.saveScene";

  private static final String API_BIND_DEVICE = "case.local.sceneDeviceAction";

  /**
   * Values carried in arg1 of UI_UPDATE_BIND_DEVICE messages; bindChildDeviceFinish picks the
   * toast and callback from them.
   */
  private static final int TYPE_BIND_SUCCESS = 310;

  private static final int TYPE_BIND_FAIL = 311;

  private static final int TYPE_BIND_BEFORE = 312;

  private static final int TYPE_DEVICE_BIND = 320;

  private static final int TYPE_DEVICE_UNBIND = 321;

  // 绑定设备
  private static final int UI_UPDATE_BIND_DEVICE = 301;

  /**
   * Set once by getInstance and reused for the life of the process.
   */
  public static SecHome mInstance;

  //场景模式key和value
  private HashMap<Object,Object> mModeLeaveMap;
  //场景模式key和倒计时结束时设置的状态
  private HashMap<Object,Integer> mModeLeaveStatusMap = new HashMap<>();

  //场景模式倒计时监听器
  private HashMap<Object,OnModeLeaveListener> mModeLeaveListenerMap;

  //设备属性监听器
  private HashMap<Object,OnDevicePropertiesListener> mDeviceProListenerMap;

  // 产品列表
  private ArrayList<SecProduct> mDeviceModels;

  //场景列表
  public LinkedHashMap<Integer, SecScene> mSceneMap;

  //场景名是否有过修改
  private boolean mIsSceneNameChange;

  //场景名
  private String mSceneTitle;

  //模式列表
  private List<SecSceneMode> mSceneModeList;

  //模式列表HashMap
  private HashMap<Integer,SecSceneMode> mSceneModeMap;

  //场景设备列表
  private List<SecSceneDevice> mSceneDeviceList;

  //场景设备列表HashMap
  private LinkedHashMap<String,SecSceneDevice> mSceneDevMap;

  /**
   * Maps each device uuid to its parsed device, and skips devices without a uuid.
   * judgeDeviceStatus uses it to tell whether a device is already in the scene list.
   */
  private LinkedHashMap<String,SecSceneDevice> mSceneDevMapByUUID;

  //场景设备列表类别HashMap
  private HashMap<String,List<SecSceneDevice>> mSceneDevListMap;

  //场景id列表HashMap
  private HashMap<String,Integer> mSceneIdMap;

  // 用于绑定场景展示dialog
  public ButtonDialog mShowSceneDialog;

  //场景
  public static final String PARAM_MODEL = "model";

  public static final String PARAM_NAME = "name";

  public static final String PARAM_TAG = "tag";

  /**
   * saveScene sends the uuid under this key and the scene name under PARAM_NAME.
   */
  public static final String PARAM_UUID = "mainUuid";

  public static final int TYPE_BIND_NOT = 101;

  public static final int TYPE_BIND_NEW = 102;

  public static final int TYPE_BIND_MORE = 103;

  /**
   * The what value for messages from bindSceneFinish; handleMessage routes them to the scene
   * listener registered under msg.obj.
   */
  public static final int MSG_BIND_FINISH = 202;

  public void setDeviceName(String str){
    mDeviceName = str;
  }

  private String mDeviceName;

  /**
   * Returns the live map of scene mainUuid to scene id. It stays null until parseSceneList first
   * runs. The getters below also return the internal collections themselves, so a caller sees them
   * cleared and refilled by the next parse.
   */
  public HashMap<String,Integer> getSceneIdMap(){
    return mSceneIdMap;
  }

  /**
   * Holds one listener per key, and a second registration under the same key replaces the first.
   * The countdown tick looks listeners up by scene uuid, so a listener receives ticks only when
   * its key is that uuid string.
   */
  public void registerModeLeaveListener(Object key,OnModeLeaveListener listener){
    if(mModeLeaveListenerMap==null)mModeLeaveListenerMap = new HashMap<>();
    mModeLeaveListenerMap.put(key,listener);
  }

  public void unRegisterModeLeaveListener(Object key){
    if(mModeLeaveListenerMap!=null)mModeLeaveListenerMap.remove(key);
  }

  /**
   * Becomes true only through changeSceneName when a scene is found, and goes back to false only
   * through setSceneNameChange.
   */
  public boolean isSceneNameChange() {
    return mIsSceneNameChange;
  }

  public void setSceneNameChange(boolean sceneNameChange) {
    mIsSceneNameChange = sceneNameChange;
  }

  public LinkedHashMap<Integer, SecScene> getSceneMap() {
    return mSceneMap;
  }

  public String getSceneTitle() {
    return mSceneTitle;
  }

  public void setSceneTitle(String sceneTitle) {
    mSceneTitle = sceneTitle;
  }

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
   * Private so that getInstance is the only way to get an instance.
   */
  private SecHome() {

  }

  /**
   * Double-checked locking: the first check avoids taking the lock once the instance exists, and
   * the second stops two threads that both saw null from each creating one.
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
   * A null array leaves the previous modes untouched. Otherwise the list and the map are emptied
   * and rebuilt. The map is keyed by mode type, so if two modes share a type the later one wins in
   * the map while the list keeps both. The list is then sorted ascending by type.
   */
  public void parseModeList(JSONArray modeData) {
    if (modeData != null) {
      if (mSceneModeList == null) mSceneModeList = new ArrayList<>();
      else mSceneModeList.clear();

      if (mSceneModeMap == null){
        mSceneModeMap = new HashMap<>();
      }else {
        mSceneModeMap.clear();
      }

      for (int i = 0; i < modeData.size(); i++) {
        JSONObject secModeJson = modeData.getJSONObject(i);
        SecSceneMode secSceneMode = new SecSceneMode();
        secSceneMode.id = secModeJson.getInteger(MODE_ID);
        secSceneMode.sceneId = secModeJson.getInteger(MODE_SCENE_ID);
        secSceneMode.account = secModeJson.getInteger(MODE_ACCOUNT);
        secSceneMode.name = secModeJson.getString(MODE_NAME);
        secSceneMode.type = secModeJson.getInteger(MODE_TYPE);
        secSceneMode.status = secModeJson.getInteger(MODE_STATUS);
        mSceneModeList.add(secSceneMode);
        mSceneModeMap.put(secSceneMode.type, secSceneMode);
      }
      sortSecList(mSceneModeList);
    }
  }

  /**
   * Changes only the cached SecScene and sends no request. An unknown id leaves both the scene and
   * the change flag as they were.
   */
  public void changeSceneName(int id, String name) {
    if (mSceneMap != null) {
      SecScene scene = mSceneMap.get(id);
      if (scene != null) {
        mIsSceneNameChange = true;
        scene.name = name;
      }
    }
  }

  /**
   * 解析场景列表
   *
   * @param sceneData
   */
  public void parseSceneList(JSONArray sceneData) {
    // A null array keeps the previous scenes. The LinkedHashMap keeps the server's order, and a
    // repeated id overwrites its value but keeps its first position. mSceneIdMap is rebuilt from
    // mainUuid to id alongside it, so a lookup by main device uuid gives the scene id.
    if (sceneData != null) {
      if (mSceneMap == null) {
        mSceneMap = new LinkedHashMap<>();
      } else {
        mSceneMap.clear();
      }

      if(mSceneIdMap==null){
        mSceneIdMap = new HashMap<>();
      }else {
        mSceneIdMap.clear();
      }

      for (int i = 0; i < sceneData.size(); i++) {
        JSONObject sceneJson = sceneData.getJSONObject(i);
        SecScene secScene = new SecScene();
        secScene.id = sceneJson.getInteger(SCENE_ID);
        secScene.name = sceneJson.getString(SCENE_NAME);
        secScene.account = sceneJson.getString(SCENE_ACCOUNT);
        secScene.status = sceneJson.getInteger(SCENE_STATUS);
        secScene.type = sceneJson.getInteger(SCENE_TYPE);
        secScene.mainUuid = sceneJson.getString(SCENE_MAIN_UUID);
        secScene.devCount = sceneJson.getInteger(SCENE_DEV_COUNT);
        secScene.onlineCount = sceneJson.getInteger(SCENE_ONLINE_DEV_COUNT);
        mSceneMap.put(secScene.id, secScene);
        mSceneIdMap.put(secScene.mainUuid, secScene.id);
      }
    }
  }

  /**
   * Rebuilds four views of the same devices: the flat list, the uuid map, one list per model
   * group, and one representative device per group that carries the group's counters. A null array
   * keeps the previous data.
   */
  public void parseDeviceList(JSONArray deviceData) {
    if (deviceData != null) {
      if (mSceneDeviceList == null) mSceneDeviceList = new ArrayList<>();
      else mSceneDeviceList.clear();

      if (mSceneDevMap == null){
        mSceneDevMap = new LinkedHashMap<>();
      }else {
        mSceneDevMap.clear();
      }

      if(mSceneDevMapByUUID==null){
        mSceneDevMapByUUID = new LinkedHashMap<>();
      }else
        mSceneDevMapByUUID.clear();

      if(mSceneDevListMap == null){
        mSceneDevListMap = new HashMap<>();
      }else{
        mSceneDevListMap.clear();
      }

      for (int i = 0; i < deviceData.size(); i++) {
        JSONObject deviceJson = deviceData.getJSONObject(i);
        SecSceneDevice secSceneDevice = new SecSceneDevice();
        secSceneDevice.id = deviceJson.getInteger(DEVICE_ID);
        secSceneDevice.sceneId = deviceJson.getInteger(DEVICE_SCENE_ID);
        secSceneDevice.model = deviceJson.getString(DEVICE_MODEL);
        secSceneDevice.modelType = deviceJson.getString(DEVICE_MODEL_TYPE);
        secSceneDevice.uuid = deviceJson.getString(DEVICE_UUID);
        secSceneDevice.name = deviceJson.getString(DEVICE_NAME);
        secSceneDevice.displayName = deviceJson.getString(DEVICE_DISPLAY_NAME);
        secSceneDevice.online = deviceJson.getBoolean(DEVICE_ON_LINE);
        mSceneDeviceList.add(secSceneDevice);

        //生成uuid为key的map
        if (secSceneDevice.uuid != null){
          // A device with a null uuid is left out of the uuid map, so judgeDeviceStatus never
          // finds it.
          mSceneDevMapByUUID.put(secSceneDevice.uuid, secSceneDevice);
        }

        //生成model为key的map
        String keyModel = null;
        if(secSceneDevice.model!=null){
          // The first marker found in the model decides the group, so the order of these checks
          // matters when a model contains more than one marker.
          if(secSceneDevice.model.contains("SECURITY_IRDETECTOR")){
            keyModel = "SECURITY_IRDETECTOR";
          }else if(secSceneDevice.model.contains("SECURITY_IPCAMERA")){
            keyModel = "SECURITY_IPCAMERA";
          }else if(secSceneDevice.model.contains("SECURITY_REMOTE")){
            keyModel = "SECURITY_REMOTE";
          }else if(secSceneDevice.model.contains("SECURITY_MAGNET")){
            keyModel = "SECURITY_MAGNET";
          }else if(secSceneDevice.model.contains("SECURITY_SMARTDOOR")){
            keyModel = "SECURITY_SMARTDOOR";
          }
        }
        // A device whose model is null or matches no marker is grouped under the null key, which
        // HashMap accepts.
        if(mSceneDevListMap.get(keyModel)==null){
          List<SecSceneDevice> list = new ArrayList<>();
          list.add(secSceneDevice);
          mSceneDevListMap.put(keyModel,list);
        }else{
          mSceneDevListMap.get(keyModel).add(secSceneDevice);
        }

        // The first device of a group becomes its representative and keeps the totals. For
        // example, with three IR detectors that are online, offline and online, the first one ends
        // with totalDev 3 and onLineDev 2. If the first device is offline, its onLineDev is left
        // at its initial value until an online device in the group increments it.
        if(mSceneDevMap.get(keyModel)==null){
          secSceneDevice.totalDev=1;
          if(secSceneDevice.online){
            secSceneDevice.onLineDev=1;
          }
          mSceneDevMap.put(keyModel,secSceneDevice);
        }else{
          SecSceneDevice device = mSceneDevMap.get(keyModel);
          device.totalDev++;
          if(secSceneDevice.online){
            device.onLineDev++;
          }
        }
      }
    }
  }

  /**
   * A null array keeps the previous products, and any other array replaces the list in the
   * server's order.
   */
  public void parseProductList(JSONArray data) {
    if (data != null) {
      if (mDeviceModels == null) {
        mDeviceModels = new ArrayList<>();
      } else {
        mDeviceModels.clear();
      }
      for (int i = 0; i < data.size(); i++) {
        JSONObject object = data.getJSONObject(i);
        SecProduct secProduct = new SecProduct();
        secProduct.id = object.getInteger(PRODUCT_ID);
        secProduct.name = object.getString(PRODUCT_NAME);
        secProduct.connectMode = object.getString(PRODUCT_CONNECT_MODE);
        secProduct.deviceModel = object.getString(PRODUCT_DEVICE_MODEL);
        secProduct.mobileImage = object.getString(PRODUCT_ICON);

        mDeviceModels.add(secProduct);
      }
    }
  }

  /**
   * Empties only the mode list, the device list and the per-group representative map. The mode
   * map, uuid map, group lists, scenes and products keep their contents.
   */
  public void clear(){
    if(mSceneModeList!=null)mSceneModeList.clear();
    if(mSceneDeviceList!=null)mSceneDeviceList.clear();
    if(mSceneDevMap!=null)mSceneDevMap.clear();
  }

  private void sortSecList(List<SecSceneMode> list) {
    // This is a shell-style sort with the gap halved each pass; with 5 items the gaps are 2 then
    // 1. An empty or single-item list gives a gap of 0, and the loop stops once the gap is 1 or
    // less.
    int step = list.size();
    do {
      step = step / 2;
      for (int i = 0; i < step; i++) {
        for (int j = i + step; j < list.size(); j += step) {
          for (int k = j - step; k >= 0; k -= step) {
            // Sorts ascending by mode type, through getScoreFromObject. For example, types [3,1,2]
            // get step 1: j=1 swaps 3 and 1 to give [1,3,2], j=2 swaps 3 and 2 to give [1,2,3],
            // and the comparison at k=0 makes no swap.
            if (getScoreFromObject(list.get(k)) > getScoreFromObject(list.get(k + step))) {
              // This swaps positions k and k+step, which is only j for the first inner step; the
              // comparison uses the elements now at k and k+step.
              indexExChange(list, k + step, k);
            }
          }
        }
      }
    }while (step > 1);
  }

  /**
   * Queries the scene list with no parameters. AddSceneListener2 receives the response along with
   * the key, uuid, name, callback and product given here.
   */
  private void loadSceneList(final Object key, final String uuid, final String name, final String product, final AddSceneCallback callback) {
    ALinkRequest request = new ALinkRequest();
    request.setMethod(API_SCENE_LIST);
    ALinkBusiness business = new ALinkBusiness(new AddSceneListener2(this, key, uuid, name, callback, product));
    business.request(request);
  }

  /**
   * An empty or null uuid sends nothing, so the callback is not reached through this path.
   * Otherwise the scene is saved under mainUuid with the given name, and BindSceneListener
   * receives the response with the key and callback.
   */
  public void saveScene(final Object key, final String uuid, final String name, final AddSceneCallback callback) {
    if (!TextUtils.isEmpty(uuid)) {
      ALinkRequest request = new ALinkRequest();
      request.setMethod(API_SAVE_SCENE);
      Map param = new HashMap();
      param.put(PARAM_UUID, uuid);
      param.put(PARAM_NAME, name);
      request.setParams(param);
      ALinkBusiness business = new ALinkBusiness(new BindSceneListener(this, key, callback));
      business.request(request);
    }
  }

  //场景设备下的一些信息存在Map中（用于添加删除监听）
  public void registerSceneEventListener(Object key,OnSceneEventListener listener){
    // One listener per key. The key is matched by equals against msg.obj when an MSG_BIND_FINISH
    // message arrives.
    if(mSceneListenerMap==null)mSceneListenerMap=new HashMap<Object, OnSceneEventListener>();
    mSceneListenerMap.put(key,listener);
  }

  /**
   * Created on the first registration, so it is null until then and handleMessage checks it for
   * null.
   */
  private HashMap<Object,OnSceneEventListener> mSceneListenerMap;

  public void removeSceneEventListener(Object key){
    if(mSceneListenerMap!=null)mSceneListenerMap.remove(key);
  }

  /**
   * Receives the msgType passed to bindSceneFinish, on the main looper.
   */
  public interface OnSceneEventListener{
    void onBindSceneFinish(int msgType);
  }
  /**
   * Passed through saveScene and loadSceneList to their response listeners, and from initScene to
   * the dialog's new-scene button.
   */
  public interface AddSceneCallback{
    void callback();
  }
  /**
   * Starts or restarts the countdown for one scene. The deadline is kept in mModeLeaveMap and the
   * status in mModeLeaveStatusMap, both keyed by scene uuid. The countdown only advances when a
   * listener is registered under that same uuid.
   */
  public void startModeLeave(int status,String sceneUuid,int leaveTime){
    //如果之前没有创建场景模式设备倒计时全局
    if(mModeLeaveMap==null)mModeLeaveMap= new HashMap<>();
    // leaveTime is in seconds; for example 30 gives now + 30000 ms. A second call for the same
    // scene replaces its deadline and posts an immediate tick that joins the single tick chain.
    mModeLeaveMap.put(sceneUuid,System.currentTimeMillis()+(leaveTime*1000));
    // Read and removed when this scene's deadline passes, then sent to the scene as its arm value.
    mModeLeaveStatusMap.put(sceneUuid,status);
    if(mHandler!=null){
      Message msg = new Message();
      msg.what=MSG_COUNT_DOWN;
      // The status also travels in arg1, and each tick passes it on. At expiry it is the fallback
      // when the per-scene status is missing.
      msg.arg1=status;

      mHandler.sendMessage(msg);
    }

  }

  /**
   * A type of -1 means no change. mSceneModeMap is only created by parseModeList, so that must
   * have run first. A type with no parsed mode sends nothing.
   */
  public void updateSceneMode(int type) {
    if(type==-1){
      return;
    }
    // 用于设置场景模式（非绑定过程中设置模式）
    SecSceneMode secSceneMode = mSceneModeMap.get(type);
    // For example, a mode with id 7 gives the body {action:"on", modeId:"7",
    // params:{OnOff_Arm:{value:"1"}}}. Any response goes to NoOpSceneListener.
    if (secSceneMode != null) {
      ALinkRequest request = new ALinkRequest();
      request.setMethod(API_SCENE_MODE_ACTION);
      JSONObject sceneJson = new JSONObject();
      sceneJson.put(PARAM_MODE_ACTION, "on");
      sceneJson.put(PARAM_MODE_ID, "" + secSceneMode.id);
      JSONObject attributeValue = new JSONObject();
      attributeValue.put(PARAM_VALUE, "1");
      JSONObject paramsJson = new JSONObject();
      paramsJson.put(PARAM_ON_OFF, attributeValue);
      sceneJson.put(PARAM_PARAMS, paramsJson);
      request.setParams(sceneJson);
      ALinkBusiness business = new ALinkBusiness(new NoOpSceneListener(this));
      business.request(request);
    }
  }

  /**
   * Sends uuid and OnOff_Arm = modeType, and names OnOff_Arm as the only entry in attrSet. The
   * countdown calls it with the scene uuid when a deadline passes.
   */
  private void setDeviceStatus(int modeType, String deviceUuid) {
    ALinkRequest request = new ALinkRequest(API_SET_DEVICE_STATUS);
    Map<String, Object> params = new HashMap<>();
    params.put(PARAM_STATUS_UUID, deviceUuid);//设备模式UUID
    params.put(PARAM_ON_OFF, modeType);
    List<String> attrArray = new ArrayList<>(2);
    attrArray.add(PARAM_ON_OFF);

    params.put("attrSet", attrArray);
    request.setParams(params);
    ALinkBusiness business = new ALinkBusiness(new NoOpRequestListener(this));
    business.request(request);
  }

  /**
   * Called once per registered listener by bindChildDeviceFinish, on the main looper.
   */
  public interface OnBindChildDeviceListener {
    public void onBindSuccess();

    public void onBindFail();
  }

  /**
   * Builds a request for the given uuid that lists AddDevice_Enable in its attribute set and gives
   * it the value "1". Errors are handled by ErrorMessageListener.
   */
  public void bindChildDevice(final String uuid) {
    SimpleALinkRequest request = new SimpleALinkRequest(uuid);

    // 查设置属性值
    ArrayList<String> attrSet = new ArrayList<>();
    attrSet.add("AddDevice_Enable");
    request.addAttrSet(attrSet);

    // 设置属性参数
    request.addKVParam("AddDevice_Enable", "1");

    ALinkBusiness business = new ALinkBusiness(new ErrorMessageListener(this));

    business.request(request);
  }

  /**
   * Sends {items:[{uuid:sceneUuid, properties:{associatedCameras:{value:cameraName}}}]} with force
   * set. If building the body throws, the exception is ignored and the request is still sent with
   * whatever parameters were set by then.
   */
  public void setDeviceProperty(String cameraName, String sceneUuid,String uuid){
    ALinkRequest request = new ALinkRequest("setDeviceProperty");

    JSONObject result = new JSONObject();
    JSONArray jsonArray = new JSONArray();
    JSONObject value = new JSONObject();

    try {
      JSONObject valueParams = new JSONObject();
      valueParams.put("value",cameraName);

      JSONObject properties = new JSONObject();
      properties.put("associatedCameras",valueParams);

      value.put("uuid",sceneUuid);
      value.put("properties", properties);
      jsonArray.add(value);
      result.put("items", jsonArray);
      request.setParams(result);
      request.force = true;
    } catch (Exception e) {
    }

    ALinkBusiness business = new ALinkBusiness(new NoOpListener(this));

    business.request(request);
  }

  /**
   * A device uuid already present in the parsed device list is reported at once as bound before,
   * and no request is sent. Before parseDeviceList has run, the map is null and every call goes on
   * to bindScene.
   */
  public void judgeDeviceStatus(String deviceUuid, String sceneUuid, String uuid, IConfigCallback callback) {
    if (mSceneDevMapByUUID != null && mSceneDevMapByUUID.get(deviceUuid) != null) {
      bindUUIDFail(true);
    } else {
      bindScene(deviceUuid, sceneUuid, uuid, callback);
    }
  }

  /**
   * Sends action "bind" with sceneId set to sceneUuid, uuid set to deviceUuid and devName set to
   * the third argument. DeviceBindListener receives the response together with deviceUuid and the
   * callback.
   */
  private void bindScene(final String deviceUuid, String sceneUuid, String uuid, final IConfigCallback callback) {
    ALinkRequest request = new ALinkRequest();
    request.setMethod(API_BIND_DEVICE);

    Map params = new HashMap();
    params.put(PARAM_ACTION, "bind");
    params.put(PARAM_SCENE_ID, sceneUuid);
    params.put(PARAM_CLIENT_UUID, deviceUuid);
    params.put(PARAM_DEVICE_NAME, uuid);

    request.setParams(params);

    ALinkBusiness business = new ALinkBusiness(new DeviceBindListener(this, deviceUuid, callback));
    business.request(request);
  }

  /**
   * The outcome is delivered through the handler rather than directly, so the listeners and toasts
   * run on the main looper after mIsBinding is cleared.
   */
  private void bindUUIDFail(boolean isBindBefore) {
    if (mHandler != null) {
      Message message = new Message();
      message.what = UI_UPDATE_BIND_DEVICE;
      if (isBindBefore) {
        message.arg1 = TYPE_BIND_BEFORE;
      } else {
        message.arg1 = TYPE_BIND_FAIL;
      }
      mHandler.sendMessage(message);
    }
  }

  public HashMap<String, String> mSceneParams;

  /**
   * Does nothing when the activity is finished or hasSelectScene is false. Each call replaces
   * mShowSceneDialog with a new dialog whose two buttons pass the uuid and the resolved name on,
   * with the callback going only to the new-scene button.
   */
  public void initScene(final Activity activity, boolean hasSelectScene, final String uuid, String name, final AddSceneCallback callback) {
    if (ActivityUtils.isActivityFinished(activity)) {
      return;
    }

    if (hasSelectScene) {
      mShowSceneDialog = new ButtonDialog(activity);
      // An empty or null name is replaced by a default string resource before it is formatted into
      // the dialog message.
      if(TextUtils.isEmpty(name)){
        name= AlinkApplication.getInstance().getResources().getString(ResourceIds.string.sec_add_scene_info_default);
      }
      String mes = String.format(activity.getResources().getString(ResourceIds.string.sec_add_scene_info),name);
      mShowSceneDialog.setTitle(activity.getString(ResourceIds.string.sec_add_scene_title));
      mShowSceneDialog.setMessage(mes);
      final String finalName = name;
      mShowSceneDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(ResourceIds.string.sec_add_scene_info_new), new SaveSceneClickListener2(this, uuid, finalName, callback));
      mShowSceneDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(ResourceIds.string.sec_add_scene_info_add), new ChooseSceneClickListener(this, activity, uuid, finalName));
      // The dialog cannot be dismissed by touching outside it, so it closes only through its
      // buttons or the back key.
      mShowSceneDialog.setCanceledOnTouchOutside(false);
      mShowSceneDialog.show();
    }
  }

  /**
   * Posts through the handler so the scene listener runs on the main looper. The key in obj
   * selects the listener and msgType goes in arg1.
   */
  public void bindSceneFinish(Object key,int msgType){
    if (mHandler != null) {
      Message message = new Message();
      message.what = MSG_BIND_FINISH;
      message.obj=key;
      message.arg1 = msgType;
      mHandler.sendMessage(message);
    }
  }

  /**
   * Cleared in bindChildDeviceFinish.
   */
  public boolean mIsOnBind;

  /**
   * Cleared on the main looper when a UI_UPDATE_BIND_DEVICE message is handled. Being volatile,
   * the cleared value is visible to reads from other threads.
   */
  public volatile boolean mIsBinding;

  /**
   * A type other than the three bind results only clears mIsOnBind. Each of the three shows its
   * toast once per registered listener before calling it, so two listeners give two toasts.
   */
  private void bindChildDeviceFinish(int type) {
    mIsOnBind = false;
    if (mBindChildListenerMap != null) {

      // Listeners must not register or remove bind-child listeners from inside these callbacks,
      // since this HashMap is being iterated. Its order of calls is not defined.
      for (Map.Entry<Object, OnBindChildDeviceListener> entry : mBindChildListenerMap.entrySet()) {
        if (TYPE_BIND_SUCCESS == type) {
          Toast.makeText(AlinkApplication.getInstance(), AlinkApplication.getInstance().getString(ResourceIds.string.sec_add_device_success), Toast.LENGTH_SHORT).show();
          entry.getValue().onBindSuccess();
        } else if (TYPE_BIND_FAIL == type) {
          Toast.makeText(AlinkApplication.getInstance(), AlinkApplication.getInstance().getString(ResourceIds.string.sec_add_device_fail), Toast.LENGTH_SHORT).show();
          entry.getValue().onBindFail();
        }else if (TYPE_BIND_BEFORE == type) {
          Toast.makeText(AlinkApplication.getInstance(), AlinkApplication.getInstance().getString(ResourceIds.string.sec_add_device_before), Toast.LENGTH_SHORT).show();
          entry.getValue().onBindFail();
        }
      }
    }
  }

  /**
   * At most one downstream command listener is held at a time. Registration and unregistration
   * both go through this field.
   */
  private IWSFNetDownstreamCommandListener mAttachSubDeviceCommandListener;

  /**
   * While a listener is registered, later calls are ignored, including their uuid, name, modelType
   * and callback. unRegisterAttachSubDeviceListener must run first before new values can take
   * effect.
   */
  public void registerAttachSubDeviceListener(final String uuid, final String name, final String modelType, final IConfigCallback callback) {
    if (mAttachSubDeviceCommandListener == null) {
      mAttachSubDeviceCommandListener = new DeviceCommandListener(this, uuid, name, modelType, callback);
      WsfNetClient.getInstance().registerDownstreamCommandListener(mAttachSubDeviceCommandListener, true);
    }
  }

  /**
   * Resetting the field to null lets the next registerAttachSubDeviceListener call create and
   * register a new listener.
   */
  public void unRegisterAttachSubDeviceListener() {
    if (mAttachSubDeviceCommandListener != null) {
      WsfNetClient.getInstance().unregisterDownstreamCommandListener(mAttachSubDeviceCommandListener);
      mAttachSubDeviceCommandListener = null;
    }
  }

  /**
   * Sort key for sortSecList. A SecSceneMode gives its type as a float, and null or any other
   * object gives 0.
   */
  private float getScoreFromObject(Object obj) {
    if (obj != null && obj instanceof SecSceneMode) {
      SecSceneMode item = (SecSceneMode) obj;
      return item.type;
    } else {
      return 0;
    }
  }

  /**
   * Swaps the elements at the two indices in place and returns the same list.
   */
  private <T> List<T> indexExChange(List<T> itemList, int from, int to) {
    T badgeJson = itemList.get(from);
    itemList.set(from, itemList.get(to));
    itemList.set(to, badgeJson);
    return itemList;
  }

  /**
   * Listeners keyed by caller-chosen objects. Created on first registration and iterated by
   * bindChildDeviceFinish.
   */
  private HashMap<Object,OnBindChildDeviceListener> mBindChildListenerMap;

  /**
   * A second registration under an equal key replaces the earlier listener.
   */
  public void registerBindChildListener(Object key,OnBindChildDeviceListener listener) {
    if (mBindChildListenerMap == null) {
      mBindChildListenerMap = new HashMap<Object, OnBindChildDeviceListener>();
    }

    mBindChildListenerMap.put(key, listener);
  }

  public void removeBindChildListener(Object key) {
    if (mBindChildListenerMap != null) mBindChildListenerMap.remove(key);
  }

  //去除场景倒计时
  public void cancelModeLeave(String sceneUuid){
    // A scene uuid with no registered listener is only dropped from the countdowns.
    if(mModeLeaveListenerMap!=null&&mModeLeaveListenerMap.get(sceneUuid)!=null){
      // Reports 0, the same value an expired countdown reports, but without a toast or a
      // setDeviceStatus request.
      mModeLeaveListenerMap.get(sceneUuid).onLeaveTime(0);
    }
    // Removing the deadline ends this scene's ticks. Its entry in mModeLeaveStatusMap is kept
    // until a later startModeLeave for the scene overwrites it.
    if(mModeLeaveMap!=null){
      mModeLeaveMap.remove(sceneUuid);
    }
  }

  /**
   * Runs on the main looper, so it is the only place that advances countdowns and delivers bind
   * results.
   */
  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_BIND_FINISH: {
        if (mSceneListenerMap != null && msg.obj != null) {
          // A key in msg.obj with no registered scene listener is ignored. A null key, as passed
          // from the dialog's new-scene button, is ignored.
          OnSceneEventListener sceneListener = mSceneListenerMap.get(msg.obj);
          if (sceneListener != null) {
            sceneListener.onBindSceneFinish(msg.arg1);
          }
        }
        break;
      }
      // mIsBinding is already false when the bind-child listeners run.
      case UI_UPDATE_BIND_DEVICE: {
        mIsBinding = false;
        bindChildDeviceFinish(msg.arg1);
        break;
      }
      // Each tick visits every scene still counting, reports whole seconds left, and ends the
      // countdowns that have reached zero.
      case MSG_COUNT_DOWN:{
        if(mModeLeaveMap!=null){
          boolean counting = false;
          Iterator<Map.Entry<Object, Object>> iterator = mModeLeaveMap.entrySet().iterator();
          while (iterator.hasNext()) {
            Map.Entry<Object, Object> entry = iterator.next();
            String sceneUuid = (String) entry.getKey();
            if(!TextUtils.isEmpty(sceneUuid)){
              // A scene with no listener keeps its entry but is neither ticked nor expired, and it
              // does not set counting. If only such scenes remain, no next tick is posted, and
              // they wait for another startModeLeave to restart the chain.
              if(mModeLeaveListenerMap==null||mModeLeaveListenerMap.get(sceneUuid)==null){
                continue;
              }
              long leaveTime = (Long) mModeLeaveMap.get(sceneUuid);
              long currentTime = System.currentTimeMillis();
              // Remaining time is floored to whole seconds. With 2500 ms left the count is 2. With
              // 800 ms left it is 0, so the scene expires once less than a second remains.
              int count = leaveTime > currentTime ? (int) ((leaveTime - currentTime) / 1000) : 0;
              if(count>0){
                mModeLeaveListenerMap.get(sceneUuid).onLeaveTime(count);
                counting = true;
              }else{
                mModeLeaveListenerMap.get(sceneUuid).onLeaveTime(0);
                // The entry is removed through the iterator while the map is being iterated.
                iterator.remove();
                Toast.makeText(AlinkApplication.getInstance(), AlinkApplication.getInstance().getString(ResourceIds.string.sec_setting_mode_leave_toast), Toast.LENGTH_SHORT).show();
                // When the deadline is reached, the status given to startModeLeave for this scene
                // is sent to the scene uuid as the OnOff_Arm value.
                Integer status = mModeLeaveStatusMap.remove(sceneUuid);
                setDeviceStatus(status != null ? status : msg.arg1,sceneUuid);
              }
            }
          }
          // When no scene is still counting, no tick is re-posted and the chain stops until
          // startModeLeave posts a new one.
          if(counting){
            Message message = new Message();
            message.what=MSG_COUNT_DOWN;
            message.arg1=msg.arg1;
            // A single delayed tick serves every scene still counting; any pending tick is
            // dropped first so only one remains.
            mHandler.removeMessages(MSG_COUNT_DOWN);
            mHandler.sendMessageDelayed(message,1000);
          }
        }
        break;
      }
    }
  }

  //模式计时器监听
  public interface OnModeLeaveListener{
    /**
     * Receives the whole seconds left on each tick. A count of 0 means the countdown expired or
     * was cancelled.
     */
    void onLeaveTime(int count);
  }
  //添加场景查询的接口
  public interface CheckSecSceneCallBack{
    void callback(boolean scene);
  }

  public interface OnDevicePropertiesListener{
    void onSetSuccess();
    void onSetFail();
    void onGetSuccess();
    void onGetFail();
  }
}
