/*
 * Drives Bluetooth LE device discovery and binding for an add-device screen. startBleScan first
 * fetches a server config holding three lookup tables, then loads the MAC addresses the user has
 * already bound, from the local device list or else from a remote query. Only after both succeed
 * does it send the command sequence that starts scanning through BluetoothLePlugin. Scan
 * notifications are parsed into DeviceInfo3 objects, matched against the tables and the bound-MAC
 * list, and pushed to the view. bindDev runs a separate chain: it registers the device to the
 * user, then binds the returned device id, and each outcome is reported to the view.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AConfigure;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.bluetooth.BluetoothLePlugin;
import com.aliyun.alink.bluetooth.IOnActivityResultProvider;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.iviews.IDeviceBleScanFragment;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppProductBlescanListRequest;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BleScanPresenter {
    private final String logTag = "DeviceBleScanPresenter";
    /**
     * Each command string is parsed by executeCommand into the plugin method name and a params
     * object.
     */
    public final String closeCommand = "{\"method\":\"close\",\"params\":{}}";
    private final String initializeCommand = "{\"method\":\"initialize\",\"params\":{\"request\":true,\"statusReceiver\":true}}";
    private final String disconnectCommand = "{\"method\":\"disconnect\",\"params\":{}}";
    private final String stopScanCommand = "{\"method\":\"stopScan\",\"params\":{}}";
    private final String startScanCommand = "{\"method\":\"startScan\",\"params\":{\"serviceUuids\":[]}}";
    private IDeviceBleScanFragment view;
    /**
     * MACs of devices already bound to the user, filled before scanning starts. notifyDeviceFound
     * checks scanned MACs against it by exact string match and flags a hit as added.
     */
    private ArrayList<String> boundMacs = new ArrayList<String>();

    /**
     * Server tables, all set together in loadBleConfig. modelMap maps a hex model id taken from
     * the advertisement to a model name. deviceNameMap maps a model name to an object with a
     * nickName. supportedSpecialDevices maps an advertised-name prefix to a model name. Each stays
     * null until the config loads, and the parser checks for that.
     */
    private JSONObject modelMap;
    private JSONObject deviceNameMap;
    private JSONObject supportedSpecialDevices;     //按名称前缀识别的可绑定设备

    /**
     * The page passed to startBleScan. executeCommand casts it to Activity, both for the plugin
     * and for the Bluetooth enable request.
     */
    private Context context;

    public BleScanPresenter(IDeviceBleScanFragment v) {
        view = v;
    }

    /**
     * Only starts the config load. Scanning itself begins later, from requestDevMacList2, once the
     * config and the bound MACs are in hand.
     */
    public void startBleScan(Context page) {
        context = page;
        loadBleConfig();
    }

    /**
     * Resets the plugin before scanning. The first group closes, re-initialises and disconnects;
     * the second closes and re-initialises again, stops any running scan, then starts a scan with
     * an empty serviceUuids list. Each command is sent without waiting for the previous one's
     * callback, so call order is the only sequencing here.
     */
    private void loadBleConfigCommands() {
        executeCommand(closeCommand);
        executeCommand(initializeCommand);
        executeCommand(disconnectCommand);

        executeCommand(closeCommand);
        executeCommand(initializeCommand);
        executeCommand(stopScanCommand);
        executeCommand(startScanCommand);
    }

    /**
     * Stops the scan before closing the plugin.
     */
    public void stopBleScan(Context page) {
        executeCommand(stopScanCommand);
        executeCommand(closeCommand);
    }

    /**
     * Starts the register-then-bind chain. The scanned MAC is passed as registerDevice's iotId,
     * and the sn as its deviceName. The sn is the address for name-matched devices and null for
     * devices found through manufacturer data.
     */
    public void bindDev(DeviceInfo3 deviceInfo) {
        registerDevice(deviceInfo.getModel(), deviceInfo.getMac(), deviceInfo.getSn());
    }

    private void loadBleConfig() {
        // Fetches the BLE scan config. On success the three tables are stored and control moves to
        // requestDevMacList2. Missing data, a cast or parse error, or a failed request all end in
        // view.loadFail, and no scan is started.
        MtopAlinkAppProductBlescanListRequest qfreq = new MtopAlinkAppProductBlescanListRequest();
        qfreq.setType("bluetooth");

        MTopBusiness qfb = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                ALog.d(logTag, "loadBLEConfig(),onSuccess, rsp = " + (mTopResponse != null && mTopResponse.data != null ? mTopResponse.data.toString() : "null"));
                // A successful reply with no data is reported as a load failure.
                if (mTopResponse != null && mTopResponse.data != null) {
                    try {
                        // The cast throws if data is not a JSON object, which lands in the catch
                        // below. A missing key only leaves that table null.
                        JSONObject jo = (JSONObject) mTopResponse.data.data;
                        modelMap = jo.getJSONObject("modelMap");
                        deviceNameMap = jo.getJSONObject("deviceNameMap");
                        supportedSpecialDevices = jo.getJSONObject("supportedSpecialDevices");
                        requestDevMacList2();   //先读取本地的绑定设备列表
                    } catch (Exception e) {
                        ALog.d(logTag, "loadBLEConfig(),succ,but parse error");
                        view.loadFail();
                    }
                } else {
                    view.loadFail();
                }
            }

            @Override
            public void onFailed(IMTopRequest mTopRequest, MTopResponse mTopResponse) {
                ALog.d(logTag, "loadBLEConfig(),onFail,rsp = " + (mTopResponse != null && mTopResponse.data != null ? mTopResponse.data.toString() : "null"));
                view.loadFail();
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });

        qfb.request(qfreq, null);
    }

    /**
     * Turns one plugin notification into at most one found device. Only startScan notifications
     * count; their result carries the Base64 advertisement, the address and the advertised name.
     * Name-prefix matching is tried first, and only if it finds nothing is the raw advertisement
     * parsed for a manufacturer-specific block. Any exception, such as a missing field, bad Base64
     * or an index past the packet, is caught at the end and the notification is dropped.
     */
    private void parseScanResult(JSONObject message) {
        try {
            // getString gives null when method is absent, so equals throws here and the catch
            // below drops the message.
            if (null != message && message.getString("method").equals("startScan")) {
                String advertisement = message.getJSONObject("result").getString("advertisement");
                String address = message.getJSONObject("result").getString("address");
                String name = message.getJSONObject("result").getString("name");

                /**
                 * 最新的广播包解析方式,兼容老设备
                 * 先尝试使用name来判断是否是支持的设备
                 */
                if (supportedSpecialDevices != null && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(name)) {

                    // Returns on the first key that prefixes the advertised name, in the map's
                    // iteration order; for example, key "ABC" matches name "ABC-01". The key's
                    // value is used as the model name, and the address serves as both MAC and sn.
                    for (Map.Entry<String, Object> entry : supportedSpecialDevices.entrySet()) {
                        String deviceName = entry.getKey().toString();
                        // An empty key is skipped because every name starts with the empty string
                        // and would otherwise match.
                        if (TextUtils.isEmpty(deviceName)) {
                            continue;
                        }
                        if (name.startsWith(deviceName)) {
                            notifyDeviceFound(entry.getValue().toString(), advertisement, address, address, name);
                            return;
                        }
                    }
                }

                // Decoded only after the name check fails, so name-matched devices never need a
                // decodable advertisement.
                byte[] advertisementBytes = Base64.decode(advertisement.getBytes(), Base64.NO_WRAP);

                /**
                 * 老的广播包解析方式
                 * 1 先找到 FF 数据，用于判断设备是否来自阿里的设备，或者正在配网下的阿里设备
                 * 2 再解析出model
                 * 3 最后解析出mac，只取最后6Bytes
                 */
                byte[] mfData = null;
                boolean aliDev = false;
                // Walks the advertisement as length-prefixed structures. Byte i holds the length
                // of the type byte plus its data, and byte i+1 holds the type. A zero length is
                // padding and advances one byte; otherwise the index jumps length+1. Example: for
                // bytes 02 01 06 03 FF, the first structure has length 2 and type 01, so i moves
                // to 3, where type FF is found.
                for (int i = 0; i < advertisementBytes.length; ) {
                    int bLen = advertisementBytes[i] & 0xff;
                    if (bLen == 0) {
                        i++;
                        continue;
                    }
                    int bType = advertisementBytes[i + 1] & 0xff;
                    if (bType == 0xff) {
                        aliDev = true;
                        mfData = new byte[bLen];
                        // Copies bLen bytes starting at the type byte, so mfData[0] is 0xFF and
                        // the data follows. A length running past the packet makes arraycopy
                        // throw, and the packet is dropped.
                        System.arraycopy(advertisementBytes, i + 1, mfData, 0, bLen);
                        break;
                    }
                    // 跳过长度字节及其后的数据
                    i += bLen + 1;
                }
                // At least 11 bytes are required because indexes 0 to 10 of the reversed data are
                // read below.
                if (aliDev && null != mfData && mfData.length >= 11) {
                    // Reversed so that the fields read below count back from the end of the
                    // manufacturer data. mfDataRe[0] is the last byte and mfDataRe[10] the
                    // eleventh from the end.
                    byte[] mfDataRe = new byte[mfData.length];
                    // reverse
                    for (int k = 0; k < mfData.length; k++) {
                        mfDataRe[k] = mfData[mfData.length - 1 - k];
                    }
                    // Joins the decimal values of two bytes with no separator, so 0x01 and 0x02
                    // give "12". A packet whose result differs from the expected string is
                    // dropped.
                    String protocol = "" + (mfDataRe[9] & 0xff) + (mfDataRe[10] & 0xff);
                    ALog.e(logTag, "protocol = " + protocol + ",name = " + name);
                    if (!protocol.equals("1168")) {
                        return;
                    }
                    String model = null;
                    // Each byte becomes two lowercase hex digits. Integer.toHexString drops a
                    // leading zero, hence the padding, so 0x0A gives "0a".
                    String high = Integer.toHexString(mfDataRe[7] & 0xff);
                    if (high.length() < 2) {
                        high = "0" + high;
                    }
                    String low = Integer.toHexString(mfDataRe[6] & 0xff);
                    if (low.length() < 2) {
                        low = "0" + low;
                    }
                    // Byte 8 picks the byte order of the four-digit id. With high "0a" and low
                    // "03", a value of 2 gives "030a" and any other value gives "0a03".
                    if ((mfDataRe[8] & 0xff) == 2) {
                        model = low + high;
                    } else {
                        model = high + low;
                    }
                    // modelMap keys must use this lowercase four-digit form. An unknown id, or a
                    // table that has not loaded, means the packet is ignored.
                    String modelName = modelMap == null ? null : modelMap.getString(model);
                    ALog.e(logTag, "modle id = " + model);
                    if (modelName != null) {
                        String mac = null;
                        // Formats reversed bytes 0 to 5, which are the last six bytes of the
                        // manufacturer data taken from the end backwards, as upper-case
                        // colon-separated pairs. Bytes 0x01, 0xAB and so on give "01:AB:..."; this
                        // upper-case form matches the locally loaded entries of boundMacs.
                        for (int k = 0; k < 6; k++) {
                            String s = Integer.toHexString(mfDataRe[k] & 0xff).toUpperCase();
                            if (s.length() == 1) {
                                s = "0" + s;
                            }
                            if (mac != null) {
                                s = mac + ":" + s;
                            }
                            mac = s;
                        }
                        ALog.e(logTag, "fond alink ble dev, modle = " + modelName + ",mac=" + mac);
                        // This path has no sn, so the device is reported with a null sn.
                        notifyDeviceFound(modelName, advertisement, mac, null, name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ALog.d(logTag, "parseBleScanResult(),get advertisement error.");
        }
    }

    /**
     * Builds the DeviceInfo3 passed to the view. The device is marked added when its MAC is in
     * boundMacs.
     */
    private void notifyDeviceFound(String modelName, String advertisement, String mac, String sn, String deviceName) {

        DeviceInfo3 device = new DeviceInfo3();
        device.setAdvertisement(advertisement);
        device.setMac(mac);
        device.setSn(sn);
        device.setModel(modelName);
        // A null table, a missing entry for the model or an empty nickName all fall back to the
        // advertised name.
        String nickName = deviceNameMap == null ? null :
                (deviceNameMap.getJSONObject(modelName) == null ? null : deviceNameMap.getJSONObject(modelName).getString("nickName"));
        device.setName(TextUtils.isEmpty(nickName) ? deviceName : nickName);
        // The match is exact and case-sensitive. The name-prefix path passes the address as the
        // plugin reported it, so it matches only if its case agrees with the stored entries.
        if (boundMacs.contains(mac)) {
            ALog.d(logTag, "mac was binded,mac" + mac);
            device.setAdded(true);
        }
        view.scanFoundDevice(device);
    }

    /**
     * Sends one command to BluetoothLePlugin: the JSON string is split into its method and its
     * params, and the params go in as the single element of the argument array. The success and
     * error callbacks only log. Notify messages go to parseScanResult, which ignores any whose
     * method is not startScan.
     */
    private void executeCommand(String cmdString) {
        try {
            JSONObject cmd = JSON.parseObject(cmdString);
            String method = cmd.getString("method");
            JSONArray args = new JSONArray();
            args.add(cmd.getJSONObject("params"));

            // The context is cast to Activity here; a context that is not an Activity throws, and
            // the catch below handles it.
            BluetoothLePlugin.instance().execute(method, args, new BluetoothLePlugin.CallbackContext() {
                @Override
                public void success(JSONObject message) {
                    ALog.d(logTag, "startBleScan(),success,message=" + message);
                }

                @Override
                public void error(JSONObject message) {
                    ALog.d(logTag, "startBleScan(),error,message=" + message);
                }

                @Override
                public void notify(JSONObject message) {
                    ALog.d(logTag, "startBleScan(),notify,message=" + message);
                    parseScanResult(message);
                }

                @Override
                public void onBlueToothDisable() {
                    // When the plugin reports Bluetooth off, the system enable request is started
                    // from the page, and the plugin is registered as the page's activity-result
                    // listener. That requires the page to implement IOnActivityResultProvider.
                    // Otherwise this only logs, or throws when AConfigure.debugble() is true.
                    Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    ((Activity) context).startActivityForResult(mIntent, 59627);
                    if (context instanceof IOnActivityResultProvider) {
                        IOnActivityResultProvider provider = (IOnActivityResultProvider) context;
                        provider.registerOnActivityResultListener(BluetoothLePlugin.instance());
                    } else {
                        ALog.e(logTag, "Activity must implement IOnActivityResultProvider to use BluetoothLePlugin");
                        if (AConfigure.debugble()) {
                            throw new RuntimeException("Activity must implement IOnActivityResultProvider to use BluetoothLePlugin");
                        }
                    }
                }
            }, (Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
            ALog.d(logTag, "exeBleAction error");
        }
    }

    /**
     * 先读取本地设备列表，本地列表为空时从网络获取已绑定的mac列表
     */
    private void requestDevMacList2() {
        // Both paths end in view.loadSucc followed by loadBleConfigCommands, so boundMacs is
        // filled before the scan starts. Only the remote path can fail, when it returns a null
        // list.
        DeviceBusiness deviceBusiness = new DeviceBusiness();
        List<DeviceData> deviceList = deviceBusiness.getDeviceList();
        if (deviceList != null && !deviceList.isEmpty()) {
            ALog.d(logTag, "requestDevMacList(),localList size = " + deviceList.size());
            boundMacs.clear();
            for (DeviceData device : deviceList) {
                // Entries lacking a MAC or a uuid are skipped. MACs are upper-cased so they
                // compare equal to the form the parser builds.
                if (!TextUtils.isEmpty(device.mac) && !TextUtils.isEmpty(device.uuid)) {
                    ALog.d(logTag, "requestDevMacList(),mac=" + device.mac + " uuid=" + device.uuid);
                    boundMacs.add(device.mac.toUpperCase());
                }
            }
            view.loadSucc();
            loadBleConfigCommands();
        } else {
            AddDeviceCommonRequest.mtopGetDevMacListByUser(new AddDeviceCommonRequest.IGetDevMacListByUser() {

                @Override
                public void onResult(ArrayList<String> macArrayList, Map<String, String> extra) {
                    if (macArrayList == null) {
                        ALog.d(logTag, "requestDevMacList(),onResult,macArrayList is null");
                        view.loadFail();
                    } else {
                        // The remote list replaces boundMacs as returned, with no upper-casing.
                        boundMacs = macArrayList;
                        view.loadSucc();
                        loadBleConfigCommands();
                    }
                }
            }, true);
        }
    }

    /**
     * Registers the device, then binds the returned device id when the code is "1000". Any other
     * code is shown to the user, appended to the adddevice_code_error string.
     */
    private void registerDevice(String deviceModel, String iotId, String deviceName) {
        //注册设备到用户
        AddDeviceCommonRequest.mtopRegisterDeviceByUser(deviceModel, iotId, deviceName,
                new AddDeviceCommonRequest.IRegisterDeviceByUser() {

                    @Override
                    public void onResult(String code, String deviceId) {
                        ALog.d(logTag, "registerDeviceByUser,code = " + code);
                        if (code.equals("1000")) {
                            bindDevice(deviceId);
                        } else {
                            view.showResult(AlinkApplication.getInstance().getString(R.string.adddevice_code_error) + code);
                        }
                    }
                });
    }

    /**
     * Success opens the remark page for the device id. An existing manager sends the owner name
     * and identity id to view.deviceManagerAuth. A failure shows the error code the same way
     * registerDevice does.
     */
    private void bindDevice(final String deviceId) {
        AddDeviceCommonRequest.mtopBindDeviceByUser(deviceId, new AddDeviceCommonRequest.IBindDeviceByUserDetail() {
            @Override
            public void onSuccess() {
                view.toRemarkPage(deviceId);
            }

            @Override
            public void onDevExistMgr(String owerName, String identityID) {
                view.deviceManagerAuth(owerName, identityID);
            }

            @Override
            public void onFail(String code, String error) {
                view.showResult(AlinkApplication.getInstance().getString(R.string.adddevice_code_error) + code);
            }
        });
    }
}
