/*
 * Singleton that connects a native alink library to Java listeners, a Bluetooth RFCOMM socket and
 * a BluetoothDeviceBusiness player. Most public calls do not do the work themselves. They wrap it
 * in a Message with a numeric code and post it to one of two MessageHandler instances.
 * messageHandler runs on the long-lived "jnitest" thread and handles Bluetooth connect, bond,
 * scan, byte callbacks and token reset. alinkHandler runs on a thread created by each startALink
 * and handles start, stop, unregister, sends, native callbacks and status uploads. Calls that go
 * through alinkHandler are silently dropped until startALink has run.
 */
package com.aliyun.alink.pal.business;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.Process;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.page.soundbox.bluetooth.music.BluetoothDeviceBusiness;
import com.aliyun.alink.page.soundbox.bluetooth.music.MusicPlaybackService;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.ALinkEventHandler;
import unnamed.DeviceStatusInfo;

/**
 * alink Manager
 */
public class ALinkManager {

    /**
     * Cleared and refilled on every startALink; LinkedHashMap keeps the keys in the order they are
     * put.
     */
    private Map<String, Object> params = new LinkedHashMap<String, Object>();
    /**
     * Set true by startALink and false by stopALink before the stop message is queued, so
     * isALinkStart turns false at once, not when the stop actually runs.
     */
    private boolean alinkStarted;
    /**
     * Read and written only inside handleMessage; it makes a repeated 101 or 102 message a no-op.
     */
    private boolean nativeStarted;
    private AudioManager audioManager;
    private MusicPlaybackService musicService;
    /**
     * Replaced on every startALink; stopAlinkThread clears it only when it runs on this thread.
     */
    private HandlerThread alinkThread;

    static {
        // Loads the JNI library when the class is initialized, before any native method here can
        // be called.
        System.loadLibrary("alink_jni");
    }

    /**
     * Created once in the constructor and never replaced; its looper backs messageHandler.
     */
    private HandlerThread nativeThread;

    /**
     * Static accessors for token on a given instance; setTokenOf returns the value it stored, and
     * case 114 clears token through it.
     */
    public static String tokenOf(ALinkManager aLinkManager) {
        return aLinkManager.token;
    }

    public static String setTokenOf(ALinkManager aLinkManager, String str) {
        aLinkManager.token = str;
        return str;
    }

    public static MessageHandler getMessageHandler(ALinkManager aLinkManager) {
        return aLinkManager.messageHandler;
    }

    /**
     * Holds the payload of the onNativeALinkStart callback that was accepted.
     */
    private String uuid;
    private String token;
    /**
     * Set by onNativeALinkRegister and consumed by the next onNativeALinkStart, so a start
     * callback with no register before it is ignored, and so is a second start after one register.
     */
    private boolean registered;
    /**
     * Starting the "jnitest" thread here means messageHandler exists before any caller can get the
     * instance.
     */
    private ALinkManager() {
        initThreads();
    }

    /**
     * Holder idiom: the instance is built on the first getInstance, and class initialization runs
     * that only once.
     */
    static class InstanceHolder {
        public static final ALinkManager instance = new ALinkManager();
    }

    public static ALinkManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void setMusicPlaybackService(MusicPlaybackService musicService) {
        this.musicService = musicService;
    }

    public boolean isALinkStart() {
        return this.alinkStarted;
    }

    /**
     * onNativeCallback is delivered on the alink thread (code 105) and setBackData on the
     * "jnitest" thread (code 110), not on the caller's thread.
     */
    public interface onALinkEventListener {
        void onNativeCallback(String str);

        void setBackData(String str);

        void onStartALinkEnd();

        void onStopALinkEnd();
    }

    private onALinkEventListener aLinkEventListener;

    public void setALinkEventListener(onALinkEventListener aLinkEventListener) {
        this.aLinkEventListener = aLinkEventListener;
    }

    public String getUUID() {
        return this.uuid;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * onConnectComplete and onConnectError are called from case 106 on the "jnitest" thread.
     */
    public interface onBluetoothEventListener {
        void onConnectComplete();

        void onConnectError();

        void onDisConnectComplete();
    }

    private onBluetoothEventListener bluetoothEventListener;

    public void setBluetoothEventListener(onBluetoothEventListener bluetoothEventListener) {
        this.bluetoothEventListener = bluetoothEventListener;
    }

    /**
     * Takes raw bytes, which case 110 decodes as UTF-8 for setBackData. Because it posts to
     * messageHandler, it works even before startALink.
     */
    public void alink_set_callback_j(byte[] str) {
        Message msg = new Message();
        msg.what = 110;
        msg.obj = str;
        this.messageHandler.sendMessage(msg);
    }

    /**
     * Re-posts native data as code 105 so that bluetoothBusiness and the listener see it on the
     * alink thread; it is dropped while alinkHandler is null.
     */
    public void onNativeCallback(String msg) {
        // native的数据回调
        if (this.alinkHandler != null) {
            Message msgToSend = new Message();
            msgToSend.what = 105;
            msgToSend.obj = msg;
            this.alinkHandler.sendMessage(msgToSend);
        }
    }

    /**
     * The status code travels in arg1 and the string in obj; case 111 hands both to
     * bluetoothBusiness.getDeviceStatusInfo.
     */
    public void onNativeGetDeviceStatus(String msg, int code) {
        if (this.alinkHandler != null) {
            Message msgToSend = new Message();
            msgToSend.what = 111;
            msgToSend.obj = msg;
            msgToSend.arg1 = code;
            this.alinkHandler.sendMessage(msgToSend);
        }
    }

    public void onNativeALinkRegister(String msg) {
        // native注册alink后的回调
        this.registered = true;
    }

    /**
     * The player starts from the native caller's thread, not a handler thread, and only after a
     * register callback.
     */
    public void onNativeALinkStart(String msg) {
        // native开始alink后，返回uuid，这里开始播放，不做其他处理
        if (this.registered) {
            this.registered = false;
            this.uuid = msg;
            this.startALinkPlayer(msg);
        }
    }

    public void pauseMusic(){
        if (musicService != null){
            musicService.pauseMusic();
        }
    }

    /**
     * Only resumes when the service reports it is paused; a playing or missing service is left
     * alone.
     */
    public void startMusic(int code){
        if (musicService != null && musicService.isPause()){
            musicService.startMusic(code);
        }
    }

    /**
     * Returns false when no player has been created yet.
     */
    public boolean isRecToPause(){
        if (bluetoothBusiness != null){
            return bluetoothBusiness.isRecToPause();
        } else {
            return false;
        }
    }

    /**
     * Removes queued sends (104) and native data (105) so that nothing more reaches the player,
     * then queues 102. Other pending codes, such as 111 or 112, still run before the stop. Does
     * nothing unless started and a handler exists.
     */
    public void stopALink(){
        if (this.alinkStarted) {
            if (alinkHandler != null) {
                this.alinkStarted = false;
                alinkHandler.removeMessages(105);
                alinkHandler.removeMessages(104);
                alinkHandler.sendEmptyMessage(102);
            }
        }
    }

    /**
     * Native unregister runs on the alink thread through code 103, after anything already queued
     * there.
     */
    public void unRegisterALink(){
        if (alinkHandler != null) {
            alinkHandler.sendEmptyMessage(103);
        }
    }

    /**
     * bluetoothBusiness is created once, and its event listener is set only then. The audio
     * manager and music service are applied again on every call, so setters called later take
     * effect at the next start.
     */
    public void startALinkPlayer(String msg) {
        if (bluetoothBusiness == null) {
            bluetoothBusiness = new BluetoothDeviceBusiness();
            bluetoothBusiness.setOnALinkEventListener(new ALinkEventHandler(this));
        }
        bluetoothBusiness.setAudioManager(this.audioManager);
        bluetoothBusiness.setMusicPlaybackService(this.musicService);
        bluetoothBusiness.startALinkPlayer(msg);
    }

    /**
     * Posts 114 only when token is null; case 114 sets it null again and asks bluetoothBusiness to
     * update it.
     */
    public void checkToken(){
        if (token == null){
            resetToken();
        }
    }

    private void resetToken() {
        if (this.messageHandler != null) {
            this.messageHandler.sendEmptyMessage(114);
        }
    }

    /**
     * Data goes out through native send_msg on the alink thread; stopALink removes pending sends,
     * so calls queued before a stop are dropped.
     */
    public void sendALinkMsg(String msg) {
        if (this.alinkHandler != null) {
            Message msgToSend = new Message();
            msgToSend.what = 104;
            msgToSend.obj = msg;
            this.alinkHandler.sendMessage(msgToSend);
        }
    }

    /**
     * Packs the three values into one DeviceStatusInfo so they travel in a single message; case
     * 112 unpacks them for post_device_data.
     */
    public void postDeviceStatus(int status, String actionCode, String info) {
        if (this.alinkHandler != null) {
            DeviceStatusInfo deviceStatusInfo = new DeviceStatusInfo(status, actionCode, info);
            Message msgToSend = new Message();
            msgToSend.what = 112;
            msgToSend.obj = deviceStatusInfo;
            this.alinkHandler.sendMessage(msgToSend);
        }
    }

    private MessageHandler messageHandler;

    /**
     * One class serves both threads; which codes arrive depends on which handler the sender posts
     * to.
     */
    public class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 101:
                    // start alink
                    if (!ALinkManager.this.nativeStarted) {
                        // Setting the flag before the native call turns a later 101 on this
                        // handler into a no-op until a 102 clears it.
                        ALinkManager.this.nativeStarted = true;
                        ALinkManager.this.start_alink((String) message.obj);
                    }
                    break;

                case 102:
                    // stop alink
                    if (ALinkManager.this.nativeStarted) {
                        // Order: stop and drop the player, then stop the native side, then quit
                        // this looper. That quit runs last because it discards anything still
                        // queued behind this message.
                        ALinkManager.this.nativeStarted = false;
                        if (bluetoothBusiness != null) {
                            bluetoothBusiness.stopALinkPlayer();
                            bluetoothBusiness = null;
                        }
                        ALinkManager.this.stop_alink();
                        ALinkManager.this.stopAlinkThread();
                    }
                    break;

                case 103:
                    // 反注册alink
                    ALinkManager.this.unregister();
                    break;

                case 104:
                    // 发送alink数据
                    ALinkManager.this.send_msg((String) message.obj);
                    break;

                case 105:
                    // native的数据回调
                    try {
                        // The player sees the command before the listener; the catch keeps a bad
                        // payload from ending this handler's looper.
                        if (bluetoothBusiness != null) {
                            bluetoothBusiness.receiveDeviceCommand((String) message.obj);
                        }
                        if (aLinkEventListener != null) {
                            aLinkEventListener.onNativeCallback((String) message.obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 106:
                    // 连接蓝牙
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) message.obj;
                    // Serial Port Profile UUID used as the default; if the device advertises any
                    // UUIDs, the first one replaces it.
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");// SPP服务UUID号
                    ParcelUuid[] uuid_arr = bluetoothDevice
                            .getUuids();
                    if (uuid_arr != null && uuid_arr.length > 0) {
                        uuid = uuid_arr[0].getUuid();
                    }
                    try {
                        // Any earlier socket is closed first, so only one socket is held at a
                        // time.
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (IOException ex) {
                            }
                        }
                        socket = bluetoothDevice
                                .createRfcommSocketToServiceRecord(uuid);

                        if (!socket.isConnected()) {
                            // Discovery is cancelled before connecting because it slows a
                            // connection. connect() blocks this thread, so other messageHandler
                            // work waits until it succeeds or throws.
                            BluetoothAdapter bluetoothAdapter = BluetoothAdapter
                                    .getDefaultAdapter();
                            if (bluetoothAdapter.isDiscovering()) {
                                bluetoothAdapter.cancelDiscovery();
                            }
                            socket.connect();// 申请连接
                        }

                        if (bluetoothEventListener != null) {
                            bluetoothEventListener.onConnectComplete();
                        }
                    } catch (Exception e) {
                        // On failure the socket is closed and nulled, so isConnected and isEquals
                        // report no connection.
                        if (socket != null) {
                            try {
                                socket.close();
                            } catch (IOException ex) {
                            }
                            socket = null;
                        }
                        if (bluetoothEventListener != null) {
                            bluetoothEventListener.onConnectError();
                        }
                    }
                    break;

                case 107:
                    // 断开蓝牙连接
                    if (socket != null) {
                        // Nulling the field after close makes isConnected and isEquals report no
                        // connection.
                        try {
                            socket.close();
                            socket = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case 108:

                    BluetoothDevice btDev = (BluetoothDevice) message.obj;
                    try {
                        // createBond is looked up and invoked by reflection; a failure is only
                        // printed, and no listener is told.
                        Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                        createBondMethod.invoke(btDev);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 109:
                    // 扫描蓝牙设备
                    BluetoothAdapter bluetoothAdaapter = BluetoothAdapter
                            .getDefaultAdapter();
                    // Starts discovery when an adapter exists; a false result from startDiscovery
                    // is not reported back.
                    if (bluetoothAdaapter != null
                            && bluetoothAdaapter.startDiscovery()) {

                    }
                    break;

                case 110:
                    // native alink数据回调二
                    try {
                        // Decoding happens here rather than in the caller, so the native side only
                        // has to hand over bytes.
                        String str = new String((byte[]) message.obj, "utf-8");

                        if (aLinkEventListener != null) {
                            aLinkEventListener.setBackData(str);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;

                case 111:
                    if (bluetoothBusiness != null) {
                        bluetoothBusiness.getDeviceStatusInfo((String) message.obj, message.arg1);
                    }
                    break;

                case 112:
                    // 上传设备状态
                    DeviceStatusInfo deviceStatusInfo = (DeviceStatusInfo) message.obj;
                    // Uploads through native post_device_data on the alink thread, with the fields
                    // in the order they were packed.
                    ALinkManager.this.post_device_data(deviceStatusInfo.status, deviceStatusInfo.actionCode, deviceStatusInfo.info);
                    break;

                case 113:
                    // 关闭扫描蓝牙设备
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // Cancels only if discovery is still running; cancelFindDevices posts this
                    // with a delay.
                    if (adapter != null && adapter.isDiscovering()) {
                        adapter.cancelDiscovery();
                    }
                    break;

                case 114:
                    // 重设token
                    ALinkManager.setTokenOf(ALinkManager.this, null);
                    // With token now null, the player is told to fetch or refresh it.
                    if (bluetoothBusiness != null) {
                        bluetoothBusiness.updateToken();
                    }
                    break;

            }
        }
    }

    /**
     * The thread is started before getLooper, which waits until the thread has prepared its
     * looper.
     */
    private void initThreads() {
        //开启一个后台线程
        nativeThread = new HandlerThread("jnitest", Process.THREAD_PRIORITY_BACKGROUND);
        nativeThread.start();
        //创建一个消息处理机制
        messageHandler = new MessageHandler(nativeThread.getLooper());
    }

    /**
     * Removes any pending 101 so that only the latest start payload reaches start_alink.
     */
    private void postStartMessage(String msg) {
        alinkHandler.removeMessages(101);
        Message message = new Message();
        message.what = 101;
        message.obj = msg;
        alinkHandler.sendMessage(message);
    }

    private MessageHandler alinkHandler;
    private int threadCounter;

    public void startALink(String str, String sn, String mac) {
        // The counter gives each alink thread a distinct name; the second call, for example, names
        // it "startALinkThread2".
        this.threadCounter++;

        // The old looper is quit safely and awaited before alinkHandler is reassigned, so any
        // message still queued on the old handler runs on the old thread rather than the new one.
        HandlerThread oldThread = this.alinkThread;
        // join is skipped when called on the old thread itself, since a thread cannot wait for its
        // own end. Any exception is only printed, and the new thread is still created.
        if (oldThread != null && !oldThread.isInterrupted()) {
            try {
                oldThread.quitSafely();
                if (oldThread != Thread.currentThread()) {
                    oldThread.join();
                }
                oldThread.interrupt();
                this.alinkThread = null;
            } catch (SecurityException ex) {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        // The new handler is assigned only after the old thread has been handled, so later posts
        // go to the new looper.
        this.alinkStarted = true;
        this.alinkThread = new HandlerThread("startALinkThread" + this.threadCounter, Process.THREAD_PRIORITY_BACKGROUND);
        this.alinkThread.start();
        this.alinkHandler = new MessageHandler(this.alinkThread.getLooper());
        // Model, serial and MAC come from the arguments; every other entry is a fixed value put in
        // the same order on every call.
        this.params.clear();
        this.params.put("DEV_NAME", "ALINKTEST"); // 设备名称
        this.params.put("DEV_CATEGORY", "ENTERTAINMENT"); // 品类
        this.params.put("DEV_TYPE", "ATALK"); // 类型
        this.params.put("DEV_MODEL", str); // 设备型号
        this.params.put("SANDBOX", "0");
        this.params.put("ALINK_KEY", "YOUR_ALINK_KEY"); //产品提供方key
        this.params.put("ALINK_SECRET", "YOUR_ALINK_SECRET"); //产品提供方secret
        this.params.put("ALINK_KEY_TEST", "YOUR_ALINK_KEY_TEST");
        this.params.put("ALINK_SECRET_TEST", "YOUR_ALINK_SECRET_TEST");
        this.params.put("DEV_MANUFACTURE", "ALINKTEST"); //设备厂商
        this.params.put("DEV_SN", sn); //序列号
        this.params.put("DEV_MAC", mac); //设备mac
        this.params.put("DEV_CHIPID", "2D0044000F47333139373038");
        JSONObject keyObj = new JSONObject(this.params);
        // The MAC is also kept on the instance in deviceAddress.
        this.deviceAddress = mac;
        // The JSON string reaches native start_alink through code 101 on the new thread.
        postStartMessage(keyObj.toJSONString());
    }

    private void stopAlinkThread() {
        // Acts only when running on alinkThread, as from case 102. quit(), unlike quitSafely,
        // drops messages still queued. Called from any other thread, it leaves that thread
        // running.
        if (this.alinkThread == Thread.currentThread() && !this.alinkThread.isInterrupted()) {
            try {
                this.alinkThread.quit();
                this.alinkThread.interrupt();
                this.alinkThread = null;
            } catch (SecurityException ex) {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
        onThreadStopped();
    }

    private void onThreadStopped() {
    }

    /**
     * In the code shown, these native methods are called only from handleMessage, and their int
     * results are ignored.
     */
    public native int start_alink(String msg);
    public native int stop_alink();
    public native int unregister();
    // 发送alink数据
    public native int send_msg(String msg);
    // 用于上传设备状态
    public native int post_device_data(int resultCode, String status, String msg);


    /**
     * Created by startALinkPlayer and nulled by case 102, so a player exists only between a native
     * start and a stop.
     */
    private BluetoothDeviceBusiness bluetoothBusiness;

    /**
     * Written only on the "jnitest" thread, and read from callers' threads in isConnected and
     * isEquals.
     */
    private BluetoothSocket socket;
    private String deviceAddress;

    public void connect(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null) {
            Message msg = new Message();
            msg.what = 106;
            msg.obj = bluetoothDevice;
            this.messageHandler.sendMessage(msg);
        }
    }

    public void createBond(BluetoothDevice bluetoothDevice) {
        Message msg = new Message();
        msg.what = 108;
        msg.obj = bluetoothDevice;
        this.messageHandler.sendMessage(msg);
    }

    /**
     * Reads socket once from the caller's thread, since the "jnitest" thread may reassign it.
     */
    public boolean isConnected() {
        BluetoothSocket current = this.socket;
        return current != null && current.isConnected();
    }

    /**
     * True only when a socket exists and its remote address equals str exactly; String.equals is
     * case-sensitive.
     */
    public boolean isEquals(String str) {
        BluetoothSocket current = this.socket;
        return current != null && current.getRemoteDevice() != null && current.getRemoteDevice().getAddress().equals(str);
    }

    public void disconnect() {
        this.messageHandler.sendEmptyMessage(107);
    }

    public void discoveringDevices() {
        this.messageHandler.sendEmptyMessage(109);
    }

    /**
     * The delay is in milliseconds; 5000, for example, cancels discovery five seconds after the
     * call.
     */
    public void cancelFindDevices(int msgDelay) {
        this.messageHandler.sendEmptyMessageDelayed(113, msgDelay);
    }

    /**
     * Returns false when no player exists; otherwise it returns the player's answer.
     */
    public boolean receiveRecMsg(String str) {
        if (bluetoothBusiness != null) {
            return bluetoothBusiness.receiveRecMsg(str);
        }
        return false;
    }

}
