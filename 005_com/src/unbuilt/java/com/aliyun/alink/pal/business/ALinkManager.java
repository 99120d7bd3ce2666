/*
 * Drives a native alink library through JNI and an RFCOMM Bluetooth link from a single lazily
 * created instance, sending its work through two Looper-backed handlers. mainHandler runs on a
 * background thread made once in the constructor and takes Bluetooth connect, bond, disconnect and
 * discovery, native back data and token refresh. alinkHandler runs on a start thread that
 * startALink replaces on each call and takes native start, stop, unregister, outgoing messages,
 * incoming callbacks and device status. Both handlers share one MessageHandler switch; which
 * thread runs a case depends only on the handler the message was sent to. A registration callback
 * followed by a start callback creates a BluetoothDeviceBusiness, whose own callbacks feed
 * messages, device status and tokens back through this manager. The flags alinkStarting and
 * alinkStarted gate start and stop, and alinkRegistered pairs each registration with one player
 * start.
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

import unnamed.DeviceStatus;
import unnamed.SpeechSession;

public class ALinkManager {
    static {
        // Runs when the class initializes, before any native method below can be called.
        System.loadLibrary("alink_jni");
    }

    public interface onALinkEventListener {
        void onNativeCallback(String msg);
        void onStopALinkEnd();
        void onStartALinkEnd();
        void setBackData(String data);
    }

    /**
     * Receives the outcome of a connect request handled on mainHandler; each connect message ends
     * in either onConnectComplete or onConnectError.
     */
    public interface onBluetoothEventListener {
        void onConnectComplete();
        void onConnectError();
        void onDisConnectComplete();
    }

    /**
     * Assigned only in initJniThread, which the constructor calls, so it is set for the instance's
     * whole lifetime.
     */
    private MessageHandler mainHandler;
    /**
     * Replaced on every startALink call and null before the first one. Every public method that
     * posts to it checks for null and drops the message in that case.
     */
    private MessageHandler alinkHandler;
    private HandlerThread jniThread;
    private HandlerThread startThread;

    /**
     * Set by onNativeALinkRegister and cleared by onNativeALinkStart, so one registration allows
     * exactly one player start.
     */
    private boolean alinkRegistered;
    /**
     * True from the handling of a start message until a stop message is handled. A second start
     * message arriving in between is ignored.
     */
    private boolean alinkStarting;
    /**
     * Set as soon as startALink is called, before the native start has run, and cleared by
     * stopALink; isALinkStart reports it.
     */
    private boolean alinkStarted;
    private onALinkEventListener aLinkEventListener;
    private onBluetoothEventListener bluetoothEventListener;
    private BluetoothSocket bluetoothSocket;
    /**
     * Incremented on each startALink so every start thread gets a distinct name, e.g.
     * startALinkThread1, then startALinkThread2.
     */
    private int threadCounter;
    private String uuid;
    private String token;
    /**
     * Cleared and refilled on each startALink, then serialized to JSON in insertion order, which
     * LinkedHashMap keeps.
     */
    private Map<String, Object> deviceParams = new LinkedHashMap<>();

    private AudioManager audioManager;
    private BluetoothDeviceBusiness deviceBusiness;
    private MusicPlaybackService musicPlaybackService;
    private String macAddress;

    /**
     * Stored here and applied to the device business on the next startALinkPlayer call.
     */
    public void setAudioManager(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    public void setMusicPlaybackService(MusicPlaybackService musicPlaybackService) {
        this.musicPlaybackService = musicPlaybackService;
    }

    public boolean isALinkStart() {
        return alinkStarted;
    }

    public void setALinkEventListener(onALinkEventListener aLinkEventListener) {
        this.aLinkEventListener = aLinkEventListener;
    }

    public String getUUID() {
        return uuid;
    }

    public String getToken() {
        return token;
    }

    public void setBluetoothEventListener(onBluetoothEventListener bluetoothEventListener) {
        this.bluetoothEventListener = bluetoothEventListener;
    }

    /**
     * The byte array is posted as-is to mainHandler. It is decoded as UTF-8 there before it
     * reaches the listener's setBackData.
     */
    public void alink_set_callback_j(byte[] cb) {
        Message msg = new Message();
        msg.what = 110;
        msg.obj = cb;
        mainHandler.sendMessage(msg);
    }

    /**
     * Queued instead of handled inline, so deviceBusiness and the listener see the command on the
     * start thread. It is dropped before the first startALink.
     */
    public void onNativeCallback(String msg) {
        if (alinkHandler != null) {
            Message cb = new Message();
            cb.what = 105;
            cb.obj = msg;
            alinkHandler.sendMessage(cb);
        }
    }

    /**
     * The length travels in arg1 and reaches deviceBusiness.getDeviceStatusInfo together with the
     * string.
     */
    public void onNativeGetDeviceStatus(String cb, int length) {
        if (alinkHandler != null) {
            Message msg = new Message();
            msg.what = 111;
            msg.obj = cb;
            msg.arg1 = length;
            alinkHandler.sendMessage(msg);
        }
    }

    /**
     * Only arms alinkRegistered so that the next onNativeALinkStart starts the player.
     */
    public void onNativeALinkRegister(String msg) {
        alinkRegistered = true;
    }

    /**
     * The flag is cleared first, so a second start callback without a new registration does
     * nothing. The uuid is kept for getUUID and passed on as the player's device info.
     */
    public void onNativeALinkStart(String uuid) {
        if (alinkRegistered) {
            alinkRegistered = false;
            this.uuid = uuid;
            startALinkPlayer(uuid);
        }
    }

    public void pauseMusic() {
        if (musicPlaybackService != null) {
            musicPlaybackService.pauseMusic();
        }
    }

    /**
     * Resumes only when the service exists and reports paused; the delay is passed through
     * unchanged.
     */
    public void startMusic(int delay) {
        if (musicPlaybackService != null && musicPlaybackService.isPause()) {
            musicPlaybackService.startMusic(delay);
        }
    }

    public boolean isRecToPause() {
        return deviceBusiness != null ? deviceBusiness.isRecToPause() : false;
    }

    /**
     * Does nothing when not started. Queued outgoing sends (104) and incoming callbacks (105) are
     * removed so they are not processed after the stop, which itself runs on the start thread.
     */
    public void stopALink() {
        if (!alinkStarted) return;
        if (alinkHandler != null) {
            alinkStarted = false;
            alinkHandler.removeMessages(105);
            alinkHandler.removeMessages(104);
            alinkHandler.sendEmptyMessage(102);
        }
    }

    public void unRegisterALink() {
        if (alinkHandler != null) {
            alinkHandler.sendEmptyMessage(103);
        }
    }

    /**
     * The BluetoothDeviceBusiness is built only when none exists. A stop sets it to null, so the
     * next call after a stop builds a fresh one wired back into this manager. The audio manager
     * and playback service are reapplied on every call.
     */
    public void startALinkPlayer(String deviceInfo) {
        if (deviceBusiness == null) {
            deviceBusiness = new BluetoothDeviceBusiness();
            deviceBusiness.setOnALinkEventListener(new BluetoothDeviceBusiness.onALinkStatusEventListener() {
                @Override
                public void sendMsg(String msg) {
                    sendALinkMsg(msg);
                }

                @Override
                public void onDeviceStatusInfo(int length, String tag, String value) {
                    postDeviceStatus(length, tag, value);
                }

                @Override
                public void onTTSUrlReceive() {
                }

                @Override
                public void onReceivedToken(int delay, String token) {
                    // The token is stored both here and in SpeechSession. A positive delay
                    // schedules refresh message 114 after that many milliseconds; e.g. a delay of
                    // 60000 clears the token again one minute later.
                    ALinkManager.this.token = token;
                    SpeechSession.getInstance().setToken(ALinkManager.this.token);
                    if (mainHandler != null && delay > 0) {
                        mainHandler.sendEmptyMessageDelayed(114, delay);
                    }
                }
            });
        }
        deviceBusiness.setAudioManager(audioManager);
        deviceBusiness.setMusicPlaybackService(musicPlaybackService);
        deviceBusiness.startALinkPlayer(deviceInfo);
    }

    /**
     * Runs the refresh at once: the 114 case clears token and calls deviceBusiness.updateToken().
     */
    public void updateASRToken() {
        if (mainHandler != null) {
            mainHandler.sendEmptyMessage(114);
        }
    }

    /**
     * Within this class each of these is called only from handleMessage, so native calls run on a
     * handler thread, never on the caller's.
     */
    public native int stop_alink();
    public native int start_alink(String name);
    public native int send_msg(String msg);
    public native int post_device_data(int length, String key, String value);
    public native int unregister();

    public void sendALinkMsg(String msg){
        if (alinkHandler != null) {
            Message cb = new Message();
            cb.what = 104;
            cb.obj = msg;
            alinkHandler.sendMessage(cb);
        }
    }

    /**
     * Packs the three values into one DeviceStatus so they travel in a single Message to
     * post_device_data on the start thread.
     */
    public void postDeviceStatus(int length, String key, String value) {
        if (alinkHandler != null) {
            DeviceStatus status = new DeviceStatus(length, key, value);
            Message msg = new Message();
            msg.what = 112;
            msg.obj = status;
            alinkHandler.sendMessage(msg);
        }
    }

    /**
     * The thread is started before the handler is built because HandlerThread.getLooper returns
     * null for a thread that has not started.
     */
    private void initJniThread(){
        jniThread = new HandlerThread("jnitest", Process.THREAD_PRIORITY_BACKGROUND);
        jniThread.start();
        mainHandler = new MessageHandler(jniThread.getLooper());
    }

    /**
     * Removes any start message still queued, so at most one start is pending on this handler.
     */
    private void sendStartMessage(String params) {
        alinkHandler.removeMessages(101);
        Message cb = new Message();
        cb.what = 101;
        cb.obj = params;
        alinkHandler.sendMessage(cb);
    }

    /**
     * Each call tears down the previous start thread and builds a new thread and handler, so
     * messages still queued on the old handler, except a pending stop, are discarded.
     */
    public synchronized void startALink(String productKey, String deviceId, String mac) {
        // Incremented before the new thread is created, so its name differs from the one being
        // replaced.
        ++threadCounter;
        // A stop still queued on the old handler is carried over to the new one.
        boolean stopPending = alinkHandler != null && alinkHandler.hasMessages(102);
        // Exceptions from quit or interrupt are only printed, so a failed teardown still lets a
        // new thread and handler be created.
        if(startThread != null && !startThread.isInterrupted()) {
            try {
                startThread.quit();
                startThread.interrupt();
                startThread = null;
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Set before the start message is queued, so isALinkStart already reports true while the
        // native start is still pending.
        alinkStarted = true;
        startThread = new HandlerThread("startALinkThread" + threadCounter, Process.THREAD_PRIORITY_BACKGROUND);
        startThread.start();
        alinkHandler = new MessageHandler(startThread.getLooper());
        if (stopPending) {
            // arg1 set to 1 keeps this stop from ending the new thread.
            alinkHandler.sendMessage(alinkHandler.obtainMessage(102, 1, 0));
        }
        // The device description combines fixed identity entries with the caller's values; e.g.
        // startALink("pk", "sn1", "aa:bb") yields JSON whose DEV_MODEL is pk, DEV_SN sn1 and
        // DEV_MAC aa:bb.
        deviceParams.clear();
        deviceParams.put("DEV_NAME", "ALINKTEST");
        deviceParams.put("DEV_CATEGORY", "ENTERTAINMENT");
        deviceParams.put("DEV_TYPE", "ATALK");
        deviceParams.put("DEV_MODEL", productKey);
        deviceParams.put("SANDBOX", "0");
        deviceParams.put("ALINK_KEY", "YOUR_ALINK_KEY");
        deviceParams.put("ALINK_SECRET", "YOUR_ALINK_SECRET");
        deviceParams.put("ALINK_KEY_TEST", "YOUR_ALINK_KEY_TEST");
        deviceParams.put("ALINK_SECRET_TEST", "YOUR_ALINK_SECRET_TEST");
        deviceParams.put("DEV_MANUFACTURE", "ALINKTEST");
        deviceParams.put("DEV_SN", deviceId);
        deviceParams.put("DEV_MAC", mac);
        deviceParams.put("DEV_CHIPID", "2D0044000F47333139373038");

        JSONObject jsonObject = new JSONObject(deviceParams);

        this.macAddress = mac;
        // This JSON string becomes the argument to start_alink when the 101 case runs on the new
        // thread.
        sendStartMessage(jsonObject.toJSONString());
    }

    /**
     * Ends the start thread only when called on that same thread, i.e. from its own handler while
     * it processes a stop. Being synchronized with startALink, it cannot run while the thread is
     * being swapped.
     */
    private synchronized void quitStartThread() {
        if (startThread != null && Thread.currentThread() == startThread && !startThread.isInterrupted()) {
            try {
                startThread.quit();
                startThread.interrupt();
                startThread = null;
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onThreadReleased();
    }

    private void onThreadReleased() {
    }

    /**
     * A null device is ignored; otherwise the blocking connect runs on mainHandler's thread, not
     * the caller's.
     */
    public void connect(BluetoothDevice device) {
        if (device != null) {
            Message msg = new Message();
            msg.what = 106;
            msg.obj = device;
            mainHandler.sendMessage(msg);
        }
    }

    /**
     * Bonding runs on mainHandler's thread through a reflective call, and any exception there is
     * only printed.
     */
    public void createBond(BluetoothDevice device) {
        Message msg = new Message();
        msg.what = 108;
        msg.obj = device;
        mainHandler.sendMessage(msg);
    }

    public boolean isConnected() {
        return bluetoothSocket != null && bluetoothSocket.isConnected();
    }

    /**
     * Compares the connected socket's remote address with the argument using String.equals, so
     * case and format must match exactly.
     */
    public boolean isEquals(String address) {
        return bluetoothSocket != null
                && bluetoothSocket.getRemoteDevice() != null
                && bluetoothSocket.getRemoteDevice().getAddress().equals(address);
    }

    public void disconnect() {
        mainHandler.sendEmptyMessage(107);
    }

    public void discoveringDevices() {
        mainHandler.sendEmptyMessage(109);
    }

    /**
     * DELAY is in milliseconds; when it expires, discovery is cancelled only if it is still
     * running.
     */
    public void cancelFindDevices(int DELAY) {
        mainHandler.sendEmptyMessageDelayed(113, DELAY);
    }

    public boolean receiveRecMsg(String message) {
        return deviceBusiness != null ? deviceBusiness.receiveRecMsg(message) : false;
    }

    /**
     * One dispatch shared by both handlers; each case runs on the looper of whichever handler
     * received it.
     */
    class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // Blocks a second native start while one is in progress; only a stop message
                    // clears the flag.
                    if (!alinkStarting) {
                        alinkStarting = true;
                        start_alink((String) msg.obj);
                    }
                    break;
                case 102:
                    // A stop without a prior start does nothing at all, including not quitting the
                    // thread.
                    if (alinkStarting) {
                        alinkStarting = false;
                        if (deviceBusiness != null) {
                            deviceBusiness.stopALinkPlayer();
                            deviceBusiness = null;
                        }
                        stop_alink();
                        // Ends the thread this handler is running on unless arg1 is set; later
                        // messages on it are never handled.
                        if (msg.arg1 == 0) {
                            quitStartThread();
                        }
                    }
                    break;
                case 103:
                    unregister();
                    break;
                case 104:
                    send_msg((String) msg.obj);
                    break;
                case 105:
                    // Exceptions from the device business or the listener are caught, so they do
                    // not propagate out of handleMessage.
                    try {
                        if (deviceBusiness != null) {
                            deviceBusiness.receiveDeviceCommand((String) msg.obj);
                        }
                        if (aLinkEventListener != null) {
                            aLinkEventListener.onNativeCallback((String) msg.obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 106:
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    // Serial port profile UUID, used when the device reports none
                    UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    // A UUID advertised by the device takes precedence, and only the first one is
                    // used.
                    ParcelUuid[] uuids = device.getUuids();
                    if (uuids != null && uuids.length > 0) {
                        MY_UUID = uuids[0].getUuid();
                    }
                    try {
                        // Any previous socket is closed first, so the manager holds at most one
                        // connection.
                        if (bluetoothSocket != null) {
                            try {
                                bluetoothSocket.close();
                            } catch (IOException e1) {
                            }
                        }
                        bluetoothSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
                        if (!bluetoothSocket.isConnected()) {
                            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                            // Discovery is cancelled first because an ongoing scan slows down an
                            // RFCOMM connection.
                            if (adapter.isDiscovering()) {
                                adapter.cancelDiscovery();
                            }
                            // connect() blocks until it succeeds or throws, which is why it runs
                            // on a handler thread.
                            bluetoothSocket.connect();
                        }
                        if (bluetoothEventListener != null) {
                            bluetoothEventListener.onConnectComplete();
                        }
                    } catch (Exception e) {
                        // On any failure the socket is closed and cleared, so isConnected already
                        // reports false when onConnectError is called.
                        if (bluetoothSocket != null) {
                            try {
                                bluetoothSocket.close();
                            } catch (IOException e1) {
                            }
                            bluetoothSocket = null;
                        }
                        if (bluetoothEventListener != null) {
                            bluetoothEventListener.onConnectError();
                        }
                    }
                    break;
                case 107:
                    // Closes the connection made by case 106 and clears the field, so isConnected
                    // then reports false.
                    if (bluetoothSocket != null) {
                        try {
                            bluetoothSocket.close();
                            bluetoothSocket = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 108:
                    BluetoothDevice devices = (BluetoothDevice) msg.obj;
                    try {
                        Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
                        createBondMethod.invoke(devices);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 113:
                    BluetoothAdapter adapter2 = BluetoothAdapter.getDefaultAdapter();
                    if (adapter2 != null && adapter2.isDiscovering()) {
                        adapter2.cancelDiscovery();
                    }
                    break;
                case 109:
                    BluetoothAdapter adapter1 = BluetoothAdapter.getDefaultAdapter();
                    if (adapter1 != null && !adapter1.startDiscovery()) {
                        // 失败
                    }
                    break;
                case 110:
                    // Back data arrives as raw bytes and is decoded as UTF-8 before the listener
                    // gets it.
                    byte[] cb = (byte[]) msg.obj;
                    String backData;
                    try {
                        backData = new String(cb,"utf-8");
                        if (aLinkEventListener != null) {
                            aLinkEventListener.setBackData(backData);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    break;
                // Skipped when no device business exists, e.g. before the player has started or
                // after a stop.
                case 111:
                    if (deviceBusiness != null) {
                        deviceBusiness.getDeviceStatusInfo((String) msg.obj, msg.arg1);
                    }
                    break;
                case 112:
                    // Unpacks the fields packed by postDeviceStatus and passes them to the native
                    // call in the same order.
                    DeviceStatus status = (DeviceStatus) msg.obj;
                    post_device_data(status.length, status.key, status.value);
                    break;
                case 114:
                    // The token is cleared first, so getToken returns null until onReceivedToken
                    // stores a new one.
                    token = null;
                    if (deviceBusiness != null) {
                        deviceBusiness.updateToken();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Private, so the holder's instance is the only one; mainHandler's thread starts along with
     * it.
     */
    private ALinkManager() {
        initJniThread();
    }

    public static ALinkManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * INSTANCE is built the first time getInstance touches this class, and class initialization
     * makes that happen only once.
     */
    static class InstanceHolder {
        public static final ALinkManager INSTANCE = new ALinkManager();
    }
}
