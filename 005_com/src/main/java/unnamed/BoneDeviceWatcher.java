/*
 * Lets the web page keep a list of device uuids in a DeviceBusiness and receive those devices'
 * downstream status messages as bridge events. onInitialize creates the DeviceBusiness and
 * registers a DownstreamListener, and every exported method answers 4801 until that has happened.
 * The listener's filter lets nothing through while paused is set, and otherwise passes only a
 * fixed set of device commands. Messages that pass go to handleDownstreamMessage, which renames
 * and reshapes them and emits them through the bridge. destroy tears this down in reverse order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.sdk.jsbridge.BoneCallback;
import com.aliyun.alink.sdk.jsbridge.IJSBridge;
import com.aliyun.alink.sdk.jsbridge.methodexport.MethodExported;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoneDeviceWatcher extends AbstractBonePlugin {
    /**
     * Starts true, so no downstream command passes the filter until onResume has run; onPause sets
     * it back.
     */
    boolean paused = true;
    /**
     * Tracks only the last beginWatching or endWatching call; isWatch reports it, and addUUIDs
     * reads it to start watching just once.
     */
    boolean watching = false;
    DeviceBusiness deviceBusiness = null;

    /**
     * Null or empty arrays fail with 4502 before the list is touched; elements are read with
     * optString and added to the watch list as one batch.
     */
    @MethodExported
    public void addUUIDs(JSONArray uuids, BoneCallback callback){
        if (deviceBusiness == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
            return;
        }

        if (uuids == null || uuids.length() == 0) {
            callback.failed("4502", "uuid is empty");
            return;
        }

        List<String> uuidList = new ArrayList<>(uuids.length());

        for (int i = 0; i < uuids.length(); i++) {
            uuidList.add(uuids.optString(i));
        }
        deviceBusiness.watch(uuidList);
        // Watching is started only on the first add; later adds just extend the list that
        // DeviceBusiness is already watching.
        if (!watching) {
            beginWatching();
        }
        callback.success(new JSONObject());
    }

    /**
     * Removes the given uuids but never stops watching, even when the list becomes empty.
     */
    @MethodExported
    public void removeUUIDs(JSONArray uuids, BoneCallback callback){
        if (deviceBusiness == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
            return;
        }

        if (uuids == null || uuids.length() == 0) {
            callback.failed("4502", "uuid is empty");
            return;
        }

        List<String> uuidList = new ArrayList<>(uuids.length());

        for (int i = 0; i < uuids.length(); i++) {
            uuidList.add(uuids.optString(i));
        }
        deviceBusiness.unwatch(uuidList);
        callback.success(new JSONObject());
    }

    /**
     * Clears the list only; the watching flag and the started watch are left as they are.
     */
    @MethodExported
    public void removeAllUUID(BoneCallback callback){
        if (deviceBusiness == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
            return;
        }

        deviceBusiness.unwatchAll();
        callback.success(new JSONObject());
    }

    /**
     * Replies {"result": true|false} according to whether DeviceBusiness lists the uuid; a null or
     * empty uuid fails with 4501.
     */
    @MethodExported
    public void hasUUID(String uuid, BoneCallback callback){
        if (deviceBusiness == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
            return;
        }
        if (TextUtils.isEmpty(uuid)) {
            callback.failed("4501", "empty uuid");
            return;
        }

        boolean find = deviceBusiness.isWatched(uuid);
        JSONObject result = new JSONObject();
        try {
            result.put("result", find);
        } catch (Exception e){}
        callback.success(result);
    }

    /**
     * Reports this plugin's own flag, not a state queried from DeviceBusiness.
     */
    @MethodExported
    public void isWatch(BoneCallback callback){
        if (deviceBusiness == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("result", watching);
        } catch (Exception e){}
        callback.success(result);
    }

    /**
     * Starts watching again on every call, even when the flag is already set.
     */
    @MethodExported
    public void startWatch(BoneCallback callback){
        if (deviceBusiness == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
            return;
        }
        beginWatching();
        callback.success(new JSONObject());
    }

    @MethodExported
    public void stopWatch(BoneCallback callback){
        if (deviceBusiness == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
            return;
        }
        endWatching();
        callback.success(new JSONObject());
    }

    /**
     * Must run before any exported method can succeed, because it is the only place that sets
     * deviceBusiness.
     */
    @Override
    public void onInitialize(Context context, IJSBridge bridge) {
        super.onInitialize(context, bridge);
        deviceBusiness = new DeviceBusiness();
        deviceBusiness.setDownstreamListener(new DownstreamListener(), false);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Watching stops and the listener is detached before the list is cleared and the business
     * destroyed, so no further message reaches handleDownstreamMessage during teardown.
     */
    @Override
    public void destroy() {
        super.destroy();
        deviceBusiness.stopWatching(1);
        deviceBusiness.setDownstreamListener(null, false);
        deviceBusiness.unwatchAll();
        deviceBusiness.destroy();
    }

    void beginWatching() {
        watching = true;
        deviceBusiness.startWatching(1);
    }

    void endWatching() {
        watching = false;
        deviceBusiness.stopWatching(1);
    }

    /**
     * A message that is not JSON, or that has no "method" key, is logged and dropped.
     * deviceStatusChangeArray and open.callback.unify.deviceStatusChange are both emitted as
     * deviceStatusChange, and every other method is emitted under its own name with its "params"
     * object.
     */
    protected void handleDownstreamMessage(String msg) {
        JSONObject json = null;
        String method = "";
        try {
            json = new JSONObject(msg);
            if (json != null) {
                method = json.getString("method");
            }
        } catch (Exception e) {
            Log.e("BoneDeviceWatcher", "handleMessage()", e);
            json = null;
        }

        if (json == null) {
            return;
        }

        // The event name is changed here, but the original method is kept because the branch
        // choice below still tests it.
        String pluginMethod = method;

        if ("deviceStatusChangeArray".equalsIgnoreCase(pluginMethod)) {
            // deviceStatusChangeArray 转换为 deviceStatusChange
            pluginMethod = "deviceStatusChange";
        }

        if ("open.callback.unify.deviceStatusChange".equalsIgnoreCase(pluginMethod)) {
            // open.callback.unify.deviceStatusChange 转换为 deviceStatusChange
            pluginMethod = "deviceStatusChange";

            // Example: params {"uuid":"a","data":{"status":1}} becomes {"uuid":"a","status":1}; a
            // key in data overwrites a key of the same name in params.
            try {
                JSONObject params = json.optJSONObject("params");
                JSONObject data = params.optJSONObject("data");
                if (data != null) {
                    params.remove("data");

                    Iterator<String> itr = data.keys();
                    while (itr.hasNext()) {
                        String key = itr.next();
                        params.put(key, data.get(key));
                    }
                }
            } catch (Exception e) {
                Log.e("BoneDeviceWatcher", "onDownStreamMessage", e);
            }
        }

        // Every method except the array form is emitted once; a "params" value that is not an
        // object is passed as null.
        if (!"deviceStatusChangeArray".equalsIgnoreCase(method)) {
            try {
                JSONObject params = json.optJSONObject("params");
                bridge.emit(pluginMethod, params);
            } catch (Exception e) {
                Log.e("BoneDeviceWatcher", "onDownStreamMessage", e);
            }
        } else {
            // deviceStatusChangeArray 类型的消息，需要转换为 deviceStatusChange 单条消息处理
            try {
                // Here "params" must be an array; otherwise getJSONArray throws, the error is
                // logged and nothing is emitted.
                JSONArray arrayParams = json.getJSONArray("params");
                if (arrayParams != null && arrayParams.length() > 0) {
                    // Elements are emitted from last to first. An element without "uuid" throws,
                    // and because the catch is outside the loop, the remaining elements are
                    // skipped.
                    for (int i = (arrayParams.length() - 1); i >= 0; --i) {
                        JSONObject singleParams = arrayParams.optJSONObject(i);
                        String productKey  = singleParams.getString("uuid");

                        if (deviceBusiness.isWatched(productKey)) {
                            // 只转发已订阅设备的状态，作为单条 deviceStatusChange 发出
                            bridge.emit(pluginMethod, singleParams);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("BoneDeviceWatcher", "onDownstreamDeviceStatusChangeArray", e);
            }
        }
    }

    /**
     * The bridge from the network layer into this plugin: filter decides which commands reach
     * onCommand.
     */
    class DownstreamListener implements IWSFNetDownstreamCommandListener {

        private DownstreamListener() {}

        @Override
        public void onCommand(String msg) {
            handleDownstreamMessage(msg);
        }

        /**
         * Names are matched case-insensitively. app.callback.unify.deviceStatusChange passes here
         * but is not renamed in handleDownstreamMessage, so it is emitted under that name.
         */
        @Override
        public boolean filter(String command) {
            // 页面暂停时不接收下行消息
            if (paused) {
                return false;
            }
            if ("attachSubDevice".equalsIgnoreCase(command) ||
                    "detachSubDevice".equalsIgnoreCase(command) ||
                    "deviceStatusChange".equalsIgnoreCase(command) ||
                    "deviceStatusChangeArray".equalsIgnoreCase(command) ||
                    "app.callback.unify.deviceStatusChange".equalsIgnoreCase(command) ||
                    "open.callback.unify.deviceStatusChange".equalsIgnoreCase(command)
                    ) {

                return true;
            }
            return false;
        }
    }
}
