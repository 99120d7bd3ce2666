/*
 * Keeps one shared manager that tracks whether the Bluetooth adapter is on, connects to BLE
 * devices by address and remembers the resulting GATT handles. preload must run first: it stores
 * the context that connect and the scan-callback setup rely on, and registers a receiver that
 * updates state and notifies listeners. connect tries a bonded device directly; otherwise it
 * queues a pending request and starts a scan, and each scan hit is matched against that queue and
 * connected. The scan stops once no request is pending, and disconnect looks handles up in the
 * same address-keyed map that connect and scan hits fill.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.taobao.windvane.webview.IWVWebView;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.bluetooth.listener.CentralManagerUpdateStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/*
 * Android平台BLE capability 提供者
 */
public class CentralManager {
    /**
     * Created lazily by getInstance, which also creates the listener list; the private constructor
     * leaves updateListeners null.
     */
    private static CentralManager instance;
    private List<CentralManagerUpdateStateListener> updateListeners;
    public boolean logEnabled = false;
    /**
     * Starts as "powerOn"; preload changes it only if the adapter is missing or disabled, and
     * after that only the receiver changes it.
     */
    public String state = "powerOn";
    /**
     * Holds at most one entry per address, compared case-insensitively, because queueConnect drops
     * older entries first; while it is non-empty, stopScanRequest keeps the scan running.
     */
    private ArrayList<PendingConnect> pendingConnects = new ArrayList<>();

    /**
     * Static accessor that the receiver created in preload uses to read the listener list of the
     * enclosing manager.
     */
    public static List getUpdateListeners(CentralManager centralManager) {
        return centralManager.updateListeners;
    }

    /**
     * Keeps what connectGatt needs until the requested address shows up in a scan result.
     */
    public class PendingConnect {
        Context context;
        BluetoothGattCallback callback;
        String address;

        public PendingConnect(Context context, BluetoothGattCallback callback, String address) {
            this.context = context;
            this.callback = callback;
            this.address = address;
        }
    }

    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Keyed by the address string exactly as the caller passed it, not lowercased, so disconnect
     * must be called with the same spelling.
     */
    private Map<String, BluetoothGatt> gattMap = new HashMap<>();

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private CentralManager() { }

    public static CentralManager getInstance() {
        if (instance == null){
            instance = new CentralManager();
            instance.updateListeners = new ArrayList<>();
            return instance;
        } else {
            return instance;
        }
    }

    public void addUpdateStateListener(CentralManagerUpdateStateListener listener) {
        // Duplicates are detected with equals, so registering the same listener twice still
        // notifies it once.
        if (updateListeners.contains(listener)) {
            return;
        }

        updateListeners.add(listener);
    }

    public void removeUpdateStateListener(CentralManagerUpdateStateListener listener) {
        updateListeners.remove(listener);
    }

    public Context context;

    /**
     * 预加载, 并监听蓝牙开关状态
     */
    public void preload(Context context) {
        // Later calls to connect use this context; without it, neither a direct connect nor a
        // queued request happens.
        this.context = context;

        if (adapter == null || !adapter.isEnabled()) {
            this.state = "powerOff";
        }

        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    Log.i("SmurfsCM", "onReceive,state=" + blueState);
                    // This local shadows the field and stays empty for the turning-on and
                    // turning-off broadcasts.
                    String state = "";
                    // Only STATE_ON and STATE_OFF set both the field and the local; the
                    // transitional states leave both untouched.
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON:
                            CentralManager.this.state = "powerOn";
                            state = "powerOn";
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            CentralManager.this.state = "powerOff";
                            state = "powerOff";
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                    }

                    // Listeners therefore hear only "powerOn" or "powerOff", never the
                    // intermediate states.
                    if (!state.equals("")) {
                        JSONObject event = new JSONObject();
                        event.put("event", state);
                        event.put("data", "");
                        event.put("uuid", "");

                        for (CentralManagerUpdateStateListener listener : (List<CentralManagerUpdateStateListener>) getUpdateListeners(CentralManager.this)) {
                            listener.onStateUpdate(state);
                        }
                    }
                }
            }
        };
        context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    private BroadcastReceiver stateReceiver;

    public IWVWebView webView;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public BluetoothGatt connect(String address, BluetoothGattCallback bluetoothGattCallback) {

        // Bonded devices can be connected without scanning; addresses are compared
        // case-insensitively.
        Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();

        if (bondedDevices!= null) {
            for (BluetoothDevice device : bondedDevices) {
                if (device.getAddress().toLowerCase().equals(address.toLowerCase())) {
                    Log.i("SmurfsCM","尝试直接连接设备");
                    if (context != null) {
                        BluetoothGatt gatt = device.connectGatt(context, false, bluetoothGattCallback);
                        gattMap.put(address, gatt);
                        return gatt;
                    }
                }
            }
        }

        // A bonded match with no context also falls through to here, and with no context nothing
        // is queued.
        if (context != null) {
            queueConnect(context, bluetoothGattCallback, address);
        }

        Log.i("SmurfsCM","-- 尝试扫描连接设备");
        // Null means the connection is deferred; the callback passed in receives GATT events once
        // a scan finds the device.
        return null;
    }


    /**
     * Replaces any earlier request for the same address, so the newest callback wins; for example,
     * connect("AA:BB...") and then connect("aa:bb...") leave one entry holding the second
     * callback.
     */
    private void queueConnect(Context context, BluetoothGattCallback callback, String address) {
        ArrayList<PendingConnect> toRemove = new ArrayList<>();
        for (PendingConnect pt: pendingConnects) {
            if (pt.address.toLowerCase().equals(address.toLowerCase())) {
                toRemove.add(pt);
            }
        }
        pendingConnects.removeAll(toRemove);

        PendingConnect pt = new PendingConnect(context, callback, address);
        pendingConnects.add(pt);
        startScan();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {

        Log.d("SmurfsCM", "扫描到设备-- mac:" + device.getAddress() + " ||  name:" + device.getName());
        if (this.logEnabled && this.webView != null) {
            JsBridge.notifyJsOnLog(webView, ">>> 扫描到设备-- mac:" + device.getAddress() + " ||  name:" + device.getName());
        }
        // Only logs a warning; it has no effect on matching or connecting.
        if (device.getAddress().toLowerCase().equals("F4:5C:89:96:F0:5A".toLowerCase()) || device.getAddress().toLowerCase().equals("18:7A:93:06:16:A6".toLowerCase())) {
            Log.w("SmurfsCM", "找到测试设备!!!!!!!!!");
        }

        PendingConnect toConnect = null;

        for (PendingConnect pt:pendingConnects) {
            if (pt.address.toLowerCase().equals(device.getAddress().toLowerCase())) {
                Log.d("SmurfsCM", "启动连接到设备-- mac:" + device.getAddress() + " ||  name:" + device.getName());
                BluetoothGatt gatt = device.connectGatt(pt.context, false, pt.callback);
                // Stored under the address string from the request, not the device's own address,
                // so disconnect finds it by the caller's spelling.
                gattMap.put(pt.address, gatt);
                toConnect = pt;
                break;
            }
        }

        if (toConnect != null) {
            // 扫到设备后移除
            pendingConnects.remove(toConnect);
        }
        stopScanRequest();
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void startScan() {

        Log.i("SmurfsCM", "-- 设备开始扫描");
        // The check is strictly greater than LOLLIPOP, so API 21 takes the legacy startLeScan path
        // and API 22+ uses BluetoothLeScanner.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            // Callbacks are rebuilt after each stopScan, because stopScan clears them.
            if (scanCallback == null) {
                initScanCallbacks();
            }
            if (scanner != null) {
                // Passing null filters reports every advertising device; matching against pending
                // addresses happens in onDeviceFound.
                scanner.startScan(null, scanSettings, scanCallback);
            }
        } else {
            if (leScanCallback == null) {
                initScanCallbacks();
            }
            adapter.startLeScan(leScanCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void stopScan() {

        // 低版本只使用 leScanCallback
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP ? scanCallback == null : leScanCallback == null) {
            return;
        }

        Log.i("SmurfsCM", "-- 设备停止扫描");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            // Clearing the callback makes the next startScan call initScanCallbacks again.
            scanCallback = null;
        } else {

            adapter.stopLeScan(leScanCallback);
            leScanCallback = null;

        }
    }

    /**
     * Called after every scan hit; the scan keeps running for as long as any connect request is
     * still waiting.
     */
    public void stopScanRequest() {
        // 当且仅当没有别的请求在扫描时才关闭扫描
        if (pendingConnects.size() == 0) {
            stopScan();
        }
    }

    /**
     * Cancels every pending request for the address, compared case-insensitively, then stops the
     * scan only if no other request remains.
     */
    public void stopScanRequest(String address) {
        ArrayList<PendingConnect> toRemove = new ArrayList<>();
        for (PendingConnect pt: pendingConnects) {
            if (pt.address.toLowerCase().equals(address.toLowerCase())) {
                toRemove.add(pt);
            }
        }
        pendingConnects.removeAll(toRemove);

        stopScanRequest();
    }


    public void disconnect(String address) {
      // Exact-string lookup; an address that differs only in case from the connect call finds
      // nothing.
      BluetoothGatt gatt = gattMap.get(address);
        Log.d("SmurfsCM", "try disconnect mac:" + address);
        if (gatt != null) {
            Log.d("SmurfsCM", "disconnect gatt:" + gatt);
            try {
                gatt.disconnect();
                // The entry is removed only when disconnect() returns normally; if it throws, the
                // handle stays in the map.
                gattMap.remove(address);
            } catch (Exception e) {
                e.printStackTrace();
           }
        }
    }


    private BluetoothAdapter.LeScanCallback leScanCallback;
    private ScanCallback scanCallback;
    private ScanSettings scanSettings;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initScanCallbacks() {
        //Legacy LE scan callback
        if (context!=null && context.getPackageManager()!=null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            leScanCallback = new BluetoothAdapter.LeScanCallback() {
                @Override
                public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                    onDeviceFound(device, rssi, scanRecord);
                }
            };
        }


        //Handle device scanning on api levels above 21
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //build scan settings
            ScanSettings.Builder builder = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
            // Aggressive match mode exists only from API 23, so on API 22 only the low-latency
            // scan mode is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
            }
            scanSettings = builder.build();


            scanCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        // A missing scan record is passed on as null bytes.
                        onDeviceFound(result.getDevice(), result.getRssi(), result.getScanRecord() != null ? result.getScanRecord().getBytes() : null) ;
                    }
                }

                // Batched results are not forwarded, so only results delivered one at a time reach
                // onDeviceFound.
                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);

                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);
                    // A failed start is only logged; pending requests stay queued and no caller is
                    // told.
                    Log.e("SmurfsCM", "api21+ 启动扫描失败,error:" + errorCode);
                }
            };
        }
    }


}
