/*
 * Keeps the device page's card data (weather, health, device list and scene list) and turns it
 * into the ordered list the page shows. Every instance method reads or writes these four fields
 * while holding this object's lock, so updates and reads can come from different threads. Updates
 * overwrite data only when it is missing or empty unless forced, while single items are merged
 * into the existing lists. Static helpers store and load JSON caches per user in the
 * home3_device_name SharedPreferences, under a lock on the class.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.page.home3.device.viewdata.DeviceViewData;
import com.aliyun.alink.page.home3.device.viewdata.HealthViewData;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneViewData;
import com.aliyun.alink.page.home3.device.viewdata.WeatherViewData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

public final class DeviceDataHolder {
    private WeatherViewData weatherData = null;
    private List<DeviceViewData> deviceDataList = null;
    private List<SceneViewData> sceneDataList = null;
    private HealthViewData healthData;
    /**
     * Order is weather, health, each device, then each scene whose type is supported; items are
     * added by reference, so the page shares the objects that later merges change.
     */
    public List<IViewData> generateData() {
        List<IViewData> ret = new ArrayList<>();
        // A logged-out user always gets an empty list, whatever is held.
        if (!LoginBusiness.isLogin())
            return ret;
        synchronized (this) {
            if (WeatherViewData.isValid(this.weatherData)) {
                ret.add(this.weatherData);
            }

            // 健康卡片
            if (HealthViewData.isValid(this.healthData,this.deviceDataList)) {
                ret.add(this.healthData);
            }


            if (null != this.deviceDataList && this.deviceDataList.size() > 0) {
                for (IViewData data : this.deviceDataList) ret.add(data);
            }

            if (null != this.sceneDataList && this.sceneDataList.size() > 0) {
                   for (IViewData data : this.sceneDataList){
                      if(IViewData.Type.Unsupported != data.getType())
                      ret.add(data);
                   }
            }


        }
        ALog.d("DevicePageDataHolder", "generateData(): ret.size: " + (null != ret ? ret.size() : null));
        return ret;
    }

    public boolean isEmpty() {
        synchronized (this) {
            // Reentrant locking lets update call this while already holding the lock. Scenes count
            // by size, so a list of only Unsupported scenes makes this false even though
            // generateData shows none of them.
            return !(WeatherViewData.isValid(this.weatherData))
                    && (null == this.deviceDataList || 0 >= this.deviceDataList.size())
                    && (null == this.sceneDataList || 0 >= this.sceneDataList.size())
                    && !HealthViewData.isValid(this.healthData, this.deviceDataList);
        }
    }

    public boolean update(boolean force, WeatherViewData w, List<DeviceViewData> ms, List<SceneViewData> hs,HealthViewData healthData) {
        boolean ret = false;
        synchronized (this) {
            // Replaces all four fields, nulls included; e.g. a holder with only weather and force
            // false keeps everything and returns false.
            if (force || this.isEmpty()) {
                this.weatherData = w;
                this.deviceDataList = ms;
                this.sceneDataList = hs;
                this.healthData = healthData;
                ret = true;
            }
        }

        return ret;
    }

    public boolean updateWeatherViewData(boolean force, WeatherViewData d) {
        boolean ret = false;
        synchronized (this) {
            // Only a null weather counts as missing here, unlike isEmpty, which checks validity.
            if (force || null == this.weatherData) {
                this.weatherData = d;
                ret = true;
            }
        }

        return ret;
    }

    /**
     * force selects a whole-object swap instead of copying onlineState and data into the existing
     * entry; returns false when no entry shares the uuid.
     */
    public boolean updateDeviceViewData(DeviceViewData d, boolean force) {
        synchronized (this) {
            return this.replaceDeviceViewData(d, force);
        }
    }

    public boolean updateDeviceViewData(boolean force, List<DeviceViewData> ms) {
        boolean ret = false;
        synchronized (this) {
            // A null or empty list counts as missing; the passed list itself is stored, so later
            // changes to it show up here.
            if (force || (null == this.deviceDataList || 0 >= this.deviceDataList.size())) {
                this.deviceDataList = ms;
                ret = true;
            }
        }

        return ret;
    }

    public boolean updateSceneViewData(SceneViewData d) {
        synchronized (this) {
            // Only the state of the matching scene is copied; the stored object stays in place.
            return this.replaceSceneViewData(d, false);
        }
    }
    
    /**
     * Flips the state between "1" and "0" for every scene whose id matches; any state other than
     * "1" becomes "1". This one takes the lock as well.
     */
    public void updateSceneViewData(String sceneState){
        if(TextUtils.isEmpty(sceneState)){
            return;
        }
        synchronized (this) {
            if(null != this.sceneDataList
                    && this.sceneDataList.size() > 0){
                for(int i=0;i<this.sceneDataList.size();i++){
                    if(sceneState.equals(this.sceneDataList.get(i).id)){
                        if("1".equals(this.sceneDataList.get(i).state)){
                            this.sceneDataList.get(i).state = "0";
                        }else{
                            this.sceneDataList.get(i).state = "1";
                        }
                    }
                }
            }
        }
    }

    public boolean updateSceneViewData(boolean force, List<SceneViewData> hs) {
        boolean ret = false;
        synchronized (this) {
            if (force || (null == this.sceneDataList || 0 >= this.sceneDataList.size())) {
                this.sceneDataList = hs;
                ret = true;
            }
        }
        return ret;
    }

    public boolean updateHealthViewData(boolean force, HealthViewData h) {
        boolean ret = false;
        synchronized (this) {
            if (force || null == this.healthData) {
                this.healthData = h;
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Called only with the lock held. Finds the first non-null entry with the same uuid by linear
     * search; a null or empty uuid, or an empty list, returns false.
     */
    private boolean replaceDeviceViewData(DeviceViewData d, boolean replaceCompleted) {
        boolean ret = false;
        if (null == d || TextUtils.isEmpty(d.uuid)) return ret;

        int count = (null != this.deviceDataList) ? this.deviceDataList.size() : 0;
        if (0 >= count) return ret;

        int index = 0;
        DeviceViewData temp = null;
        for (; index < count;) {
            temp = this.deviceDataList.get(index);
            if ((null != temp) && d.uuid.equals(temp.uuid)) {
                break;
            }

            ++index;
            temp = null;
        }

        if (null != temp) {
            ret = true;
            if (replaceCompleted) {
                // Inserting before removing keeps the position: [A,B,C] with d matching B becomes
                // [A,d,B,C], and removing B leaves [A,d,C].
                this.deviceDataList.add(index, d);
                this.deviceDataList.remove(temp);
            } else {
                temp.onlineState = d.onlineState;
                temp.data = d.data;
            }
        }

        return ret;
    }

    private boolean replaceSceneViewData(SceneViewData h, boolean replaceCompleted) {
        boolean ret = false;
        if (null == h) return ret;

        int count = (null != this.sceneDataList) ? this.sceneDataList.size() : 0;
        if (0 >= count) return ret;

        // indexOf matches by SceneViewData.equals, so the first equal scene is the one merged.
        int index = this.sceneDataList.indexOf(h);
        if (0 <= index) {
            SceneViewData temp = this.sceneDataList.get(index);
            if (replaceCompleted) {
                this.sceneDataList.add(index, h);
                this.sceneDataList.remove(temp);
            } else {
                temp.state = h.state;
            }

            ret = true;
        }

        return ret;
    }

    /**
     * Keys are className followed by the user id, e.g. home3_device_devices_key and user 42 give
     * home3_device_devices_key42; empty data deletes the key, and nothing is written when the user
     * id is empty.
     */
    public static void updateCache(String className, String data) {
        if (TextUtils.isEmpty(className)) {
            return;
        }

        String userId = LoginBusiness.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        AlinkApplication application = AlinkApplication.getInstance();
        SharedPreferences sp = application.getSharedPreferences("home3_device_name", Context.MODE_PRIVATE);
        if (null == sp) {
            return;
        }

        SharedPreferences.Editor editor = sp.edit();
        if (null == editor) {
            return;
        }

        synchronized (DeviceDataHolder.class) {
            if (TextUtils.isEmpty(data)) {
                editor.remove(className + userId);
            } else {
                editor.putString(className + userId, data);
            }

            // commit writes synchronously, inside the class lock that readCache also takes.
            editor.commit();
        }
    }

    public static Object readCache(String className, Class class_) {
        if (TextUtils.isEmpty(className) || null == class_) {
            return null;
        }

        Object ret = null;
        // 优先从本地读取上次缓存的数据
        AlinkApplication application = AlinkApplication.getInstance();
        SharedPreferences sp = application.getSharedPreferences("home3_device_name", Context.MODE_PRIVATE);
        if (null == sp) {
            return ret;
        }

        String userId = LoginBusiness.getUserId();
        if (TextUtils.isEmpty(userId)) {
            return ret;
        }

        String temp = null;

        try {
            synchronized (DeviceDataHolder.class) {
                temp = sp.getString(className + userId, null);
            }

            // The scene and device keys hold JSON arrays and yield a List of class_, while any
            // other key yields one object; parse errors are logged and give null.
            if ("home3_device_scene_key".equals(className) || "home3_device_devices_key".equals(className)) {
                ret = JSONObject.parseArray(temp, class_);
            } else {
                ret = JSONObject.parseObject(temp, class_);
            }
        } catch (Exception e) {
            ALog.e("DevicePageDataHolder", "readCache(" + class_.getSimpleName() + ")", e);
            ret = null;
        }

        return ret;
    }
}
