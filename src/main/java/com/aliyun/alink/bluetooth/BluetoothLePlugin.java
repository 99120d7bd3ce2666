package com.aliyun.alink.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Base64;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.bluetooth.AdapterStateReceiver;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

/**
 * The Bluetooth LE commands of device set-up ("initialize", "startScan", "stopScan", "disconnect",
 * "close"), run on the phone's adapter. Each answer goes to the command's callback as
 * {"method": command, "result": {...}}; every device a scan finds is notified with its name,
 * address and advertisement (Base64). The adapter switched on or off is notified to the callback
 * under the last command; switched off, it stops the scan.
 */
public class BluetoothLePlugin implements IOnActivityResultListener {
    private static final String TAG = "BluetoothLePlugin";
    private static final int REQUEST_ENABLE = 59627;
    private static BluetoothLePlugin instance;

    private BluetoothAdapter adapter;
    private CallbackContext callback;
    private BluetoothAdapter.LeScanCallback scanCallback;
    /** The last command: the adapter switched on or off answers it. */
    private String pendingAction;
    /** The devices the scan found, by address. */
    private Map<String, BluetoothDevice> deviceMap = new HashMap<>();
    /** The application that the adapter-state receiver is registered with (at the first command). */
    private Context stateContext;

    /** Hears a command's answers; asked to have Bluetooth switched on when it is off. */
    public interface CallbackContext {
        void success(JSONObject message);

        void error(JSONObject message);

        void notify(JSONObject message);

        void onBlueToothDisable();
    }

    /** Tells whether a scanned device's advertisement is one of a product's (name, address, scan record). */
    public interface BlueToothADFilter {
        boolean filter(String name, String mac, byte[] scanRecord);
    }

    public static synchronized BluetoothLePlugin instance() {
        if (instance == null) {
            instance = new BluetoothLePlugin();
        }
        return instance;
    }

    public boolean execute(String method, JSONArray args, CallbackContext callbackContext, Activity activity) {
        pendingAction = method;
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (adapter != null && stateContext != activity.getApplicationContext()) {
            stateContext = activity.getApplicationContext();
            stateContext.registerReceiver(new AdapterStateReceiver(this), new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        JSONObject result = new JSONObject();
        if (adapter == null) {
            result.put("error", method);
            result.put("message", "Bluetooth not supported");
            callbackContext.error(message(method, result));
            return false;
        }
        if ("close".equals(method) || "disconnect".equals(method)) {
            stopScan();
            result.put("status", "close".equals(method) ? "closed" : "disconnected");
            callbackContext.success(message(method, result));
            return true;
        }
        if (!adapter.isEnabled()) {
            callback = callbackContext;
            callbackContext.onBlueToothDisable();
            return false;
        }
        if ("initialize".equals(method)) {
            result.put("status", "enabled");
            callbackContext.success(message(method, result));
        } else if ("startScan".equals(method)) {
            startScan(callbackContext);
        } else if ("stopScan".equals(method)) {
            stopScan();
            result.put("status", "scanStopped");
            callbackContext.success(message(method, result));
        } else {
            result.put("error", method);
            result.put("message", "unknown command");
            callbackContext.error(message(method, result));
            return false;
        }
        return true;
    }

    private void startScan(final CallbackContext callbackContext) {
        stopScan();
        callback = callbackContext;
        scanCallback = new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                deviceMap.put(device.getAddress(), device);
                JSONObject found = new JSONObject();
                found.put("status", "scanResult");
                found.put("name", device.getName());
                found.put("address", device.getAddress());
                found.put("rssi", rssi);
                found.put("advertisement", scanRecord == null ? "" : Base64.encodeToString(scanRecord, Base64.NO_WRAP));
                callbackContext.notify(message("startScan", found));
            }
        };
        adapter.startLeScan(scanCallback);
        ALog.d(TAG, "startScan()");
    }

    private void stopScan() {
        if (scanCallback != null && adapter != null) {
            adapter.stopLeScan(scanCallback);
        }
        scanCallback = null;
    }

    private static JSONObject message(String method, JSONObject result) {
        JSONObject json = new JSONObject();
        json.put("method", method);
        json.put("result", result);
        return json;
    }

    public static CallbackContext getCallback(BluetoothLePlugin plugin) {
        return plugin.callback;
    }

    public static BluetoothAdapter getBluetoothAdapter(BluetoothLePlugin plugin) {
        return plugin.adapter;
    }

    /** The running scan's handle is its callback. */
    public static BluetoothAdapter.LeScanCallback getScanHandle(BluetoothLePlugin plugin) {
        return plugin.scanCallback;
    }

    public static void setScanHandle(BluetoothLePlugin plugin, BluetoothAdapter.LeScanCallback handle) {
        plugin.scanCallback = handle;
    }

    public static BluetoothAdapter.LeScanCallback getLeScanCallback(BluetoothLePlugin plugin) {
        return plugin.scanCallback;
    }

    public static void setDeviceMap(BluetoothLePlugin plugin, Map<String, BluetoothDevice> deviceMap) {
        plugin.deviceMap = deviceMap;
    }

    public static String getPendingAction(BluetoothLePlugin plugin) {
        return plugin.pendingAction;
    }

    public static void putValue(BluetoothLePlugin plugin, JSONObject json, String key, Object value) {
        json.put(key, value);
    }

    public static JSONObject buildResult(BluetoothLePlugin plugin, String method, JSONObject result) {
        return message(method, result);
    }

    /** The answer to the request to switch Bluetooth on. */
    @Override
    public boolean onActivityResult(IOnActivityResultProvider provider, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ENABLE) {
            return false;
        }
        provider.unregisterOnActivityResultListener(this);
        if (callback != null) {
            JSONObject result = new JSONObject();
            if (resultCode == Activity.RESULT_OK) {
                result.put("status", "enabled");
                callback.success(message("initialize", result));
            } else {
                result.put("error", "enable");
                result.put("message", "Bluetooth not enabled");
                callback.error(message("initialize", result));
            }
        }
        return true;
    }
}
