/*
 * Keeps the device page's dynamic messages, scenes and devices, lets callers replace or patch
 * them, and persists JSON strings in SharedPreferences keyed by user and home group. The update
 * methods change the lists. generateData then builds adapter rows and sets DeviceActivity's layout
 * manager mode. replaceDeviceViewData and replaceSceneViewData patch single items. The static
 * cache methods lock on the class rather than on an instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.device.DeviceActivity;
import com.aliyun.alink.page.home3.device.viewdata.DeviceTitleViewData;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.DynamicMsgViewData;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.NoDeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneListViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the device page's lists and flattens them into the row order shown by generateData; every
 * list access on an instance is guarded by synchronized(this).
 */
public class DevicePageDataHolder {
    /**
     * Starts empty; update paths recreate it when it has been set to null.
     */
    public List<DeviceViewData> deviceViewDatas = new ArrayList<DeviceViewData>();
    /**
     * Null until scenes are supplied. The setters store the list reference they are given, not a
     * copy.
     */
    private List<SceneViewData> sceneViewDatas = null;
    private List<DynamicMsgViewData> dynamicMsgViewDatas = new ArrayList<DynamicMsgViewData>();

    /**
     * Rebuilt on every generateData call.
     */
    private SceneListViewData sceneListViewData = null;
    /**
     * One title row instance is reused across generateData calls.
     */
    private DeviceTitleViewData deviceTitleViewData = new DeviceTitleViewData();

    private DeviceActivity deviceActivity;

    public DevicePageDataHolder(DeviceActivity deviceActivity) {
        this.deviceActivity = deviceActivity;
    }

    public List<IViewData> generateData() {
        List<IViewData> ret = new ArrayList<IViewData>();

        synchronized (this) {
            // first view
            deviceActivity.setLayoutManager(2);

            if (null != dynamicMsgViewDatas && dynamicMsgViewDatas.size() > 0) {
                // Only the first dynamic message becomes a row.
                ret.add(dynamicMsgViewDatas.get(0));
                deviceActivity.setLayoutManager(3);
            }

            // second view
            List<SceneViewData> scenes = new ArrayList<SceneViewData>();
            if (null != sceneViewDatas && sceneViewDatas.size() > 0) {
                for (SceneViewData item : sceneViewDatas) {
                    scenes.add(item);
                }
            }
            // When logged out with 3 stored scenes, this gives 3 + 4 placeholders + 1 "all" entry
            // = 8 entries.
            addDefaultScenes(scenes);
            sceneListViewData = new SceneListViewData();
            sceneListViewData.setSceneList(scenes);
            ret.add(sceneListViewData);

            // third view
            if (null != deviceViewDatas && deviceViewDatas.size() > 0) {
                // The title row appears only before a non-empty device list; otherwise the section
                // is a single NoDeviceViewData row.
                ret.add(deviceTitleViewData);
                for (IViewData item : deviceViewDatas) {
                    ret.add(item);
                }
            } else {
                deviceActivity.setLayoutManager(3);
                ret.add(new NoDeviceViewData());
            }
        }


        // ret is never null here.
        ALog.d("DevicePageDataHolder", "generateData(): ret.size: " + (ret != null?ret.size():null));

        return ret;
    }

    public boolean isEmpty() {
        synchronized (this) {
            // Dynamic messages are not considered.
            return (null == deviceViewDatas || deviceViewDatas.size() <= 0)
                    && (null == sceneViewDatas || sceneViewDatas.size() <= 0);
        }
    }


    private void addDefaultScenes(List<SceneViewData> scenes) {
        // 在家、离家、早安、晚安
        if (!LoginBusiness.isLogin() || TextUtils.isEmpty(LoginBusiness.getUserId())) {
            SceneViewData s = new SceneViewData();
            s.name="在家";
            s.hasAction="false";
            s.icon="0004";
            s.runningStatus = "exception";
            SceneViewData sceneLeave = new SceneViewData();
            sceneLeave.name="离家";
            sceneLeave.icon="0009";
            sceneLeave.runningStatus = "exception";
            sceneLeave.hasAction="false";
            SceneViewData sceneMorning = new SceneViewData();
            sceneMorning.name="早安";
            sceneMorning.hasAction="false";
            sceneMorning.icon="0002";
            sceneMorning.runningStatus = "exception";
            SceneViewData sceneNight = new SceneViewData();
            sceneNight.name="晚安";
            sceneNight.hasAction="false";
            sceneNight.icon="0006";
            sceneNight.runningStatus = "exception";
            scenes.add(s);
            scenes.add(sceneLeave);
            scenes.add(sceneMorning);
            scenes.add(sceneNight);
        }
        SceneViewData all = new SceneViewData();
        all.id="-8888";
        all.name="全部";
        all.hasAction="false";
        all.icon="0000";
        all.runningStatus = "exception";
        scenes.add(all);
    }

    public boolean update(boolean bAppend, List<DynamicMsgViewData> dynamicMsgViewDatas,
                          List<DeviceViewData> deviceViewDatas,
                          SceneListViewData sceneListViewData) {
        synchronized (this) {

            // All changes happen only when bAppend is true; otherwise nothing changes and the call
            // still returns true.
            if (bAppend) {
                if (null == this.deviceViewDatas) {
                    this.deviceViewDatas = new ArrayList<DeviceViewData>();
                }

                if(!this.deviceViewDatas.isEmpty()){
                    this.deviceViewDatas.clear();
                }

                // The device list ends up holding exactly the given items, or is empty for null or
                // empty input.
                if(deviceViewDatas != null && !deviceViewDatas.isEmpty()){
                    this.deviceViewDatas.addAll(deviceViewDatas);
                } else {
                    this.deviceViewDatas.clear();
                }

                // The scene list reference is replaced when one is given; otherwise the current
                // list is cleared in place.
                if (null != sceneListViewData) {
                    this.sceneViewDatas = sceneListViewData.getSceneList();
                } else if (null != this.sceneViewDatas) {
                    this.sceneViewDatas.clear();
                }
            }
        }
        return true;
    }

    public boolean updateDeviceViewData(DeviceViewData deviceViewData, boolean append) {
        synchronized (this) {
            // append is passed as notify: true swaps in the new object, false copies onlineState
            // and data into the existing one.
            return replaceDeviceViewData(deviceViewData, append);
        }
    }

    public boolean updateDeviceViewData(boolean bAppend,
                                        List<DeviceViewData> deviceViewDataList) {
        synchronized (this) {
            if (null == this.deviceViewDatas) {
                this.deviceViewDatas = new ArrayList<DeviceViewData>();
            }

            // With bAppend true, the list is replaced by the given items or emptied. With false,
            // the items are appended without a duplicate check, so [A] plus [A,B] gives [A,A,B].
            if (bAppend && !this.deviceViewDatas.isEmpty()) {
                this.deviceViewDatas.clear();
            }

            if (bAppend && (deviceViewDataList == null || deviceViewDataList.isEmpty())) {
                deviceViewDatas.clear();
            } else if (deviceViewDataList != null && !deviceViewDataList.isEmpty()) {
                this.deviceViewDatas.addAll(deviceViewDataList);
            }
        }
        return true;
    }

    public boolean updateSceneViewData(SceneViewData sceneViewData) {
        synchronized (this) {
            // Only state is copied. The match is found through indexOf, so it depends on
            // SceneViewData.equals.
            return replaceSceneViewData(sceneViewData, false);
        }
    }

    /**
     * Flips state between "1" and the other value for every scene whose id matches.
     */
    public synchronized void updateSceneViewData(String sceneId) {
        // A synchronized method uses the same monitor as the synchronized(this) blocks.
        if (!TextUtils.isEmpty(sceneId) && null != sceneViewDatas && sceneViewDatas.size() > 0) {
            for (int i=0; i<sceneViewDatas.size(); i++) {
                if (sceneId.equals(sceneViewDatas.get(i).id)) {
                    if ("1".equals(sceneViewDatas.get(i).state)) {
                        sceneViewDatas.get(i).state = "0";
                    } else {
                        sceneViewDatas.get(i).state = "1";
                    }
                }
            }
        }
    }

    public synchronized void updateDownstreamSceneViewData(JSONObject sceneMap) {
        if (null != sceneMap && null != sceneViewDatas && sceneViewDatas.size() > 0) {
            // Each key is compared with scene ids, and its value's string becomes runningStatus;
            // keys with no matching scene are ignored.
            for (Map.Entry<String, Object> item : sceneMap.entrySet()) {
                for (int i=0; i<sceneViewDatas.size(); i++) {
                    if (item.getKey().equals(sceneViewDatas.get(i).id)) {
                        sceneViewDatas.get(i).runningStatus=item.getValue().toString();
                    }
                }
            }
        }
    }

    public boolean updateSceneViewData(boolean bAppend,
                                       List<SceneViewData> sceneViewDataList) {
        boolean ret = true;
        synchronized (this) {
            // Replacement happens only when appending or when no scenes are held yet; otherwise
            // nothing changes and false is returned.
            if (bAppend || null == sceneViewDatas || sceneViewDatas.size() <= 0) {
                sceneViewDatas = sceneViewDataList;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    public boolean updateDynamicMsgViewData(boolean bAppend,
                                             List<DynamicMsgViewData> dynamicMsgViewDataList) {
        boolean ret = true;
        synchronized (this) {
            // A null list may be stored here, which generateData treats as having no messages.
            if (bAppend || null == dynamicMsgViewDatas || dynamicMsgViewDatas.size() <= 0) {
                dynamicMsgViewDatas = dynamicMsgViewDataList;
            } else {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Callers must hold the instance lock; both callers call this inside synchronized(this).
     */
    private boolean replaceDeviceViewData(DeviceViewData data, boolean notify) {
        boolean ret = false;

        do {
            if (null == data || TextUtils.isEmpty(data.uuid)) {
                break;
            }

            int len = 0;
            if (null != deviceViewDatas) {
                len = deviceViewDatas.size();
            }

            if (len <= 0) {
                break;
            }

            int pos = -1;
            DeviceViewData oldData = null;
            for (int index = 0; index < len; index++) {
                DeviceViewData tempData = deviceViewDatas.get(index);
                // Only the first device with the same uuid is matched; any later duplicates are
                // left alone.
                if (null != tempData && data.uuid.equals(tempData.uuid)) {
                    pos = index;
                    oldData = tempData;
                    break;
                }
            }


            if (null != oldData) {
                ret = true;
                if (notify) {
                    // Inserting at pos pushes the old item to pos + 1, and removing it then leaves
                    // the new item at the old index.
                    deviceViewDatas.add(pos, data);
                    deviceViewDatas.remove(oldData);
                } else {
                    oldData.onlineState = data.onlineState;
                    oldData.data = data.data;
                }
            }

        } while (false);

        return ret;
    }

    private boolean replaceSceneViewData(SceneViewData data, boolean notify) {
        boolean ret = false;

        do {
            if (null == data) {
                break;
            }

            int len = 0;
            if (null != sceneViewDatas) {
                len = sceneViewDatas.size();
            }

            if (len <= 0) {
                break;
            }

            int pos = sceneViewDatas.indexOf(data);
            if (pos < 0) {
                break;
            }

            SceneViewData oldData = sceneViewDatas.get(pos);
            ret = true;
            if (notify) {
                sceneViewDatas.add(pos, data);
                sceneViewDatas.remove(oldData);
            } else {
                oldData.state = data.state;
            }

        } while (false);

        return ret;
    }

    //------------------------------------- sharepreference cache ------------------------------------

    public static void updateCache(String cacheKey, String value) {
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }

        // The group id is read at call time, so the key follows whichever group is current.
        String dgId = HomeGroupStore.groupId;
        String userId = LoginBusiness.getUserId();

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        SharedPreferences prefs = AlinkApplication.getInstance()
                .getSharedPreferences("home_device_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;

        if (prefs != null) {
            editor = prefs.edit();
        }

        if (editor != null) {
            synchronized (DevicePageDataHolder.class) {

                // "home_list_key" is stored per user only; every other key is per user and group.
                // Key "k", user "u" and group "g" give "kug", and a null group appends the text
                // "null".
                if ("home_list_key".equals(cacheKey)) {
                    if (TextUtils.isEmpty(value)) {
                        // An empty value removes the entry instead of storing an empty string.
                        editor.remove(cacheKey + userId);
                    } else {
                        editor.putString(cacheKey + userId, value);
                    }
                } else {
                    if (TextUtils.isEmpty(value)) {
                        editor.remove(cacheKey + userId + dgId);
                    } else {
                        editor.putString(cacheKey + userId + dgId, value);
                    }
                }

                // The synchronous commit is made under the class lock, so concurrent writers take
                // turns.
                editor.commit();
            }
        }
    }

    public static Object readCache(String cacheKey, Class clz) {
        // Returns null for an empty key, a null class, no user, or a parse failure, which is
        // logged.
        Object ret = null;

        do {
            if (TextUtils.isEmpty(cacheKey)) {
                break;
            }

            if (null == clz) {
                break;
            }

            SharedPreferences prefs = AlinkApplication.getInstance()
                    .getSharedPreferences("home_device_name", Context.MODE_PRIVATE);

            if (null == prefs) {
                break;
            }

            String dgId = HomeGroupStore.groupId;

            String userId = LoginBusiness.getUserId();

            if (TextUtils.isEmpty(userId)) {
                break;
            }

            try {
                String value = null;
                synchronized (DevicePageDataHolder.class) {
                    if ("home_list_key".equals(cacheKey)) {
                        value = prefs.getString(cacheKey + userId, null);
                    } else {
                        value = prefs.getString(cacheKey + userId + dgId, null);
                    }
                }

                // These two keys hold JSON arrays and are parsed into a List of clz; all other
                // keys are parsed into a single object.
                if (!"home_device_devices_key".equals(cacheKey)
                        && !"dynamic_list_key".equals(cacheKey)) {
                    Object obj = JSONObject.parseObject(value, clz);
                    ret = obj;
                } else {
                    Object obj = JSONObject.parseArray(value, clz);
                    ret = obj;
                }
            } catch (Exception e) {
                ALog.e("DevicePageDataHolder", "readCache(" +
                        clz.getSimpleName() + ")", e);
            }
        } while (false);

        return ret;
    }

}
