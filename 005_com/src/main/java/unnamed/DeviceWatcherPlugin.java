/*
 * Bridges page calls made on the JS object "AlinkSdkDeviceWatcher" into DeviceWatcherEvent objects
 * posted on the application bus to the integer target given at construction. Each execute method
 * builds one kind of event, attaches the caller's callback context and posts it, so any answer to
 * the page comes from whatever handles the event. Methods taking device lists read a JSON "uuids"
 * array, where a missing array counts as empty. executeWatch may post up to three events in a
 * fixed order: unwatch-all, watch, then start. A parse failure yields false, which reaches the
 * dispatcher as "not executed".
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.framework.AApplication;
import com.aliyun.alink.page.web.internal.events.DeviceWatcherEvent;

import java.util.ArrayList;
import java.util.List;

public class DeviceWatcherPlugin extends PluginBase {

    /**
     * Bus destination passed to every postEvent call, so all events from this instance reach the
     * same receiver.
     */
    private int target;

    public DeviceWatcherPlugin(int target) {
        this.target = target;
    }

    @Override
    public void register(PluginManager manager) {
        // The two-argument registerPlugin stores this under the "*" api, so every api name on this
        // object reaches this instance and is mapped to an executeXxx method by PluginBase.
        manager.registerPlugin("AlinkSdkDeviceWatcher", this);
    }

    /**
     * params is not read, and true comes back unconditionally; the page's callback is answered
     * only if the event's receiver uses callBackContext.
     */
    public boolean executeStartWatching(String params, WVCallBackContext context) {
        DeviceWatcherEvent event = DeviceWatcherEvent.buildStartEvent();
        event.callBackContext = context;
        AApplication.getInstance().getBus().postEvent(target, event);
        return true;
    }

    public boolean executeStopWatching(String params, WVCallBackContext context) {
        DeviceWatcherEvent event = DeviceWatcherEvent.buildStopEvent();
        event.callBackContext = context;
        AApplication.getInstance().getBus().postEvent(target, event);
        return true;
    }

    public boolean executeWatch(String params, WVCallBackContext context) {
        boolean isExecuted = false;
        try {
            // Anything that throws, such as malformed JSON, lands in the catch below and returns
            // false.
            JSONObject jsonObject = JSON.parseObject(params);
            // Only a value whose string form equals "true", ignoring case, turns this on; a
            // missing key gives null, which compares false.
            boolean autoStart = "true".equalsIgnoreCase(jsonObject.getString("started"));
            boolean clearWatched = "true".equalsIgnoreCase(jsonObject.getString("cleanOldUuid"));

            JSONArray jsonArray = jsonObject.getJSONArray("uuids");
            if (null == jsonArray) {
                jsonArray = new JSONArray();
            }

            // Each element is stored in string form, so ["a",1] becomes the list "a", "1".
            List<String> uuids = new ArrayList<>(jsonArray.size());
            for (int j = 0; j < jsonArray.size(); j++) {
                uuids.add(jsonArray.getString(j));
            }

            // Posted before the watch event, so when events are handled in order the clear cannot
            // drop the uuids added next.
            if (clearWatched) {
                // unwatchAll
                DeviceWatcherEvent unwatchAllEvent = DeviceWatcherEvent.buildUnwatchAllEvent();
                unwatchAllEvent.callBackContext = context;
                AApplication.getInstance().getBus().postEvent(target, unwatchAllEvent);
            }

            // watch
            DeviceWatcherEvent watchEvent = DeviceWatcherEvent.buildWatchEvent();
            watchEvent.callBackContext = context;
            watchEvent.uuids = uuids;
            AApplication.getInstance().getBus().postEvent(target, watchEvent);

            // Start is posted last, after the new uuids have been handed over.
            if (autoStart) {
                DeviceWatcherEvent startEvent = DeviceWatcherEvent.buildStartEvent();
                startEvent.callBackContext = context;
                AApplication.getInstance().getBus().postEvent(target, startEvent);
            }

            // Reached only when no step threw; events posted before an exception stay posted even
            // though false is returned.
            isExecuted = true;
        } catch (Exception e) {
        }
        return isExecuted;
    }

    public boolean executeUnwatch(String params, WVCallBackContext context) {
        boolean isExecuted = false;
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            JSONArray jsonArray = jsonObject.getJSONArray("uuids");
            if (null == jsonArray) {
                jsonArray = new JSONArray();
            }

            List<String> uuids = new ArrayList<>(jsonArray.size());
            for (int j = 0; j < jsonArray.size(); j++) {
                uuids.add(jsonArray.getString(j));
            }

            // Same list parsing as executeWatch; an empty or missing array still posts an unwatch
            // event with an empty list.
            DeviceWatcherEvent event = DeviceWatcherEvent.buildUnwatchEvent();
            event.uuids = uuids;
            event.callBackContext = context;
            AApplication.getInstance().getBus().postEvent(target, event);

            isExecuted = true;
        } catch (Exception e) {
        }
        return isExecuted;
    }

    public boolean executeUnwatchAll(String params, WVCallBackContext context) {
        DeviceWatcherEvent startEvent = DeviceWatcherEvent.buildUnwatchAllEvent();
        startEvent.callBackContext = context;
        AApplication.getInstance().getBus().postEvent(target, startEvent);
        return true;
    }

    /**
     * Reads one "uuid" string; a missing key leaves it null and the event is still posted.
     */
    public boolean executeIsWatched(String params, WVCallBackContext context) {
        boolean isExecuted = false;
        try {
            JSONObject jsonObject = JSON.parseObject(params);
            String uuid = jsonObject.getString("uuid");

            DeviceWatcherEvent event = DeviceWatcherEvent.buildIsWatchEvent();
            event.uuid = uuid;
            event.callBackContext = context;
            AApplication.getInstance().getBus().postEvent(target, event);

            isExecuted = true;
        } catch (Exception e) {
        }
        return isExecuted;
    }
}
