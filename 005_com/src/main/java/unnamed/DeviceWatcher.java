/*
 * Bridges device-watch commands from the web layer to a device business object and pushes device
 * events back through bridge.emit. onInitialize creates that object and attaches a downstream
 * listener; every exported call fails with 4801 until then. The listener's filter passes only a
 * fixed set of command names, and only between onResume and onPause. Accepted messages go to
 * handleDownstream, which normalises the method name to an event name and reshapes the params
 * before emitting. The watching flag mirrors the last startWatching or stopWatching request.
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

@SuppressWarnings("unused")
public class DeviceWatcher extends AbstractBonePlugin {
    /**
     * Starts true, so messages are dropped until the first onResume.
     */
    boolean paused = true;
    /**
     * Tracks only what this class asked for; it is what isWatch reports.
     */
    boolean watching = false;
    DeviceBusiness business = null;

    @MethodExported
    public void addUUIDs(JSONArray array, BoneCallback callback) {
        if (business == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
        } else if (array == null || array.length() == 0) {
            callback.failed("4502", "uuid is empty");
        } else {
            List<String> uuids = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i ++) {
                // optString turns non-string elements into text, so 12 becomes "12", and a null
                // element becomes "null".
                uuids.add(array.optString(i));
            }

            business.watch(uuids);
            // Adding UUIDs starts watching automatically if it is off, so callers need not call
            // startWatch first.
            if (!watching) {
                enableWatch();
            }
            callback.success(new JSONObject());
        }
    }

    @MethodExported
    public void removeUUIDs(JSONArray array, BoneCallback callback) {
        if (business == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
        } else if (array == null || array.length() == 0) {
            callback.failed("4502", "uuid is empty");
        } else {
            List<String> uuids = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i ++) {
                uuids.add(array.optString(i));
            }

            // Watching stays on even if this empties the watched set; only stopWatch turns it off.
            business.unwatch(uuids);
            callback.success(new JSONObject());
        }
    }

    @MethodExported
    public void removeAllUUID(BoneCallback callback ) {
        if (business == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
        } else {
            business.unwatchAll();
            callback.success(new JSONObject());
        }
    }

    @MethodExported
    public void hasUUID(String uuid, BoneCallback callback) {
        if (business == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
        } else {
            // A null or empty uuid is rejected with 4501 before the lookup.
            if (TextUtils.isEmpty(uuid)) {
                callback.failed("4501", "empty uuid");
                return;
            }

            boolean exist = business.isWatched(uuid);
            JSONObject rst = new JSONObject();
            try {
                rst.put("result", exist);
            } catch (Exception e){}
            callback.success(rst);
        }
    }

    @MethodExported
    public void isWatch(BoneCallback callback) {
        if (business == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
        } else {
            JSONObject rst = new JSONObject();
            try {
                // Reports the local flag rather than asking the business object.
                rst.put("result", watching);
            } catch (Exception e){}

            callback.success(rst);
        }
    }

    @MethodExported
    public void startWatch(BoneCallback callback) {
       if (business == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
        } else {
            enableWatch();
            callback.success(new JSONObject());
        }
    }

    @MethodExported
    public void stopWatch(BoneCallback callback) {
       if (business == null) {
            callback.failed("4801", "ERROR_NOT_INITIALIZED");
        } else {
            disableWatch();
            callback.success(new JSONObject());
        }
    }

    @Override
    public void onInitialize(Context context, IJSBridge bridge) {
        super.onInitialize(context, bridge);

        business = new DeviceBusiness();
        // The listener is attached once here and detached in destroy.
        business.setDownstreamListener(new DownstreamListener(), false);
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

    @Override
    public void destroy() {
        super.destroy();
        // Watching stops and the listener is detached before the watched set is cleared and the
        // business object destroyed, so no late event reaches a cleared state.
        business.stopWatching(1);
        business.setDownstreamListener(null, false);
        business.unwatchAll();
        business.destroy();
    }

    /**
     * enableWatch and disableWatch set the flag and call the business object together, keeping the
     * two in step.
     */
    void enableWatch() {
        watching = true;
        business.startWatching(1);
    }

    void disableWatch () {
        watching = false;
        business.stopWatching(1);
    }

    class DownstreamListener implements IWSFNetDownstreamCommandListener {

        private DownstreamListener() {}

        @Override
        public void onCommand(String s) {
            handleDownstream(s);
        }

        @Override
        public boolean filter(String s) {
            // Command names are matched ignoring case. While paused, every command is rejected,
            // whatever its name.
            return (!paused && ("attachSubDevice".equalsIgnoreCase(s)
                    || "detachSubDevice".equalsIgnoreCase(s)
                    || "deviceStatusChange".equalsIgnoreCase(s)
                    || "deviceStatusChangeArray".equalsIgnoreCase(s)
                    || "app.callback.unify.deviceStatusChange".equalsIgnoreCase(s)
                    || "open.callback.unify.deviceStatusChange".equalsIgnoreCase(s)));
        }
    }

    /**
     * Parses the message as JSON and reads its "method" field. Parse failures and a missing method
     * are logged and the message is dropped. Array status changes are split into one event per
     * watched device; all other messages emit their params object once.
     */
    protected void handleDownstream(String data) {
        JSONObject rst = null;
        String method = "";
        try {
            rst = new JSONObject(data);
            method = rst != null ? rst.getString("method") : "";
        } catch (Exception ex) {
            method = "";
            Log.e("BoneDeviceWatcher", "handleMessage()", ex);
            rst = null;
        }

        if (null == rst) return;

        String eventName = method;
        // Array messages are emitted under the single-device event name, so listeners see one name
        // for both shapes.
        if ("deviceStatusChangeArray".equalsIgnoreCase(method)) {
            eventName = "deviceStatusChange";
        }

        // Merges params.data into params and renames the event. For example,
        // {"uuid":"a","data":{"status":1}} becomes {"uuid":"a","status":1}. A key in data replaces
        // a key of the same name in params.
        if ("open.callback.unify.deviceStatusChange".equalsIgnoreCase(eventName)) {
            try {
                JSONObject ret = rst.optJSONObject("params");
                JSONObject data2 = ret.optJSONObject("data");
                if (null != data2) {
                    ret.remove("data");

                    Iterator<String> keys = data2.keys();

                    while (keys.hasNext()) {
                        String key = keys.next();
                        ret.put(key, data2.get(key));
                    }
                }

                eventName = "deviceStatusChange";
            } catch (Exception ex) {
                Log.e("BoneDeviceWatcher", "onDownStreamMessage", ex);
                // When params is missing, the merge throws, but the event is still renamed and
                // then emitted with null params below.
                eventName = "deviceStatusChange";
            }
        }

        // Single events are emitted without checking whether their uuid is watched, unlike the
        // array branch.
        if (!"deviceStatusChangeArray".equalsIgnoreCase(method)) {
            try {
                JSONObject ret = rst.optJSONObject("params");
                bridge.emit(eventName, ret);
            } catch (Exception ex) {
                Log.e("BoneDeviceWatcher", "onDownStreamMessage", ex);
            }
        } else {
            try {
                JSONArray ret = rst.getJSONArray("params");
                if (null != ret && ret.length() > 0) {
                    // Entries are walked from last to first, so a three-entry array emits index 2,
                    // then 1, then 0.
                    for (int i = ret.length() - 1; i >= 0; -- i) {
                        JSONObject tmp2 = ret.optJSONObject(i);

                        String uuid = tmp2.getString("uuid");
                        // Entries for unwatched devices are skipped; an entry without a uuid
                        // throws and ends the loop for the remaining entries.
                        if (business.isWatched(uuid)) {
                            bridge.emit(eventName, tmp2);
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e("BoneDeviceWatcher", "onDownstreamDeviceStatusChangeArray", ex);
            }
        }
    }
}
