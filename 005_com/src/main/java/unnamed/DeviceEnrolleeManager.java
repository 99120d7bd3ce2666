/*
 * Keeps an in-memory cache of enrollee devices keyed by id, plus a table of per-status settings,
 * and fills both from MTop responses and from pushed status commands. Each req* method checks its
 * input, builds the matching request and wraps the caller's listener in an MtopResponseListener.
 * That wrapper picks a cache update by API name and then forwards the result. Pushed commands come
 * in through the DownstreamCommandListener that init registers; they update the cache and post a
 * StatusChangeNotifier to the UI thread, which calls every registered listener. Status settings
 * are loaded only by a list-get response, so until then getStatusConfig returns null and
 * getActiveRetryTimes returns 0.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeStatus;
import com.aliyun.alink.business.devicecenter.deviceenrollee.IDeviceEnrolleeListener;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import cyvolor.mtop.alink.uc.enrollee.MtopAlinkUcEnrolleeActiveRequest;
import cyvolor.mtop.alink.uc.enrollee.MtopAlinkUcEnrolleeAddRequest;
import cyvolor.mtop.alink.uc.enrollee.MtopAlinkUcEnrolleeDeleteRequest;
import cyvolor.mtop.alink.uc.enrollee.MtopAlinkUcEnrolleeIgnoreRequest;
import cyvolor.mtop.alink.uc.enrollee.MtopAlinkUcEnrolleeListGetRequest;
import cyvolor.mtop.alink.uc.enrollee.MtopAlinkUcEnrolleeStatusGetRequest;

public class DeviceEnrolleeManager {
    /**
     * Created and initialised together on the first getInstance call; every later call returns the
     * same object.
     */
    private static DeviceEnrolleeManager instance = null;
    /**
     * Device cache keyed by DeviceEnrolleeData.id. updateDevice merges into it, a list-get
     * response replaces its whole content, and delete or ignore responses remove single entries.
     */
    private ArrayMap<String, DeviceEnrolleeData> devices = null;
    /**
     * Called on the UI thread by StatusChangeNotifier. Registration does not check for duplicates,
     * so a listener added twice receives each event twice.
     */
    private ArrayList<IDeviceEnrolleeListener> listeners = null;
    /**
     * Status settings keyed by status. parseConfigStatus fills it, and only while it is still
     * empty, so the first list-get response that carries settings fixes them.
     */
    private ArrayMap<DeviceEnrolleeStatus, DeviceEnrolleeConfigStatus> statusConfigs = null;

    /**
     * Carries one device snapshot to the UI thread; both pushed commands and status-get responses
     * post it through ThreadUtils.runOnUiThread.
     */
    class StatusChangeNotifier implements Runnable {
        public DeviceEnrolleeData deviceData;

        public StatusChangeNotifier(DeviceEnrolleeData deviceEnrolleeData) {
            this.deviceData = deviceEnrolleeData;
        }

        @Override
        public void run() {
            if (DeviceEnrolleeManager.this.listeners != null && DeviceEnrolleeManager.this.listeners.size() != 0) {
                // Iterates over a copy, so a listener that registers or unregisters from inside
                // its callback does not change the list being walked.
                Iterator it = new ArrayList(DeviceEnrolleeManager.this.listeners).iterator();
                while (it.hasNext()) {
                    // Each listener call is guarded on its own, so an exception in one is logged
                    // and the remaining listeners are still called.
                    try {
                        ((IDeviceEnrolleeListener) it.next()).onDeviceStatusChange(this.deviceData);
                    } catch (Exception e) {
                        ALog.d("DeviceEnrolleeBusiness", "NotifyMainTask: onDeviceStatusChange error," + e);
                    }
                }
            }
        }
    }

    public static DeviceEnrolleeManager getInstance() {
        if (instance == null) {
            // init must run before any other method, because every field starts as null; this is
            // the only place init is called.
            instance = new DeviceEnrolleeManager();
            instance.init();
        }
        return instance;
    }

    private void init() {
        ALog.d("DeviceEnrolleeBusiness", "init()");
        this.devices = new ArrayMap();
        this.listeners = new ArrayList();
        this.statusConfigs = new ArrayMap();
        // Push delivery depends on this registration, so status pushes arrive only after
        // getInstance has been called once.
        WsfNetClient.getInstance().registerDownstreamCommandListener(new DownstreamCommandListener(), true);
    }

    public List<DeviceEnrolleeData> getAllDevices() {
        // Returns null rather than an empty list when nothing is cached, so callers must check for
        // null. The list is new, but the DeviceEnrolleeData objects in it are the cached ones,
        // which later updates change in place.
        return this.devices == null || this.devices.size() == 0 ? null : new ArrayList(this.devices.values());
    }

    public DeviceEnrolleeConfigStatus getStatusConfig(DeviceEnrolleeStatus deviceEnrolleeStatus) {
        // Null when no setting was loaded for that status, for example before any list-get
        // response.
        return this.statusConfigs == null ? null : this.statusConfigs.get(deviceEnrolleeStatus);
    }

    public int getActiveRetryTimes() {
        // Uses the retry count configured for TOBEACTIVE, falling back to 0 when that setting has
        // not been loaded.
        DeviceEnrolleeConfigStatus statusConfig = getStatusConfig(DeviceEnrolleeStatus.TOBEACTIVE);
        if (statusConfig != null) {
            return statusConfig.retryTimes;
        }
        return 0;
    }

    public void reqEnrolleeAddDevice(String model, String mac, String sn, boolean fromApp, MTopBusiness.IListener iListener) {
        // A model is required, plus at least one of mac or sn. For example, model "m" with mac ""
        // and sn "123" passes, while model "m" with both empty returns here without calling
        // iListener at all.
        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
            ALog.d("DeviceEnrolleeBusiness", "enrolleeAddDevice(),empty input");
            return;
        }
        ALog.d("DeviceEnrolleeBusiness", "reqEnrolleeAddDevice: call");
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkUcEnrolleeAddRequest mtopAlinkUcEnrolleeAddRequest = new MtopAlinkUcEnrolleeAddRequest();
        // The source field is set only for app-originated adds; otherwise it stays unset in the
        // request.
        if (fromApp) {
            mtopAlinkUcEnrolleeAddRequest.setSource("app");
        }
        mtopAlinkUcEnrolleeAddRequest.setModel(model);
        if (!TextUtils.isEmpty(mac)) {
            mtopAlinkUcEnrolleeAddRequest.setMac(mac);
        }
        if (!TextUtils.isEmpty(sn)) {
            mtopAlinkUcEnrolleeAddRequest.setSn(sn);
        }
        // Built from the inputs and kept on the wrapper; a successful add hands it to
        // updateDevice, which stores it only if its id is non-empty.
        DeviceEnrolleeData deviceEnrolleeData = new DeviceEnrolleeData(mac, sn, model);
        // The API name is what onSuccess compares to decide which cache update to run.
        MtopResponseListener mtopResponseListener = new MtopResponseListener(mtopAlinkUcEnrolleeAddRequest.getAPI_NAME(), iListener);
        mtopResponseListener.setDeviceData(deviceEnrolleeData);
        mTopBusiness.setListener(mtopResponseListener);
        mTopBusiness.request(mtopAlinkUcEnrolleeAddRequest, null);
    }

    /**
     * A successful response is parsed into the attached device data, merged into the cache, and
     * announced to registered listeners on the UI thread.
     */
    public void reqEnrolleeStatusGet(String model, String mac, String sn, MTopBusiness.IListener iListener) {
        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
            ALog.d("DeviceEnrolleeBusiness", "reqEnrolleeStatusGet(),empty input");
            return;
        }
        ALog.d("DeviceEnrolleeBusiness", "reqEnrolleeStatusGet: call");
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkUcEnrolleeStatusGetRequest mtopAlinkUcEnrolleeStatusGetRequest = new MtopAlinkUcEnrolleeStatusGetRequest();
        mtopAlinkUcEnrolleeStatusGetRequest.setModel(model);
        if (!TextUtils.isEmpty(mac)) {
            mtopAlinkUcEnrolleeStatusGetRequest.setMac(mac);
        }
        if (!TextUtils.isEmpty(sn)) {
            mtopAlinkUcEnrolleeStatusGetRequest.setSn(sn);
        }
        DeviceEnrolleeData deviceEnrolleeData = new DeviceEnrolleeData(mac, sn, model);
        MtopResponseListener mtopResponseListener = new MtopResponseListener(mtopAlinkUcEnrolleeStatusGetRequest.getAPI_NAME(), iListener);
        mtopResponseListener.setDeviceData(deviceEnrolleeData);
        mTopBusiness.setListener(mtopResponseListener);
        mTopBusiness.request(mtopAlinkUcEnrolleeStatusGetRequest, null);
    }

    /**
     * onSuccess only has branches for the list, add, status, delete and ignore API names, so for
     * this request it does cache work only if its API name equals one of those.
     */
    public void reqEnrolleeActive(String model, String mac, String sn, MTopBusiness.IListener iListener) {
        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
            ALog.d("DeviceEnrolleeBusiness", "reqEnrolleeActive(),empty input");
            return;
        }
        ALog.d("DeviceEnrolleeBusiness", "reqEnrolleeActive: call");
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkUcEnrolleeActiveRequest mtopAlinkUcEnrolleeActiveRequest = new MtopAlinkUcEnrolleeActiveRequest();
        mtopAlinkUcEnrolleeActiveRequest.setModel(model);
        if (!TextUtils.isEmpty(mac)) {
            mtopAlinkUcEnrolleeActiveRequest.setMac(mac);
        }
        if (!TextUtils.isEmpty(sn)) {
            mtopAlinkUcEnrolleeActiveRequest.setSn(sn);
        }
        DeviceEnrolleeData deviceEnrolleeData = new DeviceEnrolleeData(mac, sn, model);
        MtopResponseListener mtopResponseListener = new MtopResponseListener(mtopAlinkUcEnrolleeActiveRequest.getAPI_NAME(), iListener);
        mtopResponseListener.setDeviceData(deviceEnrolleeData);
        mTopBusiness.setListener(mtopResponseListener);
        mTopBusiness.request(mtopAlinkUcEnrolleeActiveRequest, null);
    }

    /**
     * A successful delete removes the cached entry whose id matches the device data built here.
     */
    public void reqEnrolleeDelete(String model, String mac, String sn, MTopBusiness.IListener iListener) {
        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
            ALog.d("DeviceEnrolleeBusiness", "reqEnrolleeDelete(),empty input");
            return;
        }
        ALog.d("DeviceEnrolleeBusiness", "reqEnrolleeDelete: call");
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkUcEnrolleeDeleteRequest mtopAlinkUcEnrolleeDeleteRequest = new MtopAlinkUcEnrolleeDeleteRequest();
        mtopAlinkUcEnrolleeDeleteRequest.setModel(model);
        if (!TextUtils.isEmpty(mac)) {
            mtopAlinkUcEnrolleeDeleteRequest.setMac(mac);
        }
        if (!TextUtils.isEmpty(sn)) {
            mtopAlinkUcEnrolleeDeleteRequest.setSn(sn);
        }
        DeviceEnrolleeData deviceEnrolleeData = new DeviceEnrolleeData(mac, sn, model);
        MtopResponseListener mtopResponseListener = new MtopResponseListener(mtopAlinkUcEnrolleeDeleteRequest.getAPI_NAME(), iListener);
        mtopResponseListener.setDeviceData(deviceEnrolleeData);
        mTopBusiness.setListener(mtopResponseListener);
        mTopBusiness.request(mtopAlinkUcEnrolleeDeleteRequest, null);
    }

    /**
     * Takes no device filter and attaches no device data. A successful response replaces the whole
     * device cache and loads the status settings if none are loaded yet.
     */
    public void reqEnrolleeListGet(MTopBusiness.IListener iListener) {
        ALog.d("DeviceEnrolleeBusiness", "reqEnrolleeListGet: call");
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkUcEnrolleeListGetRequest mtopAlinkUcEnrolleeListGetRequest = new MtopAlinkUcEnrolleeListGetRequest();
        mTopBusiness.setListener(new MtopResponseListener(mtopAlinkUcEnrolleeListGetRequest.getAPI_NAME(), iListener));
        mTopBusiness.request(mtopAlinkUcEnrolleeListGetRequest, null);
    }

    public void reqEnrolleeIgnoreDevice(String model, String mac, String sn, MTopBusiness.IListener iListener) {
        if (TextUtils.isEmpty(model) || (TextUtils.isEmpty(mac) && TextUtils.isEmpty(sn))) {
            ALog.d("DeviceEnrolleeBusiness", "reqEnrolleeIgnoreDevice: empty");
            return;
        }
        MTopBusiness mTopBusiness = new MTopBusiness();
        MtopAlinkUcEnrolleeIgnoreRequest mtopAlinkUcEnrolleeIgnoreRequest = new MtopAlinkUcEnrolleeIgnoreRequest();
        // Unlike the other requests, the device goes into a one-element JSON array string. For
        // example, mac "AA" and model "m" give [{"mac":"AA","model":"m"}]; an empty sn is left
        // out.
        JSONObject deviceJson = new JSONObject();
        if (!TextUtils.isEmpty(mac)) {
            deviceJson.put("mac", mac);
        }
        if (!TextUtils.isEmpty(sn)) {
            deviceJson.put("sn", sn);
        }
        deviceJson.put("model", model);
        JSONArray deviceArray = new JSONArray();
        deviceArray.add(deviceJson);
        mtopAlinkUcEnrolleeIgnoreRequest.setDeviceList(deviceArray.toJSONString());
        DeviceEnrolleeData deviceEnrolleeData = new DeviceEnrolleeData(mac, sn, model);
        MtopResponseListener mtopResponseListener = new MtopResponseListener(mtopAlinkUcEnrolleeIgnoreRequest.getAPI_NAME(), iListener);
        mtopResponseListener.setDeviceData(deviceEnrolleeData);
        mTopBusiness.setListener(mtopResponseListener);
        mTopBusiness.request(mtopAlinkUcEnrolleeIgnoreRequest, null);
    }

    public void registerDeviceEnrolleeListener(IDeviceEnrolleeListener iDeviceEnrolleeListener) {
        // A null listener is ignored; the list is recreated if it is missing so the add cannot
        // fail.
        if (iDeviceEnrolleeListener != null) {
            if (this.listeners == null) {
                this.listeners = new ArrayList();
            }
            ALog.d("DeviceEnrolleeBusiness", "registerDeviceEnrolleeListener: call");
            this.listeners.add(iDeviceEnrolleeListener);
        }
    }

    public void unregisterDeviceEnrolleeListener(IDeviceEnrolleeListener iDeviceEnrolleeListener) {
        if (iDeviceEnrolleeListener != null && this.listeners != null && this.listeners.size() != 0) {
            ALog.d("DeviceEnrolleeBusiness", "unregisterDeviceEnrolleeListener: call");
            // ArrayList.remove drops only the first matching entry, so a listener registered twice
            // stays registered once.
            this.listeners.remove(iDeviceEnrolleeListener);
        }
    }

    /**
     * Reads the "statusConfig" array. Entries that fail to parse or have no status are skipped,
     * and a later entry with the same status overwrites an earlier one.
     */
    private void parseConfigStatus(JSONObject configJson) {
        ALog.d("DeviceEnrolleeBusiness", "parseConfigStatus: call");
        if (configJson != null) {
            if (this.statusConfigs == null) {
                this.statusConfigs = new ArrayMap();
            }
            JSONArray statusArray = configJson.getJSONArray("statusConfig");
            if (statusArray != null && statusArray.size() >= 1) {
                for (int i = 0; i < statusArray.size(); i++) {
                    DeviceEnrolleeConfigStatus statusConfig = DeviceEnrolleeConfigStatus.parse(statusArray.getJSONObject(i));
                    if (!(statusConfig == null || statusConfig.status == null)) {
                        this.statusConfigs.put(statusConfig.status, statusConfig);
                    }
                }
            }
        }
    }

    private void updateDevice(DeviceEnrolleeData deviceEnrolleeData) {
        // Ignores null data, and data with an empty id, because the id is the cache key.
        if (this.devices != null && deviceEnrolleeData != null && !TextUtils.isEmpty(deviceEnrolleeData.id)) {
            DeviceEnrolleeData storedData;
            if (this.devices.containsKey(deviceEnrolleeData.id)) {
                // An existing entry keeps its identity and its other fields; only status,
                // statusExtra and startTime are copied in, so references already held by callers
                // see the change.
                storedData = this.devices.get(deviceEnrolleeData.id);
                storedData.status = deviceEnrolleeData.status;
                storedData.statusExtra = deviceEnrolleeData.statusExtra;
                storedData.startTime = deviceEnrolleeData.startTime;
            } else {
                // A device not yet cached is stored as the given object itself.
                storedData = deviceEnrolleeData;
            }
            this.devices.put(storedData.id, storedData);
        }
    }

    /**
     * filter passes only the "uc.enrollee.status.push" command to onCommand, which reads the
     * device from its "params" object.
     */
    class DownstreamCommandListener implements IWSFNetDownstreamCommandListener {
        private DownstreamCommandListener() {
        }

        @Override
        public void onCommand(String command) {
            ALog.d("DeviceEnrolleeBusiness", "onCommand: " + command);
            try {
                // Non-JSON text or a missing "params" object throws here, and the catch below logs
                // it; nothing is cached or announced in that case.
                DeviceEnrolleeData parse = DeviceEnrolleeData.parse(JSON.parseObject(command).getJSONObject("params"));
                if (parse == null || TextUtils.isEmpty(parse.id)) {
                    ALog.d("DeviceEnrolleeBusiness", "onCommand: deviceinfo parse null");
                    return;
                }
                DeviceEnrolleeManager.this.updateDevice(parse);
                // Listeners get the freshly parsed object, not the cached entry that updateDevice
                // may have merged into.
                ThreadUtils.runOnUiThread(new StatusChangeNotifier(parse));
            } catch (Exception e) {
                ALog.d("DeviceEnrolleeBusiness", "onCommand: parse error," + e);
            }
        }

        @Override
        public boolean filter(String command) {
            return "uc.enrollee.status.push".equals(command);
        }
    }

    /**
     * Wraps the caller's listener. The cache work for the API name runs first, inside a catch, so
     * a failure there is logged and the caller's onSuccess is still called.
     */
    class MtopResponseListener implements MTopBusiness.IListener {

        private MTopBusiness.IListener delegate;

        private String apiName;

        private DeviceEnrolleeData deviceData;

        public MtopResponseListener(String apiName, MTopBusiness.IListener iListener) {
            this.apiName = apiName;
            this.delegate = iListener;
        }

        public void setDeviceData(DeviceEnrolleeData deviceEnrolleeData) {
            this.deviceData = deviceEnrolleeData;
        }

        @Override
        public void onSuccess(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            if (!TextUtils.isEmpty(this.apiName)) {
                try {
                    // The labelled block lets the list branch skip its remaining steps and fall
                    // through to the delegate call.
                    handleBiz: if ("mtop.alink.uc.enrollee.list.get".equals(this.apiName)) {
                        // Settings are parsed only while the table is empty, so later list
                        // responses do not refresh them.
                        if (DeviceEnrolleeManager.this.statusConfigs == null || DeviceEnrolleeManager.this.statusConfigs.size() < 1) {
                            DeviceEnrolleeManager.this.parseConfigStatus((JSONObject) mTopResponse.data.data);
                        }
                        JSONObject responseData = (JSONObject) mTopResponse.data.data;
                        if (responseData == null) {
                            break handleBiz;
                        }
                        // The cache is cleared only when the response data is non-null; a null
                        // data object leaves the old entries in place.
                        if (DeviceEnrolleeManager.this.devices != null) {
                            // The cache is cleared before the device list is read. A response
                            // without a list therefore leaves the cache empty.
                            DeviceEnrolleeManager.this.devices.clear();
                        }
                        JSONArray deviceArray = responseData.getJSONArray("deviceList");
                        if (deviceArray == null || deviceArray.size() < 1) {
                            break handleBiz;
                        }
                        if (DeviceEnrolleeManager.this.devices == null) {
                            DeviceEnrolleeManager.this.devices = new ArrayMap();
                        }
                        // Entries with no id are skipped. When two entries share an id, the later
                        // one wins.
                        for (int i = 0; i < deviceArray.size(); i++) {
                            JSONObject deviceJson = deviceArray.getJSONObject(i);
                            DeviceEnrolleeData parse = DeviceEnrolleeData.parse(deviceJson);
                            if (!(parse == null || TextUtils.isEmpty(parse.id))) {
                                DeviceEnrolleeManager.this.devices.put(parse.id, parse);
                            }
                        }
                    } else if ("mtop.alink.uc.enrollee.add".equals(this.apiName)) {
                        // Uses the device data built from the request inputs, because the response
                        // body is not read for an add.
                        DeviceEnrolleeManager.this.updateDevice(this.deviceData);
                    } else if ("mtop.alink.uc.enrollee.status.get".equals(this.apiName)) {
                        // Every request that reaches this branch (status get) set deviceData
                        // before sending, so it is non-null here.
                        JSONObject responseData = (JSONObject) mTopResponse.data.data;
                        this.deviceData.parseDetailData(responseData);
                        DeviceEnrolleeManager.this.updateDevice(this.deviceData);
                        ThreadUtils.runOnUiThread(new StatusChangeNotifier(this.deviceData));
                    } else if ("mtop.alink.uc.enrollee.delete".equals(this.apiName) || "mtop.alink.uc.enrollee.ignore".equals(this.apiName)) {
                        // Delete and ignore share this removal, keyed by the id of the
                        // request-built device data; a missing entry is left alone.
                        if (DeviceEnrolleeManager.this.devices != null && this.deviceData != null && DeviceEnrolleeManager.this.devices.containsKey(this.deviceData.id)) {
                            DeviceEnrolleeManager.this.devices.remove(this.deviceData.id);
                        }
                    }
                } catch (Exception e) {
                    ALog.d("DeviceEnrolleeBusiness", "onSuccess: handle Biz error, e=" + e);
                }
            }
            if (this.delegate != null) {
                this.delegate.onSuccess(iMTopRequest, mTopResponse);
            }
        }

        @Override
        public void onFailed(IMTopRequest iMTopRequest, MTopResponse mTopResponse) {
            // A failure changes nothing in the cache and is only forwarded.
            if (this.delegate != null) {
                this.delegate.onFailed(iMTopRequest, mTopResponse);
            }
        }

        @Override
        public boolean needUISafety() {
            // Without a delegate, UI safety is reported as not needed.
            return this.delegate != null ? this.delegate.needUISafety() : false;
        }
    }
}
