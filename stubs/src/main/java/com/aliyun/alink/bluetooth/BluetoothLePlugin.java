// Stand-in for the Bluetooth LE device plugin: no BLE device is reachable here, so every call
// asks to switch Bluetooth on when it is off and otherwise answers that no device is found.
package com.aliyun.alink.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BluetoothLePlugin implements IOnActivityResultListener {
    private static final BluetoothLePlugin INSTANCE = new BluetoothLePlugin();

    public interface CallbackContext {
        void success(JSONObject message);

        void error(JSONObject message);

        void notify(JSONObject message);

        void onBlueToothDisable();
    }

    public static BluetoothLePlugin instance() {
        return INSTANCE;
    }

    public void execute(String method, JSONArray args, CallbackContext callback, Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && !adapter.isEnabled()) {
            callback.onBlueToothDisable();
            return;
        }
        JSONObject error = new JSONObject();
        error.put("method", method);
        error.put("error", adapter == null ? "bluetooth unavailable" : "no device found");
        callback.error(error);
    }

    @Override
    public boolean onActivityResult(IOnActivityResultProvider provider, int requestCode, int resultCode, Intent data) {
        if (requestCode == 59627) {
            provider.unregisterOnActivityResultListener(this);
            return true;
        }
        return false;
    }
}
