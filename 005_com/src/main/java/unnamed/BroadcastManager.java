/*
 * Finds devices on the local network by sending a discovery broadcast on one channel, receiving
 * replies on that channel and a second listening channel, and collecting parsed responses into a
 * map keyed by device id. startScan opens both channels, queues the first broadcast on a
 * two-thread executor and schedules a ScanHandler tick on the main looper; each tick reports the
 * collected devices and then either rebroadcasts or calls stopScan. remainTimes, scanInterval,
 * filter, callback and devices are shared with ScanHandler without locks, while onReceive is
 * synchronized against concurrent deliveries. getInstance returns null until create runs and again
 * after release.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.branoro.ai.binddevice.sdk.datas.BindErrorCode;
import com.branoro.ai.binddevice.sdk.datas.BroadcastDevice;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetLanBroadcastRequest;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataBodyNetLanBroadcastResponse;
import com.branoro.ai.binddevice.sdk.datas.protocolV2.DataMessageAppliances;
import com.branoro.ai.binddevice.sdk.managers.BindCallBack;
import com.branoro.ai.binddevice.sdk.managers.IBroadcastManager;
import com.branoro.ai.binddevice.sdk.net.IReceiver;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BroadcastManager
        implements IBroadcastManager, IReceiver {

    private static final String TAG = "BroadcastManager";

    private static BroadcastManager instance;

    // 向硬件发送广播消息的channel
    Channel2 broadcastChannel;

    // 收集硬件的应答
    private Channel2 listenChannel;
    private Context context;

    // 发送广播的线程池
    private ExecutorService executor = Executors.newFixedThreadPool(2);

    // 剩余扫描次数
    int remainTimes;

    // 每次扫描间隔
    int scanInterval;

    // 过滤规则
    BroadcastFilter filter;

    // 发现设备的回调
    BindCallBack<Bundle> callback;

    // 收集到的设备，以 deviceId 为键
    ConcurrentHashMap<String, BroadcastDevice> devices;

    /**
     * Supplies the type-name prefix for each new device's display name; it is reset and released
     * along with this manager.
     */
    private DeviceTypeManager typeNameProvider;

    /**
     * Bound to the main looper, so scan ticks, result callbacks and the stopScan that ends a scan
     * all run on the main thread.
     */
    private Handler scanHandler;

    private BroadcastManager(Context context) {
        this.context = context;
        initComponents();
    }

    public static BroadcastManager getInstance() {
        return instance;
    }

    /**
     * Returns false only for a null context; a later call with another context keeps the first
     * instance and still returns true.
     */
    public static boolean create(Context context) {
        if (context == null) {
            return false;
        }
        if (instance == null) {
            instance = new BroadcastManager(context);
        }
        return true;
    }

    private void initComponents() {
        typeNameProvider = new DeviceTypeManager(context);
        devices = new ConcurrentHashMap<>();
        scanHandler = new ScanHandler(this, context.getMainLooper());
    }


    @Override
    public void startScan(BindCallBack<Bundle> callback, int scanTimes, int scanInterval, BroadcastFilter filter) {
        Utils.notNull(callback, "start scan callBack");

        // Clears any earlier scan first, so a second startScan discards the old callback,
        // collected devices and pending ticks instead of running alongside them.
        stopScan();
        if (!initChannels()) {
            LogUtil3.error(TAG, "create socket failed");
            // initChannels stops at the first failure and may leave one channel open, so both are
            // released before CHANNEL_INVALID is reported.
            releaseChannels();
            Utils.callOnFailure(callback, BindErrorCode.CHANNEL_INVALID);

        } else {
            this.remainTimes = scanTimes;
            // Floors the interval at 500 ms: a request of 200 becomes 500, while 2000 is kept.
            this.scanInterval = scanInterval < 500 ? 500 : scanInterval;
            this.filter = filter;
            this.callback = callback;
            // The first tick fires one interval after this broadcast and reports whatever replies
            // arrived in between.
            scanHandler.sendEmptyMessageDelayed(0, this.scanInterval);
            sendBroadcast();
        }

    }

    @Override
    public void stopScan() {
        clearScanState();
        if (scanHandler != null) {
            scanHandler.removeCallbacksAndMessages(null);
        }
        releaseChannels();
        LogUtil3.debug(TAG, "stop scan");
    }


    final void sendBroadcast() {
        if (broadcastChannel != null) {
            // The message is built and serialised on the calling thread; only the send itself runs
            // on the executor.
            byte[] data = Utils.parcel(buildBroadcastMessage(), true);
            executor.execute(new BroadcastSendTask(this, data));
            LogUtil3.debug(TAG, "start broad cast");
        } else {
            LogUtil3.error(TAG, "send broadcast failed  channel invalid");

            // Uses the current callback, which is null once stopScan has cleared the state.
            Utils.callOnFailure(callback, BindErrorCode.CHANNEL_INVALID);
        }

    }

    /**
     * scanInterval goes back to the 500 ms floor; a new startScan overwrites all of these.
     */
    private void clearScanState() {
        devices.clear();
        remainTimes = 0;
        scanInterval = 500;
        filter = null;
        callback = null;
    }


    /**
     * The keys must match what BaseInfoScanCallback reads: resultList for the list and remainTimes
     * for the count.
     */
    final Bundle buildResultBundle(ArrayList<BroadcastDevice> results, int remainTimes) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("resultList", results);
        bundle.putInt("remainTimes", remainTimes);
        return bundle;
    }

    /**
     * 构建广播消息
     *
     * @return 广播消息
     */
    private DataMessageAppliances buildBroadcastMessage() {
        DataBodyNetLanBroadcastRequest body = new DataBodyNetLanBroadcastRequest();
        // The header id comes from Utils.getDeviceId(null, null), the same value ConfigureManager
        // checks before assigning a device id.
        body.mDeviceType = -1;
        DataMessageAppliances message = new DataMessageAppliances();
        message.mMessageType = 0x92;
        message.mDeviceID = Utils.getDeviceId(null, null);

        message.mDataBody = body;
        return message;
    }

    /**
     * 收到硬件数据
     *
     * @param bytes 应答消息
     */
    @Override
    public synchronized int onReceive(byte[] bytes) {
        // Returns 0 on every path; a null buffer is ignored.
        if (bytes != null) {
            DataMessageAppliances message = Utils.parse(bytes);
            if (message == null || !(message.mDataBody instanceof DataBodyNetLanBroadcastResponse)) {
                LogUtil3.error(TAG, "receive invalid device response");
                return 0;
            }
            DataBodyNetLanBroadcastResponse body = (DataBodyNetLanBroadcastResponse) message.mDataBody;
            LogUtil3.debug(TAG, "receive device response :" + message.toString());
            // The SSID needs at least 9 characters because the display name below takes its suffix
            // from index 9.
            if (message.mDeviceID == null || body.mSSID == null || body.mSSID.length() < 9) {
                LogUtil3.error(TAG, "receive device response with invalid deviceId or SSID");
                return 0;
            }
            // A known device id is ignored, so repeated replies across scan rounds add no
            // duplicates.
            if (!devices.containsKey(message.mDeviceID)) {
                boolean isDeviceIdChanged = false;
                // A new id whose SSID matches an existing entry updates that entry's mDeviceId in
                // place instead of adding a second device for the same hotspot; the map key stays
                // the earlier id.
                for (BroadcastDevice device : devices.values()) {
                    if (device.mSSID.equals(body.mSSID)) {
                        device.mDeviceId = message.mDeviceID;
                        LogUtil3.debug(TAG, "update " + device.mSSID + " deviceId : " + device.mDeviceId);
                        isDeviceIdChanged = true;
                        break;
                    }
                }
                if (!isDeviceIdChanged) {
                    BroadcastDevice device = new BroadcastDevice();
                    device.mSSID = body.mSSID;
                    device.mDeviceId = message.mDeviceID;
                    device.mDeviceType = Utils.getDeviceTypeFromSSID(body.mSSID);
                    device.mDeviceSubType = message.mDeviceSubType;
                    device.mProtocolVersion = message.mDeviceProtocol;
                    device.mIP = body.mDeviceIP;
                    device.mSN = body.mDeviceSN;
                    device.mPort = body.mDevicePort;
                    // The name is the type name plus the SSID from index 9 on: a 9-character SSID
                    // gives just the type name, a 12-character one adds its last 3 characters.
                    device.mName = typeNameProvider.getTypeName(Utils.getDeviceType(device.mSSID)) +
                            device.mSSID.substring(9);
                    LogUtil3.debug(TAG, "find new device : " + device.toString());
                    devices.put(device.mDeviceId, device);
                }
            }
        }
        return 0;
    }

    private boolean initChannels() {
        // Zero means success; && skips the listen channel when the broadcast channel fails.
        return initBroadcastChannel() == 0 && initListenChannel() == 0;
    }

    private void releaseChannels() {
        releaseBroadcastChannel();
        releaseListenChannel();
    }

    private int initBroadcastChannel() {
        if (this.broadcastChannel == null) {
            this.broadcastChannel = new BroadcastChannel();
        }
        int code = 1;
        if (this.broadcastChannel != null) {
            // The target address can be overridden by a system property and defaults to the
            // limited broadcast address on port 6445; replies on this channel also reach
            // onReceive.
            code = this.broadcastChannel.init(System.getProperty("alink.lan.broadcast", "255.255.255.255"), 6445);
            if (code == 0) {
                this.broadcastChannel.setReceiver(this);
            }
        }
        return code;
    }

    private void releaseBroadcastChannel() {
        if (this.broadcastChannel != null) {
            this.broadcastChannel.uninit();
            this.broadcastChannel = null;
        }
    }

    private int initListenChannel() {
        if (this.listenChannel == null) {
            // Constructed with 7083 and initialised with an empty address and port 0, unlike the
            // broadcast channel.
            this.listenChannel = new BroadcastChannel(7083);
        }
        int code = 1;
        if (this.listenChannel != null) {
            code = this.listenChannel.init("", 0);
            if (code == 0) {
                this.listenChannel.setReceiver(this);
            }
        }
        return code;
    }

    private void releaseListenChannel() {
        if (this.listenChannel != null) {
            this.listenChannel.uninit();
            this.listenChannel = null;
        }
    }

    @Override
    public void release() {
        // The executor is shut down, so this instance cannot send again; a new one must come from
        // create.
        reset(null);
        typeNameProvider.release();
        executor.shutdown();
        instance = null;
        LogUtil3.debug(TAG, "release");
    }

    @Override
    public void reset(BindCallBack<Void> callBack) {
        stopScan();
        typeNameProvider.reset(null);
        if (callBack != null) {
            // Called synchronously on the caller's thread after the scan and the type provider are
            // reset.
            callBack.onSuccess(null);
        }
        LogUtil3.debug(TAG, "reset success");
    }
}
