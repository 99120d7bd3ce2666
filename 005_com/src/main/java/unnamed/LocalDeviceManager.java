/*
 * Local discovery runs on two paths. startDiscovery saves the context, asks RouterBizLogic for the
 * current router, and queues a start task on a one-thread executor; restartDiscovery and
 * stopDiscovery queue their own tasks. Those tasks create, start and stop one MdnsDiscoverer,
 * whose resolve callbacks reach MdnsListener on mDNS threads. MdnsListener pairs the info and auth
 * records of a version 1.1 device by service name in authWaitDevices, stores finished devices in
 * localDevices, and calls notifyListeners. Each listener gets its callback either directly or
 * through MessageHandler on the main looper. destroy waits until discovery has stopped, then
 * clears everything and sets needInit, so the next start or restart rebuilds the state.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.devicecenter.devicediscovery.ILocalAPSetupListener;
import com.aliyun.alink.business.devicecenter.devicediscovery.ILocalDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.devicediscovery.mdns.ILocalMDNSListener;
import com.aliyun.alink.business.devicecenter.devicediscovery.routerdevice.RouterBizLogic;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Keeps devices found on the local network, keyed by MAC address, and notifies registered
 * listeners. There is one shared instance, made by getInstance(). Its mutable state is read and
 * written both on executor threads and on the threads that deliver mDNS callbacks; only the
 * listener map is locked.
 */
public class LocalDeviceManager {

    /**
     * Sets discovering with no check. If a discoverer already exists it is stopped first, because
     * MdnsDiscoverer.startDiscovery returns early while its started flag is set, so the stop is
     * what makes the restart take effect. Otherwise a discoverer wired to mdnsListener is created.
     */
    class RestartDiscoveryTask implements Runnable {

        private RestartDiscoveryTask() {}

        @Override
        public void run() {
            ALog.d(TAG, "MDNSRestartDiscoveryTask,run");
            discovering = true;
            if (mdnsDiscoverer != null) {
                // 如果重复进入discovery,则执行stop->start
                ALog.d(TAG, "MDNSRestartDiscoveryTask,stop");
                mdnsDiscoverer.stopDiscovery();
            } else {
                ALog.d(TAG, "MDNSRestartDiscoveryTask,mdn new");
                mdnsDiscoverer = new MdnsDiscoverer(context);
                mdnsDiscoverer.setLocalMDNSListener(mdnsListener);
            }
            ALog.d(TAG, "MDNSRestartDiscoveryTask,restart");
            mdnsDiscoverer.startDiscovery();
        }
    }

    /**
     * Does nothing unless discovering is set, so a second queued stop has no effect. If destroy
     * was deferred, it finishes here, after discovering has been cleared.
     */
    class StopDiscoveryTask implements Runnable {

        private StopDiscoveryTask() {}

        @Override
        public void run() {
            ALog.d(TAG, "MDNSStopDiscoveryTask,run");
            if (discovering) {
                discovering = false;
                if (mdnsDiscoverer != null) {
                    ALog.d(TAG, "MDNSStopDiscoveryTask,stop");
                    mdnsDiscoverer.stopDiscovery();
                }
                if (destroyPending) {
                    // discovering is already false, so destroy takes its teardown branch at once
                    // on this executor thread. That branch shuts down the executor that is running
                    // this task.
                    destroy();
                }
            }
        }
    }

    /*
    ** MDNS
    * */
    class StartDiscoveryTask implements Runnable {

        private StartDiscoveryTask() {}

        @Override
        public void run() {
            ALog.d(TAG, "MDNSDiscoveryTask,run");
            // A start while already discovering is ignored; use restart to cycle the discoverer.
            // The discoverer is made on the first start and reused after that until destroy drops
            // it.
            if (!discovering) {
                discovering = true;
                if (mdnsDiscoverer == null) {
                    ALog.d(TAG, "MDNSDiscoveryTask,mdn new");
                    mdnsDiscoverer = new MdnsDiscoverer(context);
                    mdnsDiscoverer.setLocalMDNSListener(mdnsListener);
                }
                ALog.d(TAG, "MDNSDiscoveryTask,start");
                mdnsDiscoverer.startDiscovery();
            }
        }
    }

    /*
        ** ##############################################################################################
                              local device notify 投递到android main looper中执行
                              消息体
        ** ##############################################################################################
    * */
    static class MessageHandler extends Handler {

        /**
         * Carries the listener to call and the device to pass, in Message.obj.
         */
        public static class MessagePayload {
            public Object target;
            public Object payload;
            public MessagePayload(Object target, Object payload) {
                this.target = target;
                this.payload = payload;
            }
        }

        /**
         * Bound to the main looper, so handleMessage calls listeners on the main thread whatever
         * thread sent the message.
         */
        public MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Only messages built by sendMessage below, which carry a MessagePayload, are
            // dispatched.
            if (null == msg.obj || !(msg.obj instanceof MessagePayload)) {
                return;
            }
            MessagePayload payload = (MessagePayload) msg.obj;
            // msg.what picks the callback, and the target must be the listener type for that
            // callback. For example, an AP-setup listener sent MSG_DEVICE_FOUND is skipped.
            switch (msg.what) {
                case MSG_DEVICE_FOUND:
                    if (payload.target instanceof ILocalDeviceDiscoveryListener) {
                        ILocalDeviceDiscoveryListener listener = (ILocalDeviceDiscoveryListener) payload.target;
                        listener.onDeviceFound((DeviceInfo2)payload.payload);
                    }
                    break;
                case MSG_DEVICE_READY4AUTH:
                    if (payload.target instanceof ILocalDeviceDiscoveryListener) {
                        ILocalDeviceDiscoveryListener listener = (ILocalDeviceDiscoveryListener) payload.target;
                        listener.onDeviceReady4Auth((DeviceInfo2)payload.payload);
                    }
                    break;
                case MSG_DEVICE_APSETUP_FOUND:
                    if (payload.target instanceof ILocalAPSetupListener) {
                        ILocalAPSetupListener listener = (ILocalAPSetupListener) payload.target;
                        listener.onApSetupDeviceFound((DeviceInfo2)payload.payload);
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Takes a message from the handler's pool and posts it 10 ms later instead of calling the
         * listener inline, so the caller returns before any main-thread listener runs.
         */
        public void sendMessage(int msg, Object target, DeviceInfo2 payload) {
            Message message = this.obtainMessage();
            message.what = msg;
            message.obj = new MessagePayload(target, payload);
            this.sendMessageDelayed(message, 10);
        }
    }
    /*
    ** ##############################################################################################
                                   MDNS Listener Implements
    ** ##############################################################################################
    * */
    class MdnsListener implements ILocalMDNSListener {

        private MdnsListener() {}

        /**
         * Each record is checked against three service types. The types differ, so at most one
         * branch runs for a record, and a record matching none is ignored. A version 1.1 device
         * arrives as an info record and an auth record, in either order. Whichever comes first is
         * parked in authWaitDevices under the service name, and the second one completes it.
         */
        @Override
        public void serviceResolved(String serviceType, String serviceName,
                                    String ip, int port, Map attrs) {
            ALog.d(TAG, "serviceResolved()");
            // parseTxtRecord returns null for an empty TXT record. Without attributes there is no
            // version to match, so the record is dropped.
            if (null == attrs) {
                return;
            }
            String ver = (String) attrs.get("version");
            if (TextUtils.isEmpty(serviceType) || TextUtils.isEmpty(ver)) {
                return;
            }
            /*
             ** ver=1.0,已经auth完毕
            */
            if (serviceType.equals("_alinkdevice-info._tcp.local.")
                    && ("1.0".equals(ver) || "1.1".equals(ver))) {
                ALog.d(TAG, "serviceResolved(),discover 1.0 or 1.1 device");
                final DeviceInfo2 device = new DeviceInfo2();
                device.mac = (String) attrs.get("macAddr");
                device.deviceId = (String) attrs.get("sn");
                device.model = (String) attrs.get("model");
                device.name = (String) attrs.get("devName");
                device.version = ver;
                device.serviceName = serviceName;
                // A version 1.0 info record is already complete. It is stored by MAC, replacing
                // any earlier entry, and announced as found every time it resolves.
                if ("1.0".equals(ver)) {
                    localDevices.put(device.mac, device);
                    notifyListeners(MSG_DEVICE_FOUND, device);
                }
                else if ("1.1".equals(ver) && !TextUtils.isEmpty(serviceName)) {
                    // Example: the auth record for name N came first and left an authed
                    // placeholder with its ip and port. This info record for N takes that ip and
                    // port, moves into localDevices, and is announced as ready for auth. If the
                    // auth record has not come yet, the info record is parked until it does.
                    if (authWaitDevices.keySet().contains(serviceName)
                            && authWaitDevices.get(serviceName).authed) {// 已经拿到auth
                        device.authed = true;// 已经拿到auth
                        device.ip = authWaitDevices.get(serviceName).ip;
                        device.port = authWaitDevices.get(serviceName).port;
                        localDevices.put(device.mac, device);
                        authWaitDevices.remove(serviceName);
                        notifyListeners(MSG_DEVICE_READY4AUTH, device);
                    } else {
                        authWaitDevices.put(serviceName, device);
                    }
                }
            }
            if (serviceType.equals("_alinkdevice-auth._udp.local.") && "1.1".equals(ver)) {
                ALog.d(TAG, "serviceResolved(),auth device,ver1.1");
                if (TextUtils.isEmpty(serviceName)) {
                    return;
                }
                // Only a parked entry that came from an info record has a MAC, because auth
                // placeholders leave mac unset. This auth record completes that entry with the ip
                // and port just resolved.
                if (authWaitDevices.keySet().contains(serviceName) &&
                        !TextUtils.isEmpty(authWaitDevices.get(serviceName).mac)) {
                    ALog.d(TAG, "serviceResolved(),authedWaitDevices 中发现设备");
                    final DeviceInfo2 device = authWaitDevices.get(serviceName);
                    device.authed = true;// 已经拿到auth
                    device.ip = ip;
                    device.port = port;
                    localDevices.put(device.mac, device);
                    authWaitDevices.remove(serviceName);
                    notifyListeners(MSG_DEVICE_READY4AUTH, device);
                }
                // wait...
                else {
                    // This placeholder holds only the auth endpoint. If a second auth record for
                    // the same name arrives before the info record, it replaces the placeholder.
                    final DeviceInfo2 device = new DeviceInfo2();
                    device.authed = true;// 已经拿到auth
                    device.ip = ip;
                    device.port = port;
                    authWaitDevices.put(serviceName, device);
                }
            }// if(auth)
            /*
             ** ApSetup
             */
            if (serviceType.equals("_alinkdevice-apsetup._udp.local.") && "1.0".equals(ver)) {
                ALog.d(TAG, "serviceResolved(),ap setup device ");
                if (TextUtils.isEmpty(serviceName)) {
                    return;
                }
                // AP-setup devices are not stored anywhere, so with no AP-setup listener the
                // record is discarded.
                if (null == apSetupListeners || apSetupListeners.size() == 0) {
                    return;
                }
                final DeviceInfo2 device = new DeviceInfo2();
                device.ip = ip;
                device.port = port;
                device.serviceName = serviceName;
                device.version = ver;

                // Each listener picks its delivery: a message to the main-thread handler, or a
                // direct call on this mDNS callback thread. Exceptions are logged, so one failing
                // listener does not stop the loop.
                for (ILocalAPSetupListener listener : apSetupListeners.keySet()) {
                    boolean notifyInMain = apSetupListeners.get(listener);
                    if (notifyInMain) {
                        messageHandler.sendMessage(MSG_DEVICE_APSETUP_FOUND, listener, device);
                    } else {
                        try {
                            listener.onApSetupDeviceFound(device);
                        } catch (Exception e) {
                            ALog.d(TAG, "serviceResolved(),notify error,e=" + e.toString());
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Message codes for MessageHandler. notifyListeners sends only the first two; the AP-setup
     * path sends the third itself.
     */
    private static final int MSG_DEVICE_FOUND = 0x01;
    private static final int MSG_DEVICE_READY4AUTH = 0x02;
    private static final int MSG_DEVICE_APSETUP_FOUND = 0x03;

    private static final String TAG = "AlinkDCLocalDeviceBusiness";

    private Context context;

    /**
     * Created lazily by the start and restart tasks on the executor thread. Only those tasks, the
     * stop task and destroy touch it.
     */
    private MdnsDiscoverer mdnsDiscoverer = null;
    private MdnsListener mdnsListener = null;

    /**
     * Finished devices, keyed by MAC: version 1.0 devices, completed version 1.1 pairs, and the
     * current router.
     */
    private ArrayMap<String, DeviceInfo2> localDevices = null;
    /**
     * Half-received version 1.1 devices, keyed by mDNS service name, each waiting for its matching
     * info or auth record.
     */
    private ArrayMap<String, DeviceInfo2> authWaitDevices = null;

    private ScheduledThreadPoolExecutor executor = null;

    /**
     * Maps each listener to whether it is called on the main thread. The map is created on first
     * registration. Register and unregister change it inside synchronized (this), and
     * notifyListeners copies it under the same lock.
     */
    private HashMap<ILocalDeviceDiscoveryListener, Boolean> deviceListeners = null;
    /**
     * Same listener-to-flag mapping for AP-setup listeners, changed without any lock.
     */
    private HashMap<ILocalAPSetupListener, Boolean> apSetupListeners = null;

    private LocalDeviceManager.MessageHandler messageHandler = null;

    /**
     * Set by destroy, so the next startDiscovery or restartDiscovery rebuilds the fields that
     * destroy set to null.
     */
    private boolean needInit = false;

    /**
     * Set by the start and restart tasks and cleared only by the stop task. destroy reads it to
     * decide whether to defer.
     */
    private boolean discovering = false;

    /**
     * Set when destroy is called during discovery. The stop task then calls destroy again to
     * finish.
     */
    private boolean destroyPending = false;

    private static LocalDeviceManager sInstance = null;

    /**
     * The instance is created lazily without locking, and init3 runs on first creation.
     */
    public static LocalDeviceManager getInstance() {
        if (null == sInstance) {
            sInstance = new LocalDeviceManager();
            sInstance.init3();
        }
        return sInstance;
    }

    /*
    ** ##############################################################################################
                                    init Func
    ** ##############################################################################################
    * */
    private void init3() {
        // Builds what destroy tears down. The listener maps are not made here; they are created on
        // first registration.
        ALog.d(TAG, "init()");
        mdnsListener = new MdnsListener();
        localDevices = new ArrayMap<>();
        // A single thread runs the tasks, so a start and a stop queued back to back run in the
        // order they were queued.
        executor = new ScheduledThreadPoolExecutor(1);
        messageHandler = new LocalDeviceManager.MessageHandler();
        authWaitDevices = new ArrayMap<>();

        needInit = false;
    }


    /**
     * The saved context is read later on the executor thread when a task first creates the
     * discoverer. A later start or restart can replace it before a queued task runs. The router
     * lookup is started here, then the mDNS start is queued.
     */
    public void startDiscovery(Context worker) {
        ALog.d(TAG, "startDiscovery()");
        if (needInit) {
            init3();
        }
        this.context = worker;
        // 发现本地设备
        checkCurrentRouter2();
        if (null != executor) {
            executor.execute(new LocalDeviceManager.StartDiscoveryTask());
        }
    }

    public void stopDiscovery() {
        ALog.d(TAG, "stopDiscovery");
        // After destroy the executor is null, so a stop at that point does nothing.
        if (null != executor) {
            executor.execute(new LocalDeviceManager.StopDiscoveryTask());
        }
    }

    /**
     * Unlike startDiscovery, this skips the router lookup and always cycles the discoverer.
     */
    public void restartDiscovery(Context worker) {
        ALog.d(TAG, "restartDiscovery");
        if (needInit) {
            init3();
        }
        this.context = worker;
        if (null != executor) {
            executor.execute(new LocalDeviceManager.RestartDiscoveryTask());
        }
    }

    /*
    ** ##############################################################################################
                                    UnInit & destroy Func
    ** ##############################################################################################
    * */
    public void destroy() {
        ALog.d(TAG, "destroy(),call");
        // While discovering, teardown is deferred. Tasks already queued still run first, then the
        // queued stop task clears discovering and calls destroy again, which takes the else
        // branch.
        if (discovering) {
            ALog.d(TAG, "destroy, stop first");
            destroyPending = true;
            stopDiscovery();
        } else {
            ALog.d(TAG, "destroy exe");
            needInit = true;
            destroyPending = false;

            if (null != executor) {
                // shutdownNow drops tasks still queued and interrupts the running one. When
                // destroy is called from StopDiscoveryTask, the running task is that stop task.
                executor.shutdownNow();
            }
            executor = null;
            mdnsListener = null;
            // The discoverer is not stopped here. This branch runs only when discovering is false,
            // which means either no start task has run or a stop task has already stopped the
            // discoverer.
            mdnsDiscoverer = null;

            if (null != localDevices) {
                localDevices.clear();
            }
            localDevices = null;

            messageHandler = null;
            if (null != authWaitDevices) {
                authWaitDevices.clear();
            }
            authWaitDevices = null;
            if (null != deviceListeners) {
                deviceListeners.clear();
            }
            deviceListeners = null;
            if (null != apSetupListeners) {
                apSetupListeners.clear();
            }
            apSetupListeners = null;

            context = null;
        }
    }


    /**
     * Returns a new list, so later changes to the map do not appear in it.
     */
    public List<DeviceInfo2> getAllLocalDevices() {
        return new ArrayList<>( localDevices.values() );
    }

    /**
     * Scans in the map's index order and returns the first device whose model matches. Returns
     * null for an empty model or when there are no devices.
     */
    public DeviceInfo2 getLocalDeviceWithModel(String model) {
        if (TextUtils.isEmpty(model) || null == localDevices || localDevices.size() == 0) {
            return null;
        }
        for (int i = 0; i < localDevices.size(); i++) {
            DeviceInfo2 device = localDevices.get(localDevices.keyAt(i));
            if (model.equals(device.model)) {
                return device;
            }
        }
        return null;
    }

    public DeviceInfo2 getLocalDeviceWithId(String deviceId) {
        if (TextUtils.isEmpty(deviceId) || null == localDevices || localDevices.size() == 0) {
            return null;
        }
        return localDevices.get(deviceId);
    }

    /**
     * Forgets found and half-paired devices but keeps listeners and discovery running. If the
     * other record of a cleared half-pair arrives later, it is parked again instead of completing
     * a pair.
     */
    public void clearLocalDevice() {
        if (null != localDevices) {
            localDevices.clear();
        }
        if (null != authWaitDevices) {
            authWaitDevices.clear();
        }
    }

    /**
     * Registering a listener that is already registered only updates its main-thread flag, because
     * listeners are map keys.
     */
    public void registerLocalDeviceListner(ILocalDeviceDiscoveryListener listener, boolean notifyInMainThread) {
        if (listener != null) {
            synchronized (this) {
                if (null == deviceListeners) {
                    deviceListeners = new HashMap<>();
                }
                deviceListeners.put(listener, notifyInMainThread);
            }
        }
    }


    public void unRegisterLocalDeviceListner(ILocalDeviceDiscoveryListener listener) {
        if (listener != null && null != deviceListeners && deviceListeners.size() != 0) {
            synchronized (this) {
                deviceListeners.remove(listener);
            }
        }
    }


    public void registerAPSetupDeviceListner(ILocalAPSetupListener listener, boolean notifyInMainThread) {
        if (listener != null) {
            if (null == apSetupListeners) {
                apSetupListeners = new HashMap<>();
            }
            apSetupListeners.put(listener, notifyInMainThread);
        }
    }

    public void unRegisterAPSetupDeviceListner(ILocalAPSetupListener listener) {
        if (listener != null && null != apSetupListeners && apSetupListeners.size() != 0) {
            apSetupListeners.remove(listener);
        }
    }

    /**
     * Adds the router as a device only when the reply's data object has a non-empty macAddr. It is
     * announced only the first time that MAC is stored; unlike mDNS 1.0 records, it does not
     * overwrite an existing entry. Any exception while parsing or storing, such as a missing data
     * object, is logged and the reply is ignored.
     */
    private void checkCurrentRouter2() {
        ALog.d(TAG, "checkCurrentRouter()");

        RouterBizLogic.getInstance().requestRouterNameInfo(new RouterBizLogic.RouterBizCallback() {
            @Override
            public void success(String result) {
                try {
                    ALog.d(TAG, "checkCurrentRouter(),result=" + result);
                    JSONObject resultObj = JSON.parseObject(result);
                    String macAddr = resultObj.getJSONObject("data").getString("macAddr");
                    String devName = resultObj.getJSONObject("data").getString("devName");
                    String model = resultObj.getJSONObject("data").getString("model");
                    if (!TextUtils.isEmpty(macAddr)) {
                        DeviceInfo2 device = new DeviceInfo2();
                        device.mac = macAddr;
                        device.name = devName;
                        device.model = model;
                        device.isRouter = true;
                        if (!localDevices.containsKey(device.mac)) {
                            localDevices.put(device.mac, device);
                            notifyListeners(MSG_DEVICE_FOUND, device);
                        }
                    }
                } catch (Exception e) {
                    ALog.d(TAG, "checkCurrentRouter(),requestRouterNameInfo succ(),parse error");
                }
            }

            @Override
            public void error(String error) {
                ALog.d(TAG, "checkCurrentRouter(),requestRouterNameInfo error()" + error);
            }
        });
    }


    /**
     * The listener map is copied under the lock and the listeners are called outside it, so a
     * callback can register or unregister without disturbing this loop. On the direct path, codes
     * other than found and ready-for-auth call nothing, and exceptions are only logged.
     */
    private void notifyListeners(int msg, DeviceInfo2 device) {
        if (null == deviceListeners || deviceListeners.size() == 0) {
            return;
        }
        ALog.d(TAG, "notifyListners(),device=" + device.toString());
        HashMap<ILocalDeviceDiscoveryListener, Boolean> listeners;
        synchronized (this) {
            listeners = new HashMap<>(deviceListeners);
        }
        for (ILocalDeviceDiscoveryListener listener : listeners.keySet()) {
            boolean notifyInMain = listeners.get(listener);
            if (notifyInMain) {
                messageHandler.sendMessage(msg, listener, device);
            }
            else {
                try {
                    switch (msg) {
                        case MSG_DEVICE_FOUND:
                            listener.onDeviceFound(device);
                            break;
                        case MSG_DEVICE_READY4AUTH:
                            listener.onDeviceReady4Auth(device);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    ALog.d(TAG, "notifyListners(),notify error,msg=" + msg);
                }
            }
        }
    }
}
