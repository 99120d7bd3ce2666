/*
 * Connects one Bluetooth LE peripheral, identified by its MAC address, to a JavaScript driver
 * script run by a JsBridge. Commands from the script arrive at cmdProcess. It either starts or
 * ends the session, asks the shared CentralManager to connect using this object's GATT callback,
 * or finds a characteristic by UUID and writes to it, reads it or switches its notifications.
 * Results come back through the GATT callback, which Base64-encodes values and sends them as
 * events through the bridge to the web view and React Native handlers. The entered flag gates the
 * session: enter() must run before a connection callback arrives, otherwise the callback ends the
 * link through exit().
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.taobao.windvane.webview.IWVWebView;

import com.aliyun.alink.business.bluetooth.listener.CentralManagerUpdateStateListener;
import com.aliyun.alink.business.bluetooth.listener.IRNBridgeHandler;
import com.aliyun.alink.utils.ALog;
import com.pnf.dex2jar3;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BleDevice implements CentralManagerUpdateStateListener {

    /**
     * Becomes true only after service discovery finishes; until then cmdProcess rejects every
     * characteristic command.
     */
    public boolean connected = false;
    private boolean connecting = false;
    /**
     * Set by enter() and cleared by exit(). While it is false, any connection-state callback
     * disconnects instead of reporting.
     */
    private boolean entered = false;
    private boolean reliableWrite = false;


    private BluetoothDevice device; // 底层对象
    /**
     * Holds the handle from the latest GATT callback; exit() clears it.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCallback gattCallback;

    private CommandProcessor helper;
    private String mac; // 蓝牙的mac地址
    private String moduleName;
    private JsBridge jsBridge; // bleScriptable的上层
    private CentralManager manager; //全局manager
    private String script; // js脚本或脚本url

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMoudleName() {
        return moduleName;
    }

    public void setMoudleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }


    public void injectWebView(IWVWebView webView) {
        jsBridge.setWebView(webView);
    }


    public void injectRNBridge(IRNBridgeHandler bridgeHandler) {
        jsBridge.setRNBridge(bridgeHandler);
    }

    /**
     * Registers with the singleton CentralManager for adapter state updates and builds the
     * JsBridge, which starts loading or evaluating the script at once. The GATT callback is
     * created once here and reused by every later connect and reconnect.
     */
    public BleDevice(String module,String mac, String script) {
        this.moduleName = module;
        this.mac = mac;
        this.script = script;
        helper = new CommandProcessor(this);
        manager = CentralManager.getInstance();
        manager.addUpdateStateListener(this);
        jsBridge = new JsBridge(this, script);
        createGattCallback();
    }

    /**
     * Runs the script's init, which may wait until a remote script has loaded. Only then does it
     * mark the session entered, so connection callbacks are accepted afterwards.
     */
    public void enter() {
        jsBridge.execute();
        entered = true;
    }

    /**
     * Below API 18, where BLE GATT is unavailable, this returns without changing anything.
     * Otherwise it stops any scan for this MAC, asks the manager to disconnect, disconnects the
     * local GATT, tells the script, and finally clears the device, the handle and the flags.
     */
    public void exit() {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }
        manager.stopScanRequest(mac);

        manager.disconnect(mac);

        if (gatt != null) {
            gatt.disconnect();
            ALog.d("SmurfsOS", "断开连接到设备-- " + ((device != null) ? ("mac:" + device.getAddress() + " ||  name:" + device.getName()) : " device is null"));
        }

        jsBridge.notifyJsOnMessage("disconnect", "", "");
        jsBridge.notifyJsOnLog(">>>  断开连接,mac:" + mac);

        device = null;
        connected = false;
        gatt = null;
        entered = false;
    }

    /**
     * "enter", "exit" and "connect" work whatever the link state is. "disconnect" and "info" are
     * accepted and do nothing. Every other method needs device, gatt and connected all set,
     * otherwise the script only gets a log event.
     */
    @TargetApi(18)
    public void cmdProcess(CommandModel cmd) {
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        ALog.d("SmurfsOS", "cmdProcess:" + cmd.toString());
        jsBridge.notifyJsOnLog(">>> recived cmd:" + cmd.toString());

        String cmdString = cmd.getMethod();

        if (cmdString.equals("enter")) {
            enter();
        } else if (cmdString.equals("exit")) {
            exit();
        } else if (cmdString.equals("connect")) {
            //蓝牙断电状态
            if(CentralManager.getInstance().state == "powerOff"){
                // The powerOff event is sent, but the connect attempt below still goes ahead.
                jsBridge.notifyJsOnMessage("powerOff", "", "");
            }
            if (connected == true) {
                //已经连接 则调到对应的回调
                jsBridge.notifyJsOnReady();
            } else {

                // Closes any earlier GATT client before asking the manager to connect again, so
                // two clients for the same device are not left open.
                if(gatt!=null){
                   gatt.close();
                }
                manager.connect(mac, gattCallback);
            }


        } else if (cmdString.equals("disconnect")
                || cmdString.equals("info")) {
        } else if (device == null || connected == false || gatt == null) {
            jsBridge.notifyJsOnLog(">>> 设备未连接 cmd:" + cmd.toString());
            return;
        } else {
            // find bgc
            BluetoothGattCharacteristic bgc = null;
            UUID uuid = cmd.get128UUID(); // 16UUID to 128UUID
            // Services are searched in discovery order and the search stops at the first service
            // with a match. Inside that service the scan continues, so if two characteristics
            // share the UUID, the last one wins.
            Iterator<BluetoothGattService> iterator = gatt.getServices().iterator();
            while (iterator.hasNext()) {
                BluetoothGattService discoveredService = iterator.next();
                Iterator<BluetoothGattCharacteristic> iterator1 = discoveredService.getCharacteristics().iterator();
                while (iterator1.hasNext()) {
                    BluetoothGattCharacteristic tempGattCharacteristic = iterator1.next();
                    if (tempGattCharacteristic.getUuid().toString().equals(uuid.toString())) {

                        ALog.e("SmurfsOS", "找到对应的characterisic");
                        bgc = tempGattCharacteristic;
                    }
                }
                if (bgc != null){
                    break;
                }
            }

            // An unknown UUID is only logged; the script receives no event for it.
            if (bgc == null) {//找不到对应uuid的 char， 返回
                ALog.e("SmurfsOS", "找不到相关uuid" + cmd.getUUIDString() + "的characteristic");
                return;
            }

            // "write" waits for the peripheral's acknowledgement, while "pass" below sends without
            // a response. Both expect the command data as Base64.
            if(cmdString.equals("write")) {
                bgc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                byte[] data = BleUtils.decodeBase64(cmd.getData());
                bgc.setValue(data);
                gatt.writeCharacteristic(bgc);
            }else if(cmdString.equals("pass")) {
                bgc.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                byte[] data = BleUtils.decodeBase64(cmd.getData());
                bgc.setValue(data);
                gatt.writeCharacteristic(bgc);
            }else if(cmdString.equals("read")) {
                gatt.readCharacteristic(bgc);
            }else if(cmdString.equals("notify")) {
                // Writes the Client Characteristic Configuration descriptor. It prefers indication
                // when the characteristic supports it and falls back to notification. If neither
                // property is set, the descriptor is written without a new value being set.
                BluetoothGattDescriptor descriptor = bgc.getDescriptor(CLIENT_CONFIG_UUID);
                if (descriptor != null) {
                    if((bgc.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    } else if((bgc.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    }
                    gatt.writeDescriptor(descriptor);
                }
                // This only routes incoming updates to onCharacteristicChanged on the phone side;
                // the descriptor write above is what tells the peripheral to send them.
                gatt.setCharacteristicNotification(bgc, true);
            }else if(cmdString.equals("stopNotify")) {
                // Only stops local delivery; the peripheral's descriptor is left enabled.
                gatt.setCharacteristicNotification(bgc, false);
            }
        }
    }

    /**
     * UUID of the standard Bluetooth Client Characteristic Configuration descriptor.
     */
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    @TargetApi(18)
    private void createGattCallback() {
        gattCallback = new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                super.onConnectionStateChange(gatt, status, newState);
                
                
                // On any failure status or disconnect, the handle is closed before anything else
                // happens, which frees the client slot even when the session is not entered.
                if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED){
                    ALog.d("SmurfsOS", "close gatt:"  + gatt);
                    gatt.close();
                }

                // If enter() has not run, or exit() has already cleared the flag, any state change
                // ends the session and nothing more is reported.
                if (entered == false) {
                    exit(); // entered为false主动断开连接
                    return;
                }


                // The device and the handle are refreshed from every callback, so later commands
                // use the newest connection.
                device = gatt.getDevice();
                BleDevice.this.gatt = gatt;
                ALog.i("SmurfsOS", "设备状态-- status:" + status + " ||  newState:" + newState);
                // The failure path schedules no reconnect, unlike a clean disconnect with success
                // status.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    //连接失败
                    ALog.e("SmurfsOS", "连接到设备失败！！！:" + device.getAddress() + " ||  name:" + device.getName());
                    connecting = false;
                    connected = false;
                    jsBridge.notifyJsOnLog(">>>连接到设备失败");
                    jsBridge.notifyJsOnMessage("failToConnect", "", "");

                    return;
                }else if (newState == BluetoothProfile.STATE_CONNECTED) {
                    jsBridge.notifyJsOnLog(">>>  连接到设备" + ",mac:" + device.getAddress());
                    jsBridge.notifyJsOnMessage("connected", "", "");

                    if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    }

                    ALog.i("SmurfsOS", "连接到设备-- "  + "mac:" + device.getAddress() + " ||  name:" + device.getName());
                    // connected is not set here but in onServicesDiscovered, so commands sent
                    // between connecting and discovery are rejected.
                    gatt.discoverServices();
                    connecting = true;
                }


                // A disconnect with success status triggers one reconnect attempt after 500 ms.
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    ALog.e("SmurfsOS", "断开连接到设备-- " + "mac:" + device.getAddress() + " ||  name:" + device.getName());
                    jsBridge.notifyJsOnMessage("disconnect", "", "");
                    jsBridge.notifyJsOnLog(">>>  断开连接,mac:" + device.getAddress()+"正常尝试重连");
                    connected = false;
                    connecting = false;

                    //尝试重连
                    final Timer reconnectTimer = new Timer();
                    // Runs on the Timer's own thread. The reconnect calls connectGatt directly
                    // with autoConnect false instead of going through the manager. The timer is
                    // cancelled after one run so its thread ends.
                    reconnectTimer.schedule(new TimerTask(){
                        @Override
                        public void run() {
                            dex2jar3.b(dex2jar3.a() ? 1 : 0);
                        	
                        	if (BleDevice.this.gatt != null) {
                                //尝试在重新连接前先close 清理
                                BleDevice.this.gatt.close();
                            }

                            Context context = CentralManager.getInstance().context;
                            // If exit() runs within the 500 ms window, device is null and no
                            // reconnect happens.
                            if (context != null && device != null) {
                                try{

                                	device.connectGatt(context, false, gattCallback);
                                }catch(Exception e){
                                    ALog.e("SmurfsOS","setDelegate(): reconnect-timer", e);
                                }
                            }
                            reconnectTimer.cancel();
                        }
                    },500);

                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                super.onServicesDiscovered(gatt, status);
                // The link is treated as ready whatever the discovery status is.
                connected = true;
                jsBridge.notifyJsOnReady();
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                super.onCharacteristicRead(gatt, characteristic, status);
                // Read results and notifications both reach the script as onReceived events. The
                // UUID is shortened where possible and the value is Base64-encoded.
                jsBridge.notifyJsOnReceived(BleUtils.to16UUIDOr128UUID(characteristic.getUuid().toString()), BleUtils.encodeBase64(characteristic.getValue()));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                super.onCharacteristicWrite(gatt, characteristic, status);
                // Failed writes produce no event at all.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    jsBridge.notifyJsOnMessage("didWrite", BleUtils.encodeBase64(characteristic.getValue()), BleUtils.to16UUIDOr128UUID(characteristic.getUuid().toString()));
                    // 设置了可靠写再处理  否则忽略
                    if (reliableWrite == true) {
                        // This commits a reliable write transaction, but only when reliableWrite
                        // is set; otherwise the write is complete as it stands.
                        gatt.executeReliableWrite();
                    }
                }
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                super.onCharacteristicChanged(gatt, characteristic);
                jsBridge.notifyJsOnReceived(BleUtils.to16UUIDOr128UUID(characteristic.getUuid().toString()), BleUtils.encodeBase64(characteristic.getValue()));
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorRead(gatt, descriptor, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                super.onDescriptorWrite(gatt, descriptor, status);
            }

            @Override
            public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
                dex2jar3.b(dex2jar3.a() ? 1 : 0);
                super.onReliableWriteCompleted(gatt, status);
                ALog.d("SmurfsOS",""+status);

            }

            @Override
            public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
                super.onReadRemoteRssi(gatt, rssi, status);
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                super.onMtuChanged(gatt, mtu, status);
            }
        };



    }

    //蓝牙包括断电状态
    @Override
    public void onStateUpdate(String state) {
        // Forwards each adapter state string, such as "powerOff", to the script as an onMessage
        // event.
        dex2jar3.b(dex2jar3.a() ? 1 : 0);
        if (jsBridge !=null){
            jsBridge.notifyJsOnMessage(state, "", "");
        }

    }
}
