/*
 * Looks up a connected Bluetooth audio device and reports its name and address to a listener. A
 * request posts a message to a background HandlerThread created in the constructor. The handler
 * picks the connected profile (A2DP before headset) and asks the adapter for that profile's proxy.
 * The proxy callback then scans the connected devices, reports the first audio one or error 201,
 * and closes the proxy. The listener, adapter and proxy fields are shared between the worker
 * thread and the proxy callback, and destroy() ends the thread, after which further requests post
 * nothing.
 */
package com.aliyun.alink.page.adddevice.base;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.aliyun.alink.framework.AApplication;

import java.util.Iterator;

public class BluetoothInfo {

    private HandlerThread workThread;
    private BluetoothHandler workHandler;

    private BluetoothEventListener eventListener;

    private BluetoothHeadset headsetProfile;
    private BluetoothA2dp a2dpProfile;

    private BluetoothAdapter bluetoothAdapter;

    /**
     * Profile id chosen by getProfileState, or -1 when neither A2DP nor headset is connected or no
     * adapter exists.
     */
    private int profileState;

    class BluetoothHandler extends Handler {
        public final static int MSG_GET_CONNECT_DEVICE_INFO = 0x0065;

        public BluetoothHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_GET_CONNECT_DEVICE_INFO:
                    // The adapter is fetched lazily on the worker thread; if it is still null,
                    // getProfileState returns -1 and the request ends with error 201.
                    if (bluetoothAdapter == null) {
                        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    }
                    profileState = getProfileState(bluetoothAdapter);
                    // getProfileProxy is asynchronous: the result arrives later in
                    // onServiceConnected, not in this method.
                    if (profileState != -1 && bluetoothAdapter != null) {
                        final BluetoothAdapter adapter = bluetoothAdapter;
                        bluetoothAdapter.getProfileProxy(AApplication.getInstance(), new BluetoothProfile.ServiceListener() {
                            @Override
                            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                                boolean succ = false;
                                switch (profile) {
                                    case BluetoothProfile.HEADSET:
                                        headsetProfile = (BluetoothHeadset) proxy;
                                        for (BluetoothDevice dev : headsetProfile.getConnectedDevices()) {
                                            if (BluetoothProfile.STATE_CONNECTED != headsetProfile.getConnectionState(dev)) {
                                                continue;
                                            }
                                            // Only the first connected device that passes
                                            // isAudioDevice is reported; the break stops the scan
                                            // there.
                                            if (isAudioDevice(dev)) {
                                                // With no listener set, succ stays false, and the
                                                // error branch below is skipped by its own null
                                                // check, so nothing is reported.
                                                if (null != eventListener) {
                                                    eventListener.onSuccess("ALINKTEST_ENTERTAINMENT_ATALK_BLUETOOTH001", dev.getName(), dev.getAddress());
                                                    succ = true;
                                                }
                                                break;
                                            }
                                        }
                                        if (!succ) {
                                            if (null != eventListener) {
                                                eventListener.onError(201);
                                            }
                                        }
                                        // The proxy is closed after every lookup, so each request
                                        // binds a fresh proxy.
                                        adapter.closeProfileProxy(BluetoothProfile.HEADSET, headsetProfile);
                                        break;
                                    case BluetoothProfile.A2DP:
                                        a2dpProfile = (BluetoothA2dp) proxy;
                                        // Same scan as the headset branch, run against the A2DP
                                        // proxy, which getProfileState prefers when both profiles
                                        // are connected.
                                        for (BluetoothDevice dev : a2dpProfile.getConnectedDevices()) {
                                            if (BluetoothProfile.STATE_CONNECTED != a2dpProfile.getConnectionState(dev)) {
                                                continue;
                                            }
                                            if (isAudioDevice(dev)) {
                                                if (null != eventListener) {
                                                    eventListener.onSuccess("ALINKTEST_ENTERTAINMENT_ATALK_BLUETOOTH001", dev.getName(), dev.getAddress());
                                                    succ = true;
                                                }
                                                break;
                                            }
                                        }
                                        if (!succ) {
                                            if (null != eventListener) {
                                                eventListener.onError(201);
                                            }
                                        }
                                        adapter.closeProfileProxy(BluetoothProfile.A2DP, a2dpProfile);
                                        break;
                                    default:
                                }
                            }

                            @Override
                            public void onServiceDisconnected(int profile) {
                                headsetProfile = null;
                                a2dpProfile = null;
                            }
                        }, profileState);
                    } else if (null != eventListener) {
                        eventListener.onError(201);
                    }

                default:
                    break;
            }
        }
    }

    public interface BluetoothEventListener {
        public void onError(int errorCode);

        public void onSuccess(String bluetoothName, String deviceId, String address);
    }

    /**
     * The worker thread starts at construction, so every instance needs a matching destroy() to
     * end it.
     */
    public BluetoothInfo() {
        startWorkThread();
    }

    private void startWorkThread(){
        workThread = new HandlerThread("BluetoothInfo", Process.THREAD_PRIORITY_BACKGROUND);
        workThread.start();
        workHandler = new BluetoothHandler(workThread.getLooper());
    }

    /**
     * Returns true only for a non-null device whose major class equals one of the listed values;
     * any other value gives false.
     */
    private boolean isAudioDevice(BluetoothDevice device) {

        if (null != device) {
            int major = device.getBluetoothClass().getMajorDeviceClass();
            if (0x0400 == major
                    || 0x0404 == major
                    || 0x0408 == major
                    || 0x0410 == major
                    || 0x0414 == major
                    || 0x0418 == major
                    || 0x041C == major
                    || 0x0420 == major
                    || 0x0424 == major
                    || 0x0428 == major
                    || 0x042C == major
                    || 0x0430 == major
                    || 0x0434 == major
                    || 0x0438 == major
                    || 0x043C == major
                    || 0x0440 == major
                    || 0x0448 == major) {
                return true;
            }
        }

        return false;
    }

    /**
     * The listener is replaced on every call, so a reply that is still pending goes to the latest
     * listener. Removing the queued message first collapses rapid repeated calls into one lookup.
     * After destroy the handler is null and the call only stores the listener.
     */
    public void getConnectDeviceInfo(BluetoothEventListener bluetoothEventListener) {
        eventListener = bluetoothEventListener;
        if (null != workHandler) {
            workHandler.removeMessages(BluetoothHandler.MSG_GET_CONNECT_DEVICE_INFO);
            workHandler.sendEmptyMessage(BluetoothHandler.MSG_GET_CONNECT_DEVICE_INFO);
        }
    }

    /**
     * Example: A2DP connected and headset disconnected gives BluetoothProfile.A2DP; only headset
     * connected gives HEADSET; neither connected gives -1, and so does a null adapter.
     */
    private int getProfileState(BluetoothAdapter bluetoothAdapter) {

        if (bluetoothAdapter == null) {
            return -1;
        }

        int a2dpProfileState = bluetoothAdapter
                .getProfileConnectionState(BluetoothProfile.A2DP);
        int headSetProfileState = bluetoothAdapter
                .getProfileConnectionState(BluetoothProfile.HEADSET);

        int profile = -1;

        if (a2dpProfileState == BluetoothProfile.STATE_CONNECTED) {
            profile = BluetoothProfile.A2DP;
            return profile;
        } else if (headSetProfileState == BluetoothProfile.STATE_CONNECTED) {
            profile = BluetoothProfile.HEADSET;
            return profile;
        }

        return profile;
    }

    /**
     * quit() stops the looper without handling queued messages; clearing the field makes a second
     * call skip straight to the hook.
     */
    private void stopWorkThread(){
        if (workThread != null && !workThread.isInterrupted()) {
            try {
                workThread.quit();
                workThread.interrupt();
                workThread = null;
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onWorkThreadStopped();
    }

    private void onWorkThreadStopped(){
    }

    /**
     * The handler is cleared before the thread stops, so getConnectDeviceInfo can no longer post
     * to a stopped looper; the listener and adapter are dropped last. A proxy callback that is
     * already pending can still run, and it then sees a null listener.
     */
    public void destroy() {
        workHandler = null;
        stopWorkThread();

        eventListener = null;
        bluetoothAdapter = null;
    }
}
