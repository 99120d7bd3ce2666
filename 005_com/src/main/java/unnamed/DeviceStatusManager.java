/*
 * Keeps a cached device list for the logged-in user and routes server commands from the long-lived
 * connection to registered DeviceBusiness objects. Incoming payloads go to a private looper thread
 * as message 4097 and are parsed into a DownstreamMessage. Binding and unbinding events can add or
 * remove a cached device; the command is then re-queued as 4098 and delivered to businesses whose
 * flags, filters and watched uuids accept it. Cache changes post 4099, which calls device list
 * listeners on that same thread. init or getInstance must create the singleton before use, destroy
 * tears it down, and login changes reset the cache when the account switches.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceBindingChangeData;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.business.device.mtop.MtopAlinkAppCoreDeviceGetInfoRequest;
import com.aliyun.alink.business.login.ILoginListener;
import com.aliyun.alink.business.login.LoginBusiness;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;
import com.taobao.login4android.broadcast.LoginAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceStatusManager {
    /**
     * Singleton; destroy sets it back to null, and a later getInstance then builds a fresh manager
     * with a new worker thread.
     */
    private static DeviceStatusManager instance = null;

    private LoginChangeListener loginListener;
    /**
     * Account the cached deviceList belongs to; compared with LoginBusiness.getUserId() to tell
     * when the account has switched.
     */
    private String userId;

    /**
     * Cached devices, read and replaced under this object's monitor by the synchronized methods;
     * null and empty both mean nothing is cached.
     */
    private List<DeviceData> deviceList;

    private HashMap<String, DeviceData> deviceCache = null;
    private DownstreamListener downstreamListener = null;
    /**
     * Bit mask per business: bit value 1 is checked before routing uuid-specific commands, bit
     * value 2 before device list callbacks. The map is guarded by its own monitor, not the
     * manager's.
     */
    private HashMap<DeviceBusiness, Integer> businessFlags = null;
    /**
     * Looper thread that runs every 4097, 4098 and 4099 message, so parsing, dispatch and list
     * callbacks all happen on it in queue order.
     */
    private LooperThread worker = null;

    /**
     * The worker starts here, but its handler exists only once run() has executed; until then
     * sendMessageDelayed drops messages.
     */
    private DeviceStatusManager() {
        deviceCache = new HashMap<String, DeviceData>();
        downstreamListener = new DownstreamListener();
        businessFlags = new HashMap<DeviceBusiness, Integer>();
        worker = new LooperThread();
        worker.start();
        loginListener = new LoginChangeListener();
    }

    /**
     * The check here is unsynchronized; the static synchronized init checks again, so only one
     * instance is built.
     */
    public static DeviceStatusManager getInstance() {
        if (null == instance) init();
        return instance;
    }

    /**
     * Listener registrations happen while holding the new instance's monitor; if either throws,
     * the error is logged and the instance stays in place anyway.
     */
    public synchronized static void init() {
        if (null == instance) {
            instance = new DeviceStatusManager();
            synchronized (instance) {
                try {
                    ALog.d("DeviceStatusManager", "DeviceManager()");

                    // 接收后台长连接下行.
                    WsfNetClient.getInstance().registerDownstreamCommandListener(instance.downstreamListener, false);

                    // 登录状态.
                    LoginBusiness.registerListener(instance.loginListener, true);
                } catch (Exception e) {
                    ALog.e("DeviceStatusManager", "DeviceManager()", e);
                }
            }
        }
    }

    /**
     * instance is cleared first so that sendDelayedMessage, which tests instance, stops queueing
     * work; the maps are then nulled, and the null checks in getBusinessFlags, clearBusinessFlags
     * and the dispatch methods turn them into quiet no-ops.
     */
    public static void destroy() {
        if (null == instance) return;
        synchronized (instance) {
            DeviceStatusManager inst = instance;
            instance = null;
            synchronized (inst.deviceCache) {
                inst.deviceCache.clear();
                inst.deviceCache = null;
            }
            WsfNetClient.getInstance().unregisterDownstreamCommandListener(inst.downstreamListener);
            inst.downstreamListener = null;
            synchronized (inst.businessFlags) {
                inst.businessFlags.clear();
                inst.businessFlags = null;
            }
            synchronized (inst.worker) {
                if (null != inst.worker) {
                    inst.worker.exit();
                    inst.worker = null;
                }
            }
        }
    }

    /**
     * Replaces any earlier mask rather than OR-ing into it: setting 1 and then 2 leaves 2. Zero
     * flags or a null business are ignored, so clearBusinessFlags is the way to drop bits.
     */
    public void setBusinessFlags(DeviceBusiness business, int flags) {
        if (flags == 0 || null == business) return;
        synchronized (businessFlags) {
            businessFlags.put(business, flags); // override.
        }
    }

    /**
     * Clears only the given bits. Example: a mask of 3 cleared with 1 leaves 2; clearing 2 next
     * leaves 0, the entry is removed, and getBusinessFlags then returns 0.
     */
    public void clearBusinessFlags(DeviceBusiness business, int flags) {
        if (flags == 0 || null == business || null == businessFlags) return;
        synchronized (businessFlags) {
            if (false == businessFlags.containsKey(business)) return;
            flags = businessFlags.get(business) & (~flags);
            if (0 == flags) businessFlags.remove(business);
            else businessFlags.put(business, flags);
        }
    }

    /**
     * Returns 0 for a business never registered and after destroy.
     */
    public int getBusinessFlags(DeviceBusiness business) {
        if (null == businessFlags) return 0;
        synchronized (businessFlags) {
            if (false == businessFlags.containsKey(business)) return 0;
            return businessFlags.get(business);
        }
    }

    /**
     * Uses the worker's looper, or the main looper when the worker is gone or has not yet prepared
     * its looper.
     */
    public Looper getDownstreamLooper() {
        Looper looper = null;
        if (null != worker) {
            synchronized (worker) {
                looper = worker.getLooper();
            }
        }
        if (null == looper) looper = Looper.getMainLooper();
        return looper;
    }

    /**
     * Returns a copy of the cache only for the same non-empty user and a non-empty list; every
     * other case returns null. On an account change the new id is recorded, and a non-empty cache
     * is dropped and listeners are told after 100 ms, skipping the calling business.
     */
    public synchronized List<DeviceData> getDeviceList2(DeviceBusiness business) {
        // The do/while(false) lets each break fall through to the shared null return below.
        do {
            // Check Login Status.
            if (false == LoginBusiness.isLogin()) {
                userId = null;
                deviceList = null;
                return null;
            }

            // Check UserId.
            String curUserId = LoginBusiness.getUserId();
            if (null != curUserId && 0 < curUserId.length() && curUserId.equals(userId)) {
                if (null == deviceList || 0 >= deviceList.size()) break;
                // A new list, so callers adding or removing entries do not change the cache; the
                // DeviceData objects themselves are shared.
                List<DeviceData> ret = new ArrayList<DeviceData>();
                ret.addAll(deviceList);
                ALog.d("DeviceStatusManager", "getDeviceList(): ret.size(): " + (null != ret ? ret.size() : "null"));
                return ret;
            } else userId = curUserId;

            // Clear Data.
            if (null != deviceList && 0 < deviceList.size()) {
                deviceList = null;
                // Passing business makes notifyDeviceListListener2 skip it, because it asked for
                // the list and already knows the cache was dropped.
                sendDelayedMessage(4099, 0, 0, business, 100);
            }
        } while (false);
        ALog.d("DeviceStatusManager", "getDeviceList(): ret.size(): " + "null");
        return null;
    }

    /**
     * Three cases decide the update. Logged out or with no user id: the cache is replaced with
     * newData. A different user: the new id is adopted and the cache replaced. In both, listeners
     * are told only if the old list had entries. Same user: the cache is replaced and listeners
     * are told only when DeviceData.compare returns false.
     */
    public synchronized void setDeviceList2(List<DeviceData> newData, DeviceBusiness business) {
        ALog.d("DeviceStatusManager", "setDeviceList(): newData.size(): " + (null != newData ? newData.size() : "null"));
        // Size is taken before the cache is replaced, so it says whether listeners saw entries
        // that are now gone.
        int oldSize = (null == deviceList ? 0 : deviceList.size());
        String curUserId = LoginBusiness.getUserId();
        if (false == LoginBusiness.isLogin() || null == curUserId) {
            ALog.d("DeviceStatusManager", "setDeviceList(): (false == LoginBusiness.isLogin() || null == userId)");
            userId = curUserId;
            deviceList = new ArrayList<DeviceData>();
            if (null != newData && 0 < newData.size()) {
                deviceList.addAll(newData);
            }
            if (0 < oldSize)
                sendDelayedMessage(4099, 0, 0, business, 100);
        } else if (false == curUserId.equals(userId)) {
            ALog.d("DeviceStatusManager", "setDeviceList(): (false == userId.equals(this.userId))");
            userId = curUserId;
            deviceList = new ArrayList<DeviceData>();
            if (null != newData) deviceList.addAll(newData);
            if (0 < oldSize)
                sendDelayedMessage(4099, 0, 0, business, 100);
        } else if (false == DeviceData.compare(newData, deviceList)) {
            ALog.d("DeviceStatusManager", "setDeviceList(): (false == DeviceData.compare(newData, this.deviceList))");
            deviceList = new ArrayList<DeviceData>();
            deviceList.addAll(newData);
            sendDelayedMessage(4099, 0, 0, business, 100);
        }
    }

    /**
     * Merges fresh device details into cached entries with the same uuid. It runs only for the
     * current user with both lists non-empty, and returns true if any DeviceData.copy call
     * reported a change.
     */
    private synchronized boolean updateDeviceData2(List<DeviceData> devices, String userId) {
        ALog.d("DeviceStatusManager", "updateDeviceData()");
        boolean ret = false;
        do {
            // Verify: userId.
            if (null == userId || false == userId.equals(this.userId)) {
                ALog.d("DeviceStatusManager", "updateDeviceData(): bad login status ");
                break;
            }

            // Verify: newData.
            if (null == devices || 0 >= devices.size()) {
                ALog.d("DeviceStatusManager", "updateDeviceData(): bad parameters");
                break;
            }

            // Verify: cacheData.
            if (null == deviceList || 0 >= deviceList.size()) {
                ALog.d("DeviceStatusManager", "updateDeviceData(): there is empty list");
                break;
            }

            // Loops.
            for (int i = devices.size() - 1; 0 <= i; --i) {
                DeviceData newDev = devices.get(i);
                ALog.d("DeviceStatusManager", "updateDeviceData(): new data[" + i + "]");
                if (null == newDev || null == newDev.uuid) continue;
                ALog.d("DeviceStatusManager", "updateDeviceData(): new data[" + i + "].uuid: " + newDev.uuid);
                // Every cached entry is scanned, so duplicate uuids in the cache are all updated
                // from the same new data.
                for (int j = deviceList.size() - 1; 0 <= j; --j) {
                    DeviceData oldDev = deviceList.get(j);
                    ALog.d("DeviceStatusManager", "updateDeviceData(): old data[" + j + "]");
                    if (null == oldDev || null == oldDev.uuid) continue;
                    ALog.d("DeviceStatusManager", "updateDeviceData(): old data[" + j + "].uuid: " + oldDev.uuid);
                    if (newDev.uuid.equals(oldDev.uuid)) {
                        ALog.d("DeviceStatusManager", "updateDeviceData(): update status: " + oldDev.uuid);
                        // The OR keeps ret true once any entry has reported a change.
                        ret |= oldDev.copy(newDev);
                        // 这里不能提前退出.
                    }
                }
            }
            ALog.d("DeviceStatusManager", "updateDeviceData(): return: " + ret);
        } while (false);
        return ret;
    }


    /**
     * Handles a binding event. When logged out it clears the cache and returns true if entries
     * existed. Events for another account and uuids already cached return false. Otherwise it
     * appends a placeholder carrying only the uuid, requests its details, and returns true so the
     * caller posts 4099.
     */
    private synchronized boolean attachDevice2(DeviceData downstreamDeviceData, String downstreamUserId) {
        String curUserId = LoginBusiness.getUserId();
        boolean isLogin = LoginBusiness.isLogin();
        boolean ret = false;
        ALog.d("DeviceStatusManager", "attachDevice(): isLogin: " + isLogin);
        ALog.d("DeviceStatusManager", "attachDevice(): userId: " + curUserId);
        ALog.d("DeviceStatusManager", "attachDevice(): downstreamUserId: " + downstreamUserId);
        ALog.d("DeviceStatusManager", "attachDevice(): downstreamDeviceData.uuid: " + (null == downstreamDeviceData ? "null == data" : downstreamDeviceData.uuid));
        do {
            // Verify parameters.
            if (null == downstreamDeviceData || TextUtils.isEmpty(downstreamDeviceData.uuid)) {
                break;
            }

            // Verify Login Status.
            if (isLogin && null != curUserId) {

            } else {
                // Logout.
                if (null != deviceList && 0 < deviceList.size()) {
                    deviceList.clear();
                    ret = true;
                }
                break;
            }

            // Verify userid equals.
            if (false == curUserId.equals(downstreamUserId)) break;

            // Check cache data.
            DeviceData cacheData = null;
            // Searching from the end finds the last cached entry with this uuid; any match is
            // enough to skip the add.
            if (null != deviceList && 0 < deviceList.size()) {
                for (int i = deviceList.size() - 1; 0 <= i; --i) {
                    DeviceData dev = deviceList.get(i);
                    if (null != dev && downstreamDeviceData.uuid.equals(dev.uuid)) {
                        cacheData = dev;
                        break;
                    }
                }
            }
            if (null != cacheData) {
                break;
            }

            // Add data.
            if (null == deviceList) deviceList = new ArrayList<DeviceData>();
            deviceList.add(downstreamDeviceData);

            // Request info.
            requestDeviceInfo("[\"" + downstreamDeviceData.uuid + "\"]", downstreamUserId, false);
            ret = true;
        } while (false);
        return ret;
    }


    /**
     * Handles an unbinding event. An empty cache returns false. When logged out it clears the
     * cache and returns true. An event for another account returns true without changing the
     * cache, so listeners are still notified. Otherwise the matching entry is removed with true,
     * and a missing uuid gives false.
     */
    private synchronized boolean detachDevice2(DeviceData downstreamDeviceData, String downstreamUserId) {
        String curUserId = LoginBusiness.getUserId();
        boolean isLogin = LoginBusiness.isLogin();
        boolean ret = false;
        ALog.d("DeviceStatusManager", "detachDevice(): isLogin: " + isLogin);
        ALog.d("DeviceStatusManager", "detachDevice(): userId: " + curUserId);
        ALog.d("DeviceStatusManager", "detachDevice(): downstreamUserId: " + downstreamUserId);
        ALog.d("DeviceStatusManager", "detachDevice(): downstreamDeviceData.uuid: " + (null == downstreamDeviceData ? "null == data" : downstreamDeviceData.uuid));
        do {
            // Verify parameters.
            if (null == downstreamDeviceData || TextUtils.isEmpty(downstreamDeviceData.uuid)) {
                break;
            }

            // Is empty?
            if (null == deviceList || 0 >= deviceList.size()) break;

            // Verify Login Status.
            if (isLogin && null != curUserId) {

            } else {
                // Logout.
                deviceList.clear();
                ret = true;
                break;
            }

            // Verify userid equals.
            if (false == curUserId.equals(downstreamUserId)) {
                ret = true;
                break;
            }

            // Check cache data.
            DeviceData cacheData = null;
            for (int i = deviceList.size() - 1; 0 <= i; --i) {
                DeviceData dev = deviceList.get(i);
                if (null != dev && downstreamDeviceData.uuid.equals(dev.uuid)) {
                    cacheData = dev;
                    break;
                }
            }
            if (null == cacheData) break;

            // Remove data.
            deviceList.remove(cacheData);
            ret = true;
        } while (false);
        return ret;
    }

    /**
     * Runs on the worker for message 4097. The raw text is kept as the payload and only the method
     * is read up front; binding changes update the cache. The command is forwarded as 4098
     * whatever the method, and 4099 is posted with a null business, meaning every subscriber, when
     * the cache changed. Invalid JSON is logged and the whole command is dropped.
     */
    private void parseDownstream2(String content) {
        do {
            if (TextUtils.isEmpty(content)) break;
            try {
                JSONObject object = JSON.parseObject(content);
                DownstreamMessage downstreamMessage = new DownstreamMessage();
                downstreamMessage.method = object.getString("method");
                downstreamMessage.payload = content;
                ALog.d("DeviceStatusManager", "parseDownstream(): method: " + downstreamMessage.method);
                boolean update = false;

                // An empty method changes nothing in the cache, but the message is still forwarded
                // below.
                if (TextUtils.isEmpty(downstreamMessage.method)) {

                } else if ("deviceBindingChange".equalsIgnoreCase(downstreamMessage.method)) {
                    // 设备绑定上线
                    DeviceBindingChangeData data = null;
                    try {
                        data = JSONObject.parseObject(content, DeviceBindingChangeData.class);
                    } catch (Exception e) {
                        ALog.e("DeviceStatusManager", "parseDownstream()", e);
                    }
                    if (null != data && null != data.params) {
                        DeviceData device = new DeviceData();
                        device.uuid = data.params.uuid;
                        update = this.attachDevice2(device, data.params.account);
                    }
                } else if ("deviceUnbindingChange".equalsIgnoreCase(downstreamMessage.method)) {
                    // 设备解绑下线
                    DeviceBindingChangeData data = null;
                    try {
                        data = JSONObject.parseObject(content, DeviceBindingChangeData.class);
                    } catch (Exception e) {
                        ALog.e("DeviceStatusManager", "parseDownstream()", e);
                    }
                    if (null != data && null != data.params) {
                        DeviceData device = new DeviceData();
                        device.uuid = data.params.uuid;
                        update = this.detachDevice2(device, data.params.account);
                    }
                }

                // Send messages.
                this.sendDelayedMessage(4098, 0, 0, downstreamMessage, 0);
                if (update) this.sendDelayedMessage(4099, 0, 0, null, 0);
            } catch (Exception e) {
                ALog.e("DeviceStatusManager", "parseDownstream()", e);
            }
        } while (false);
    }

    /**
     * Commands without uuids go to every business whose filter accepts the method, without
     * checking flags. Otherwise a business needs bit value 1, a listener whose filter accepts the
     * method, and at least one watched uuid, and it then gets the payload once.
     */
    private synchronized void switchDownstream2(DownstreamMessage downstreamMessage) {
        do {
            if (null == downstreamMessage
                    || null == businessFlags
                    || businessFlags.isEmpty()) break;

            List<String> keys = getUUIDs2(downstreamMessage);
            if (null == keys || 0 == keys.size()) {
                switchDownstreamToAll(downstreamMessage);
                break;
            }

            synchronized (businessFlags) {
                // Iterating a snapshot means a listener that calls setBusinessFlags or
                // clearBusinessFlags on this thread, which re-enters the same monitor, cannot
                // break the iteration with a ConcurrentModificationException.
                HashMap<DeviceBusiness, Integer> businessFlags2 = new HashMap<DeviceBusiness, Integer>();
                businessFlags2.putAll(businessFlags);
                Set<DeviceBusiness> businessSet = businessFlags2.keySet();
                for (DeviceBusiness business : businessSet) {
                    // Only businesses subscribed to downstream commands.
                    if (0 == (businessFlags2.get(business) & 1))
                        continue;
                    IWSFNetDownstreamCommandListener listener = business.getDownstreamListener();
                    if (null == listener || false == listener.filter(downstreamMessage.method)) continue;
                    for (int i = keys.size() - 1; 0 <= i; --i) {
                        String key = keys.get(i);
                        if (false == business.isWatched(key)) continue;
                        try {
                            listener.onCommand(downstreamMessage.payload);
                        } catch (Exception e) {
                            ALog.e("DeviceStatusManager", "switchDownstream()", e);
                        } finally {
                            // The break in finally stops after the first watched uuid whether or
                            // not onCommand threw. Example: keys [a, b] both watched still produce
                            // one call.
                            break;
                        }
                    }
                }
            }
        } while (false);
    }

    /**
     * For the single-device methods it reads params.uuid; for deviceStatusChangeArray it collects
     * the uuid of each params element. Values are trimmed and empty ones skipped. Other methods
     * give null, and a parse error returns whatever was gathered so far.
     */
    private List<String> getUUIDs2(DownstreamMessage message) {
        List<String> keys = null;
        if (null == message || TextUtils.isEmpty(message.payload)) return null;
        try {
            JSONObject object = JSONObject.parseObject(message.payload);
            if ("deviceStatusChange".equalsIgnoreCase(message.method)
                    || "attachSubDevice".equalsIgnoreCase(message.method)
                    || "detachSubDevice".equalsIgnoreCase(message.method)) {
                JSONObject params = object.getJSONObject("params");
                String uuid = null;
                if (null != params) {
                    uuid = params.getString("uuid");
                }
                if (false == TextUtils.isEmpty(uuid)) {
                    keys = new ArrayList<String>();
                    keys.add(uuid.trim());
                }
            } else if ("deviceStatusChangeArray".equalsIgnoreCase(message.method)) {
                JSONArray params = object.getJSONArray("params");
                // A missing params array starts i at -1, so the loop is skipped; otherwise keys
                // come out in reverse array order.
                for (int i = (null != params ? (params.size() - 1) : -1); 0 <= i; --i) {
                    JSONObject json = params.getJSONObject(i);
                    if (null == json || false == json.containsKey("uuid")) continue;
                    // The list is created when an element has the key even if its value is empty,
                    // so the result can be an empty list; switchDownstream2 treats that the same
                    // as null and broadcasts.
                    if (null == keys) keys = new ArrayList<String>();
                    String uuid = json.getString("uuid");
                    if (false == TextUtils.isEmpty(uuid)) keys.add(uuid.trim());
                }
            }
        } catch (Exception e) {
            ALog.e("DeviceStatusManager", "getUUIDs()", e);
        }
        return keys;
    }

    /**
     * Ignores flag bits entirely; only the listener's filter decides. One failing listener is
     * logged and the rest still run.
     */
    private synchronized void switchDownstreamToAll(DownstreamMessage message) {
        do {
            if (null == message
                    || null == businessFlags
                    || businessFlags.isEmpty()) break;
            synchronized (businessFlags) {
                try {
                    HashMap<DeviceBusiness, Integer> businessFlags2 = new HashMap<DeviceBusiness, Integer>();
                    businessFlags2.putAll(businessFlags);
                    Set<DeviceBusiness> businessSet = businessFlags2.keySet();
                    for (DeviceBusiness business : businessSet) {
                        IWSFNetDownstreamCommandListener listener = business.getDownstreamListener();
                        if (null == listener || false == listener.filter(message.method)) continue;
                        try {
                            listener.onCommand(message.payload);
                        } catch (Exception e) {
                            ALog.e("DeviceStatusManager", "_switchDownstreamToAll()", e);
                        }
                    }
                } catch (Exception e) {
                    ALog.e("DeviceStatusManager", "_switchDownstreamToAll()", e);
                }
            }
        } while (false);
    }

    /**
     * The given business, the one whose call caused the change, is skipped; null notifies every
     * business with bit value 2. Listeners receive the live deviceList reference, which can be
     * null after logout or an account change.
     */
    private void notifyDeviceListListener2(DeviceBusiness business) {
        do {
            if (null == businessFlags || businessFlags.isEmpty()) break;
            synchronized (businessFlags) {
                HashMap<DeviceBusiness, Integer> businessFlags2 = new HashMap<DeviceBusiness, Integer>();
                businessFlags2.putAll(businessFlags);
                Set<DeviceBusiness> businessSet = businessFlags2.keySet();
                ALog.d("DeviceStatusManager", "notifyDeviceListListener(): businessSet.size()" + businessSet.size());
                for (DeviceBusiness key : businessSet) {
                    if (business == key) continue;
                    // Only businesses subscribed to device list changes.
                    if (0 == (businessFlags2.get(key) & 2))
                        continue;
                    DeviceBusiness.IDeviceListListener listener = key.getDeviceListListener();
                    if (null == listener) continue;
                    try {
                        listener.onDeviceListChanged(deviceList);
                    } catch (Exception e) {
                        ALog.e("DeviceStatusManager", "notifyDeviceListListener()", e);
                    }
                }
            }
        } while (false);
    }

    /**
     * Uses instance.worker, so once destroy has cleared instance, nothing more is queued.
     */
    private void sendDelayedMessage(int what, int arg1, int arg2, Object obj, long delayMS) {
        do {
            if (null == instance || null == instance.worker) break;
            // If the handler is not ready yet, obtainMessage returns a plain Message, and
            // sendMessageDelayed then drops it.
            Message msg = worker.obtainMessage(what);
            msg.obj = obj;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            // The message is posted after the delayMS value passed in.
            instance.worker.sendMessageDelayed(msg, delayMS);
        } while (false);
    }

    /**
     * onSuccess treats response.reqContext as the requesting user id and discards results when the
     * account has changed since. With isLogin true, listeners would also be told after 100 ms.
     */
    private void requestDeviceInfo(String uuids, String userId, boolean isLogin) {
        MtopAlinkAppCoreDeviceGetInfoRequest request = new MtopAlinkAppCoreDeviceGetInfoRequest();
        request.uuids = uuids;
        new MTopBusiness(new RequestDeviceInfoListener()).request(request, userId);
        if (isLogin) {
            sendDelayedMessage(4099, 0, 0, null, 100);
        }
    }

    /**
     * 下行监听.
     */
    class DownstreamListener implements IWSFNetDownstreamCommandListener {
        /**
         * Accepts every method; all filtering by method happens later, per business, in the
         * dispatch methods.
         */
        @Override
        public boolean filter(String method) {
            return true;
        }

        @Override
        public void onCommand(String content) {
            do {
                if (TextUtils.isEmpty(content) || null == worker) break;
                Message msg = worker.obtainMessage(4097);
                msg.obj = content;
                sendDelayedMessage(4097, 0, 0, content, 0);
            } while (false);
        }
    }

    class RequestDeviceInfoListener implements MTopBusiness.IListener {
        private final String tag = "DeviceStatusManager_RequestDeviceInfoMTopBusiness";

        @Override
        public boolean needUISafety() {
            return false;
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            ALog.d(tag, "onFailed()");
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            ALog.d(tag, "onSuccess()");
            do {
                if (null == response) {
                    ALog.d(tag, "onSuccess(): null == response");
                    break;
                }
                if (false == response.isSuccess()) {
                    ALog.d(tag, "onSuccess(): response is failed");
                    break;
                }
                if (null == response.data.data) {
                    ALog.d(tag, "onSuccess(): null == data");
                    break;
                }
                String curUserId = LoginBusiness.getUserId();
                if (null == curUserId || false == curUserId.equals((String) response.reqContext)) {
                    ALog.d(tag, "onSuccess(): bad login status");
                    break;
                }
                List<DeviceData> devices = null;
                try {
                    // Round-tripping through a JSON string turns the untyped response data into
                    // typed DeviceData objects.
                    String content = JSON.toJSONString(response.data.data);
                    devices = JSONObject.parseArray(content, DeviceData.class);
                } catch (Exception e) {
                    ALog.e(tag, "onSuccess()", e);
                }
                if (null == devices || 0 >= devices.size()) {
                    ALog.d(tag, "onSuccess(): devices is empty");
                } else {
                    try {
                        if (DeviceStatusManager.this.updateDeviceData2(devices, (String) response.reqContext)) {
                            ALog.d(tag, "onSuccess(): updateDeviceData(): success");
                            sendDelayedMessage(4099, 0, 0, null, 0);
                        }
                    } catch (Exception e) {
                        ALog.e(tag, "onSuccess()", e);
                    }
                }
            } while (false);
        }
    }

    /**
     * The looper and handler are assigned inside run, so both stay null until the thread has
     * actually started looping.
     */
    class LooperThread extends Thread {
        private Looper looper = null;
        private ThreadHandler handler = null;

        @Override
        public void run() {
            Looper.prepare();
            looper = Looper.myLooper();
            handler = new ThreadHandler(Looper.myLooper());
            Looper.loop();
        }

        /**
         * Looper.quit discards pending messages; nulling handler makes later sends no-ops and
         * makes obtainMessage build plain messages.
         */
        public void exit() {
            Looper looper = this.looper;
            if (null != looper) looper.quit();
            handler = null;
        }

        public void sendMessageDelayed(Message msg, long delayMS) {
            if (null != handler) handler.sendMessageDelayed(msg, delayMS);
        }

        public Message obtainMessage(int what) {
            Message msg;
            if (null == handler) {
                msg = new Message();
                msg.what = what;
            } else msg = handler.obtainMessage(what);
            return msg;
        }

        public Looper getLooper() {
            return looper;
        }

        class ThreadHandler extends Handler {
            public ThreadHandler(Looper looper) {
                super(looper);
            }

            /**
             * Codes outside 4096 to 39321 are ignored. Exceptions from any handler are logged here
             * so the loop keeps running after a bad message.
             */
            @Override
            public void handleMessage(Message message) {
                ALog.d("DeviceStatusManager", "handleMessage(): what: " + Integer.toHexString(message.what));
                if (4096 > message.what
                        || 39321 < message.what) {
                    return;
                }
                try {
                    switch (message.what) {
                        // Raw downstream payload.
                        case 4097:
                            if (null != message.obj) parseDownstream2((String) message.obj);
                            break;
                        // Parsed downstream message to dispatch.
                        case 4098:
                            if (null != message.obj) switchDownstream2((DownstreamMessage) message.obj);
                            break;
                        // Device list changed.
                        case 4099:
                            // A null obj notifies every subscribed business; a non-null one is
                            // skipped as the originator.
                            notifyDeviceListListener2((DeviceBusiness) message.obj);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    ALog.e("DeviceStatusManager", "handleMessage()", e);
                }
            }
        }
    }

    /**
     * Holds the manager's monitor so login changes cannot interleave with the synchronized list
     * methods. Logging in as a different non-null user drops the cache and notifies everyone after
     * 100 ms. Logging out notifies only if the cache had entries, then clears the user and the
     * cache; the delayed callback runs after the clear.
     */
    class LoginChangeListener implements ILoginListener {
        @Override
        public void onLoginChange(LoginAction action, Map<String, Object> map) {
            synchronized (DeviceStatusManager.this) {
            if (LoginBusiness.isLogin()) {
                ALog.d("DeviceStatusManager", "onUserInfoChangedEvent(): LoginBusiness.isLogin(): true");
                String curUserId = LoginBusiness.getUserId();
                if (null != curUserId && false == curUserId.equals(userId)) {
                    deviceList = null;
                    sendDelayedMessage(4099, 0, 0, null, 100);
                }
                userId = curUserId;
            } else {
                ALog.d("DeviceStatusManager", "onUserInfoChangedEvent(): LoginBusiness.isLogin(): false");
                if (null != deviceList && 0 < deviceList.size())
                    sendDelayedMessage(4099, 0, 0, null, 100);
                userId = null;
                deviceList = null;
            }
            }
        }
    }
}
