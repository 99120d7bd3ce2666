/*
 * Presenter for a device-adding screen: it sends network requests (session check, marketing lists,
 * enrollee lists, scan-config lookups, Bluetooth whitelist checks), runs local-network and
 * Bluetooth discovery, and interprets scanned QR codes, reporting every outcome to the
 * IDeviceEntryFragment it was built with. Discovery depends on shared state: macList and uuidByMac
 * hold the user's already-bound devices keyed by upper-cased MAC, and foundDevices collects new
 * devices by raw MAC so each is reported once. loadConfig or handleQRCode must set context before
 * startDiscovery, because local discovery casts that context to AddDevicesActivity. destroy undoes
 * the listener registration made in the constructor and releases the Bluetooth helper.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.business.device.data.DeviceData;
import com.aliyun.alink.business.devicecenter.devicediscovery.ILocalDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.deviceenrollee.DeviceEnrolleeData;
import com.aliyun.alink.business.devicecenter.deviceenrollee.IDeviceEnrolleeListener;
import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopBusiness;
import com.aliyun.alink.business.mtop.MTopResponse;
import com.aliyun.alink.page.adddevice.AddDevicesActivity;
import com.aliyun.alink.page.adddevice.base.AddDeviceCommonRequest;
import com.aliyun.alink.page.adddevice.base.BluetoothInfo;
import com.aliyun.alink.page.adddevice.iviews.IDeviceEntryFragment;
import com.aliyun.alink.page.adddevice.models.BluetoothModel;
import com.aliyun.alink.page.adddevice.models.DeviceModel;
import com.aliyun.alink.page.adddevice.models.MarketingDeviceModel;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkAppProductBlescanListRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkMarketingConfigModelListRequest;
import com.aliyun.alink.page.adddevice.mtop.MtopAlinkMarketingConfigTradeorderGetRequest;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DeviceEntryPresenter {

    /**
     * Receives every result; network and discovery callbacks call into it, so it has to stay
     * usable until destroy is called.
     */
    IDeviceEntryFragment view;

    private final String logTag = "DeviceEntryPresenter";
    /**
     * Upper-cased MACs of devices already bound to the user; a discovered device whose MAC is in
     * here is hidden. startDiscovery refills it, and while it is null every discovery callback
     * drops its result.
     */
    private ArrayList<String> macList = new ArrayList<>();
    /**
     * Maps upper-cased MAC to device uuid for the same bound devices; used to pick out the uuid of
     * a bound router.
     */
    private Map<String, String> uuidByMac = new HashMap<>();
    /**
     * New devices shown to the user, keyed by the MAC exactly as discovery reported it, not
     * upper-cased, so a repeat report with the same string is skipped but one differing only in
     * case is resolved again.
     */
    private Map<String, DeviceSelection> foundDevices = new HashMap<>();

    /**
     * Set by loadConfig and handleQRCode; startLocalDiscovery casts it to AddDevicesActivity, so
     * it must hold that activity.
     */
    private Context context;

    /**
     * Registered in the constructor and nulled on unregister, so a second unregister call does
     * nothing.
     */
    private EnrolleeStatusListener enrolleeListener = null;

    // ble
    private BluetoothInfo bluetoothInfo = null;


    /**
     * 构造函数
     */
    public DeviceEntryPresenter(IDeviceEntryFragment viewI) {
        // The enrollee listener is registered at once, so the view can receive
        // enrolleeDeviceResult as soon as the presenter exists; construction must be paired with
        // destroy or unregisterListener to remove it from the singleton manager again.
        this.view = viewI;
        enrolleeListener = new EnrolleeStatusListener();
        // 注册监听
        DeviceEnrolleeManager.getInstance().registerDeviceEnrolleeListener(enrolleeListener);
    }

    public void destroy() {
        // Both steps null their field after releasing it, so calling destroy a second time has no
        // further effect.
        unregisterListener();
        if(bluetoothInfo != null) {
            bluetoothInfo.destroy();
            bluetoothInfo = null;
        }
    }

    public void unregisterListener() {
        if(enrolleeListener != null) {
            DeviceEnrolleeManager.getInstance().unregisterDeviceEnrolleeListener(enrolleeListener);
            enrolleeListener = null;
        }
    }

    /**
     * 鉴权
     */
    public void checkSID() {
        ALog.d(logTag, "checkSID()");
        // The getAlinkTime request is sent only to learn whether the session is accepted; the
        // returned time itself is never read.
        ALinkRequest request = new ALinkRequest("getAlinkTime");

        new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                // Any successful response turns the analytics flag on.
                AppConfig.analyticsEnabled = true;
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                try {
                    // Only a failure whose result code equals "3084" turns the flag off; other
                    // failures leave it unchanged. A missing result or code throws, which is
                    // caught and printed.
                    if (aLinkResponse.getResult().code.equals("3084")) {
                        AppConfig.analyticsEnabled = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ALog.d(logTag, "checkSID(),onFail,rsp=" + ALinkResponse.getJSONString(aLinkResponse));
            }

            @Override
            public boolean needUISafety() {
                // Returns false here, unlike every other listener in this presenter, which returns
                // true.
                return false;
            }
        }).request(request);
    }

    /***************************************************************************************************************
     *  加载数据
     ***************************************************************************************************************/
    public void loadConfig(Context context) {
        // The context is kept for later discovery; the common config load gets a null callback, so
        // nothing here learns when it finishes.
        this.context = context;
        AddDeviceCommonRequest.loadConfig(context, null);
    }

    /**
     * 请求营销列表数据。
     */
    public void requestListData() {
        // The two requests run independently and may finish in either order; their results reach
        // the view through marketingOrderResult and marketingListResult respectively.
        loadMarketingOrders();
        loadMarketingList();
    }



    /***************************************************************************************************************
     *  enrollee part
     ***************************************************************************************************************/
    /**
     * 监听设备状态更新，刷新数据
     */
    class EnrolleeStatusListener implements IDeviceEnrolleeListener {

        @Override
        public void onDeviceStatusChange(DeviceEnrolleeData deviceEnrolleeData) {
            // Whatever device changed, the manager's whole current list is re-sent, so the view
            // always gets a full snapshot rather than just the changed entry.
            List<DeviceEnrolleeData> cloudData = DeviceEnrolleeManager.getInstance().getAllDevices();
            view.enrolleeDeviceResult(true, cloudData);
        }
    }

    public void enrolleeGetList() {
        // On success the manager's full cached list is read after the request completes and passed
        // with true; on failure the view gets false and null.
        DeviceEnrolleeManager.getInstance().reqEnrolleeListGet(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d(logTag, "enrolleeGetList  onSuccess: ");
                List<DeviceEnrolleeData> cloudData = DeviceEnrolleeManager.getInstance().getAllDevices();
                view.enrolleeDeviceResult(true, cloudData);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d(logTag, "enrolleeGetList onFailed: code=" + response.data.code  + ", msg=" + response.data.msg);
                view.enrolleeDeviceResult(false, null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
    }

    public void enrolleeIngore(DeviceEnrolleeData itemData) {
        // Requires a non-null item with a non-empty id, although the request itself sends model,
        // mac and sn rather than the id.
        if (itemData == null || TextUtils.isEmpty(itemData.id )) {
            ALog.d(logTag, "enrolleeIngore: empty");
            return;
        }
        // On success the refreshed full list goes to enrolleeIngoreDeviceResult; on failure the
        // view gets false and null.
        DeviceEnrolleeManager.getInstance().reqEnrolleeIgnoreDevice(itemData.model, itemData.mac, itemData.sn, new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                List<DeviceEnrolleeData> cloudData = DeviceEnrolleeManager.getInstance().getAllDevices();
                view.enrolleeIngoreDeviceResult(true, cloudData);
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                Log.d(logTag, "enrollee ignore onFailed: code=");
                view.enrolleeIngoreDeviceResult(false, null);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
    }

    public void enrolleeDelete(DeviceEnrolleeData itemData) {
        ALog.d(logTag, "enrolleeDelete: call");
        // Needs a model plus at least one of mac or sn; for example model "X" with an empty mac
        // but sn "123" passes. A null itemData throws here instead of returning.
        if(TextUtils.isEmpty(itemData.model) || (TextUtils.isEmpty(itemData.mac) && TextUtils.isEmpty(itemData.sn))) {
            ALog.d(logTag, "enrolleeDelete(),empty input");
            return;
        }
        // Both outcomes are only logged; the view is not notified either way.
        DeviceEnrolleeManager.getInstance().reqEnrolleeDelete(itemData.model, itemData.mac, itemData.sn, new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d(logTag, "enrolleeDelete: onSucc");
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                ALog.d(logTag, "enrolleeDelete: onSucc");
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
    }


    /***************************************************************************************************************
     *  营销部分
     ***************************************************************************************************************/
    /**
     * 请求营销信息
     */
    private void loadMarketingOrders() {
        MTopBusiness mTopBusiness = new MTopBusiness();
        // Trade-order request; MarketingListener(false) routes its parsed result to
        // marketingOrderResult.
        MtopAlinkMarketingConfigTradeorderGetRequest mTopRequest = new MtopAlinkMarketingConfigTradeorderGetRequest();
        mTopBusiness.setListener(new MarketingListener(false));
        mTopBusiness.request(mTopRequest, null);
    }
    /**
     * 营销列表
     */
    private void loadMarketingList() {
        MTopBusiness mTopBusiness = new MTopBusiness();
        // Model-list request; the true flag routes its parsed result to marketingListResult.
        MtopAlinkMarketingConfigModelListRequest mTopRequest = new MtopAlinkMarketingConfigModelListRequest();
        mTopBusiness.setListener(new MarketingListener(true));
        mTopBusiness.request(mTopRequest, null);
    }

    /**
     * 营销回调
     */
    class MarketingListener implements MTopBusiness.IListener {

        /**
         * Decides which view method receives the parsed list.
         */
        private boolean isModelList = false;

        public MarketingListener(boolean isModelList) {
            this.isModelList = isModelList;
        }

        @Override
        public void onSuccess(IMTopRequest request, MTopResponse response) {
            ALog.d(logTag, "MarketListener: onSuccess");
            try {
                // The payload must be a JSON array; any other type throws a ClassCastException,
                // which is caught below, so the view receives nothing.
                JSONArray datas = (JSONArray) response.data.data;
                // A missing or empty array returns without calling the view, so whatever the view
                // showed before stays.
                if (datas == null || datas.size() < 1) {
                    ALog.d(logTag, "onSuccess: empty");
                    return;
                }
                List<MarketingDeviceModel> ret_modelList = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    final MarketingDeviceModel model = MarketingDeviceModel.parse(datas.getJSONObject(i));
                    // Entries that parse to null are skipped; for example 5 entries with 2
                    // unparsable yield a list of 3. If every entry fails, an empty list is still
                    // handed to the view.
                    if (model == null) {
                        continue;
                    }
                    ret_modelList.add(model);
                }

                if (isModelList) {
                    view.marketingListResult(ret_modelList);
                } else {
                    view.marketingOrderResult(ret_modelList);
                }

            } catch (Exception e) {
                ALog.d(logTag, "MarketListener: onSuccess: parse error,e" + e);
            }
        }

        @Override
        public void onFailed(IMTopRequest request, MTopResponse response) {
            // Failures are only logged; the view gets no callback.
            ALog.d(logTag, "MarketListener: onFailed: " + " code" + response.data.code + ", msg=" + response.data.msg);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }


    /***************************************************************************************************************
     *  栈上设备 部分
     ***************************************************************************************************************/
    public void startDiscovery() {
        DeviceBusiness deviceBusiness = new DeviceBusiness();
        // The cached local list decides the path: when present it fills the bound-device lookups
        // synchronously; when null the MAC list is fetched from the server and both discoveries
        // start in its callback instead.
        List<DeviceData> localList = deviceBusiness.getDeviceList();
        ALog.d(logTag, "startDiscovery(),localList size = " + ((localList == null) ? "localList is null" : localList.size()));
        if (localList != null) {
            // An earlier server callback may have replaced these fields with its own objects or
            // null, so they are recreated or cleared rather than assumed to exist.
            if (macList == null) {
                macList = new ArrayList<>();
            } else {
                macList.clear();
            }
            if (uuidByMac == null) {
                uuidByMac = new HashMap<>();
            } else {
                uuidByMac.clear();
            }
            for (int i = 0; i < localList.size(); i++) {
                DeviceData data = localList.get(i);
                // Devices missing either mac or uuid are left out, so they will not hide a
                // matching discovered device.
                if (!TextUtils.isEmpty(data.mac) && !TextUtils.isEmpty(data.uuid)) {
                    ALog.d(logTag, "startDiscovery(),mac=" + data.mac + " uuid=" + data.uuid);
                    // MACs are upper-cased in both structures so that lookups with
                    // info.mac.toUpperCase() match whatever case either source uses.
                    macList.add(data.mac.toUpperCase());
                    uuidByMac.put(data.mac.toUpperCase(), data.uuid);
                }
            }
            //路由器
            startLocalDiscovery();
            //蓝牙
            startBleDiscovery();
        } else {
            AddDeviceCommonRequest.mtopGetDevMacListByUser(new AddDeviceCommonRequest.IGetDevMacListByUser() {
                @Override
                public void onResult(ArrayList<String> mList, Map<String, String> mMap) {
                    // The server's collections replace the fields as given; if they are null, the
                    // discovery callbacks return early and show nothing.
                    macList = mList;
                    uuidByMac = mMap;
                    startLocalDiscovery();
                    //蓝牙
                    startBleDiscovery();
                }
            }, true);
        }
    }

    private void startLocalDiscovery() {
        // The router flags are reset before each discovery run; onDeviceFound sets them again only
        // when a bound router is seen.
        AppConfig.verboseLogging = false;
        AppConfig.testAccount = null;
        ((AddDevicesActivity)context).startDiscoveryLocal(new ILocalDeviceDiscoveryListener() {
            @Override
            public void onDeviceFound(DeviceInfo2 info) {
                ALog.d(logTag, "onDeviceFound()," + info.toString());
                // Without the bound list no filtering is possible, so the device is ignored.
                if (macList == null) {
                    return;
                }
                // Only devices reporting version "1.0" or flagged as routers continue; for example
                // a non-router reporting version "2.0" is dropped.
                if (!"1.0".equals(info.version) && (!info.isRouter)) {
                    //不是我们的设备
                    return;
                }
                //判断是否是路由器，如果是
                if(info.isRouter && macList.contains(info.mac.toUpperCase())) {
                    AppConfig.verboseLogging = true;
                    AppConfig.testAccount = uuidByMac.get(info.mac.toUpperCase());
                    ALog.d(logTag, "startDiscoveryLocal(), is aliRouter,uuid=" + AppConfig.testAccount);
                }
                // Unbound devices not yet in foundDevices are resolved; the key check uses the raw
                // MAC, matching how addFoundDevice stores it.
                if (!macList.contains(info.mac.toUpperCase())) {
                    //判断是否已经是发现的设备了
                    if (!foundDevices.keySet().contains(info.mac)) {
                        resolveDiscoveredDevice(info);
                    }
                }
            }

            @Override
            public void onDeviceReady4Auth(DeviceInfo2 info) {
                // Same filtering as onDeviceFound but without the version and router checks, so
                // any unbound device ready for auth is resolved.
                ALog.d(logTag, "onDeviceReady4Auth()," + info.toString());
                if (macList == null) {
                    return;
                }
                if (!macList.contains(info.mac.toUpperCase())) {
                    //判断是否已经是发现的设备了
                    if (!foundDevices.keySet().contains(info.mac)) {
                        resolveDiscoveredDevice(info);
                    }
                }
            }
        });
    }

    private void startBleDiscovery() {
        ALog.d(logTag, "startDiscoveryBLE: ");
        // The Bluetooth helper is created once and reused across discovery runs until destroy
        // releases it.
        if(bluetoothInfo == null) {
            bluetoothInfo = new BluetoothInfo();
        }

        bluetoothInfo.getConnectDeviceInfo(new BluetoothInfo.BluetoothEventListener() {
            @Override
            public void onSuccess(String modeName, String bluetoothName, String bluetoothMac) {
                ALog.d("bletest", "model : " + modeName + " name: " + bluetoothName + "mac: " + bluetoothMac);
                // A result without a name or MAC is ignored.
                if(TextUtils.isEmpty(bluetoothName) || TextUtils.isEmpty(bluetoothMac)) {
                    return;
                }

                // Bluetooth results are not collected in foundDevices, so each report of an
                // unbound device produces a new BluetoothModel for the view; a null macList hides
                // all of them.
                if(macList == null || macList.contains(bluetoothMac.toUpperCase())) {
                    //已经添加的设备, 不显示
                    return;
                }

                // The fourth constructor argument is passed as an empty string.
                BluetoothModel model = new BluetoothModel(bluetoothName, modeName, bluetoothMac, "");
                view.discoveryBLEFound(model);
            }

            @Override
            public void onError(int code) {
                // Errors are only logged; the error code is not used.
                Log.d(logTag, "bletest, error");
            }
        });
    }

    private void resolveDiscoveredDevice(final DeviceInfo2 info2) {
        // Without a model the device is shown immediately with no name or icon, so addFoundDevice
        // falls back to userData or the MAC.
        if ((TextUtils.isEmpty(info2.model))) {
            addFoundDevice(info2, null, null);
        } else {
            // With a model, the device appears only after the lookup returns; a null model, a
            // model marked checked, or a bad network means it is never added.
            AddDeviceCommonRequest.loadDeviceModelInfoMtop(info2.model, new AddDeviceCommonRequest.IloadDeviceModelInfoCallback() {
                @Override
                public void onResult(DeviceModel model) {
                    ALog.d(logTag, "getDeviceInfoWhenFound(),succ");
                    if (model == null) {
                        return;
                    }
                    String deviceName = model.getDeviceName();
                    String deviceIcon = model.getIcon();

                    if (!model.checked) {
                        addFoundDevice(info2, deviceName, deviceIcon);
                    }
                }

                @Override
                public void onBadNet() {
                    ALog.d(logTag, "getDeviceInfoWhenFound(),bad net");
                }
            });
        }
    }

    private void addFoundDevice(DeviceInfo2 device, String deviceAlias, String deviceIcon) {
        DeviceSelection selection = new DeviceSelection();
        selection.device = device;
        selection.icon = deviceIcon;
        // The display name falls back in order: looked-up name, then device.userData, then the
        // MAC; for example no name and empty userData shows the MAC.
        if(TextUtils.isEmpty(deviceAlias)) {
           if(TextUtils.isEmpty(device.userData)) {
               deviceAlias = device.mac;
           } else {
               deviceAlias = device.userData; //对于配网返回userdata字段,可显示设备的userdata
           }
        }
        selection.name = deviceAlias;
        // A later put for the same MAC replaces the entry; the view always receives a fresh list
        // of every entry, ordered by HashMap iteration rather than by discovery order.
        foundDevices.put(device.mac, selection);
        view.discoveryDevicesFound(new ArrayList<>(foundDevices.values()));
    }


    /***************************************************************************************************************
     * 扫码部分
     ***************************************************************************************************************/
    public void handleQRCode(final Context context, String jsonStr) {
        try {
            // Stored as in loadConfig, so discovery started later still has the context.
            this.context = context;
            // The input is JSON whose url field holds the scanned content; malformed input throws
            // and ends in the catch below, which asks the user to try manual entry.
            JSONObject jsonObj = JSON.parseObject(jsonStr);
            String qrCodeUrl = jsonObj.getString("url");
            if(TextUtils.isEmpty(qrCodeUrl)) {
                view.qrcodeErrorAndTryManual();
                return;
            }
            //检查是否为自己的二维码
            if (qrCodeUrl.startsWith("http://smart.example")
                    || qrCodeUrl.startsWith("http://product.example")) {
                Uri uri = Uri.parse(qrCodeUrl);
                if(uri == null) {
                    view.qrcodeErrorAndTryManual();
                    return;
                }
                // The mac parameter is held as deviceName and sn as secrete; they are passed to
                // registration in that order.
                String model = uri.getQueryParameter("model");
                String deviceName = uri.getQueryParameter("mac");
                String secrete = uri.getQueryParameter("sn");
                String shareCode = uri.getQueryParameter("sharecode");
                String connectType = uri.getQueryParameter("type");
                // Branch priority: type=ble opens Bluetooth scanning, then a share code starts
                // share binding, then the model-based flows; for example a URL carrying both
                // type=ble and sharecode opens Bluetooth scanning.
                if (!TextUtils.isEmpty(connectType) && connectType.equals("ble")) {
                    view.toBLEScanPage();
                } else if (!TextUtils.isEmpty(shareCode)) {
                    scanBindQRCode2(shareCode);
                } else {
                    if (TextUtils.isEmpty(model)) {
                        view.qrcodeErrorAndTryManual();
                    } else {
                        // With a model but neither mac nor sn, the model alone decides which setup
                        // page opens.
                        if (TextUtils.isEmpty(deviceName) && TextUtils.isEmpty(secrete)) {
                            //如果没有mac 和 sn，那么直接走model流程
                            if (!TextUtils.isEmpty(model)) {
                                getDeviceIDWithModel(model);
                            } else {
                                view.qrcodeErrorAndTryManual();
                            }
                        } else {
                            //先注册设备再绑定
                            AddDeviceCommonRequest.mtopRegisterDeviceByUser(model, deviceName, secrete, new AddDeviceCommonRequest.IRegisterDeviceByUser() {
                                @Override
                                public void onResult(String code, final String uuid) {
                                    if (code.equals("1000")) {
                                        AddDeviceCommonRequest.mtopBindDeviceByUser(uuid, new AddDeviceCommonRequest.IBindDeviceByUserDetail() {
                                            @Override
                                            public void onSuccess() {
                                                view.toRemarkPage(uuid);
                                            }

                                            @Override
                                            public void onDevExistMgr(String name, String ownerMail) {
                                                // The message template has the literal placeholder
                                                // "zoro" replaced by the device name, and the owner
                                                // mail, when present, is appended at the end.
                                                String msg = "";
                                                msg = AlinkApplication.getInstance().getString(R.string.adddevice_dialog_msg_msgauth).replace("zoro", name);
                                                if (!TextUtils.isEmpty(ownerMail)) {
                                                    msg = msg + ownerMail;
                                                }
                                                view.showResult(msg);
                                            }

                                            @Override
                                            public void onFail(String code, String msg) {
                                                // Bind failures show the generic error text without
                                                // the failure code.
                                                view.showResult(AlinkApplication.getInstance().getString(R.string.adddevice_code_error));
                                            }
                                        });
                                    } else {
                                        //注册失败
                                        view.showResult(AlinkApplication.getInstance().getString(R.string.adddevice_code_error) + code);
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                //扫了第三方二维码
                loadScanConfig2(qrCodeUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in parsing or branching falls back to asking for manual entry.
            view.qrcodeErrorAndTryManual();
        }
    }

    /**
     * 所有配置信息
     */
    private void loadScanConfig2(String jsonStr) {
        // The response data is a JSON object whose keys are matched as substrings of the scanned
        // text; the first key found in the object's key order wins and its value is used as the
        // model, e.g. key "abc" matches scanned text containing "abc" and that key's value goes to
        // getDeviceIDWithModel.
        MTopBusiness mTopBusiness = new MTopBusiness(new MTopBusiness.IListener() {
            @Override
            public void onSuccess(IMTopRequest request, MTopResponse response) {
                ALog.d(logTag, "loadScanConfig(),onSuccess, rsp = " + (response != null && response.data != null ? response.data.toString() : "null"));
                if (response != null && response.data != null) {
                    try {
                        JSONObject listObj = (JSONObject) response.data.data;
                        Iterator<String> it = listObj.keySet().iterator();
                        String key = null;
                        while (it.hasNext()) {
                            key = it.next();
                            if (jsonStr.contains(key)) {
                                break;
                            }
                            // Resetting key each round means that after the loop a null key
                            // signals that nothing matched.
                            key = null;
                        }
                        if (key == null) {
                            view.qrcodeErrorAndTryManual();
                            return;
                        }
                        // The full scanned text is kept in AppConfig.testToken before the model
                        // flow continues.
                        AppConfig.testToken = jsonStr;
                        getDeviceIDWithModel(listObj.getString(key));
                    } catch (Exception e) {
                        // Parse errors are only logged; the view is not told.
                        ALog.d(logTag, "loadScanConfig(),succ,but parse error");
                    }
                }
            }

            @Override
            public void onFailed(IMTopRequest request, MTopResponse response) {
                // Request failures are only logged; the view gets no callback.
                ALog.d(logTag, "loadScanConfig(),onFail,rsp = " + (response != null && response.data != null ? response.data.toString() : "null"));
            }

            @Override
            public boolean needUISafety() {
                return true;
            }

        });
        MtopAlinkAppProductBlescanListRequest mTopRequest = new MtopAlinkAppProductBlescanListRequest();
        mTopRequest.setType("qrcodes");
        mTopBusiness.request(mTopRequest, null);
    }


    /**
     * 根据分享码走绑定流程
     */
    private void scanBindQRCode2(String shareCode) {
        AddDeviceCommonRequest.mtopScanBindQRCode(shareCode, new AddDeviceCommonRequest.IScanBindQRCode() {
            @Override
            public void onResult(boolean isSuccess, MTopResponse response) {
                // Success, or a failure with code "3086", is handled the same way: the uuid is
                // read from the response data and the remark page opens. Codes "3206" and "3208"
                // share one message, "3212" has its own, and any other code shows the generic
                // error with the code appended.
                if (isSuccess || "3086".equals(response.data.code)) {
                    try {
                        String uuid = ((JSONObject) response.data.data).getString("uuid");
                        if (!TextUtils.isEmpty(uuid)) {
                            view.toRemarkPage(uuid);
                        }
                        ALog.d(logTag, "scanBindQRCode(),succ, uuid empty");
                    } catch (Exception e) {
                        ALog.d(logTag, "scanBindQRCode(),succ, get uuid fail");
                        e.printStackTrace();
                    }
                } else if ("3206".equals(response.data.code)
                        || "3208".equals(response.data.code)) {
                    view.showResult(AlinkApplication.getInstance().getString(R.string.adddevice_code_3206));
                } else if ("3212".equals(response.data.code)) {
                    view.showResult(AlinkApplication.getInstance().getString(R.string.adddevice_tips_nomrgshare));
                } else {
                    view.showResult(AlinkApplication.getInstance().getString(R.string.adddevice_code_error) + response.data.code);
                }
            }
        });
    }

    /**
     * 根据型号信息决定进入的页面
     *
     * @param model
     */
    public void getDeviceIDWithModel(String model) {
        ALog.d(logTag, "getDeviceIDWithModel(), model is empty");
        // An empty model returns without telling the view.
        if (TextUtils.isEmpty(model)) {
            return;
        }
        AddDeviceCommonRequest.loadDeviceModelInfoMtop(model, new AddDeviceCommonRequest.IloadDeviceModelInfoCallback() {
            @Override
            public void onResult(DeviceModel deviceModel) {
                if (deviceModel == null) {
                    return;
                }
                ALog.d(logTag, "getDeviceIDWithModel(),succ");
                try {
                    String appTag = deviceModel.deviceTag;
                    String deviceModel1 = deviceModel.getDeviceModel();
                    String connectMode = deviceModel.getConnectMode();
                    String pdtName = deviceModel.getDeviceName();
                    // Looks up a locally discovered device by the model's deviceTag rather than by
                    // the model string.
                    DeviceInfo2 devinfo2 = LocalDeviceManager.getInstance().getLocalDeviceWithModel(appTag);
                    // Page choice in priority order: an unbound local device with a non-empty
                    // model goes to local binding, connect mode "bluetooth" to Bluetooth scanning,
                    // "alibaba_smartconfig_v3" to Wi-Fi setup, and anything else to the device
                    // operation page with the original model string. For example connect mode
                    // "bluetooth" with no local match opens Bluetooth scanning.
                    if (!TextUtils.isEmpty(deviceModel1) && devinfo2 != null && !AddDeviceCommonRequest.isBindedWithMac(devinfo2.mac)) {
                        // 栈上设备，判断是否绑定过
                        view.toLocalDeviceBindPage(deviceModel1, appTag);
                        return;
                    }
                    if (!TextUtils.isEmpty(connectMode) && "bluetooth".equals(connectMode)) {
                        // 蓝牙流程
                        view.toBLEScanPage();
                        return;
                    }

                    if (!TextUtils.isEmpty(connectMode) && "alibaba_smartconfig_v3".equals(connectMode)) {
                        view.toWifiConfigPage(connectMode, pdtName, deviceModel1, appTag);
                        return;
                    }
                    view.toDeviceOperationPage(model);
                } catch (Exception e) {
                    ALog.d(logTag, "getDeviceIDWithModel(),get deviceID error");
                    view.qrcodeErrorAndTryManual();
                    e.printStackTrace();
                }
            }

            @Override
            public void onBadNet() {
                // A network failure is only logged; the view is not told.
                ALog.d(logTag, "getDeviceIDWithModel(),bad net");
            }
        });
    }


    /***************************************************************************************************************
     * BLE流程
     ***************************************************************************************************************/
    /**
     * 检测是否支持PAL蓝牙绑定
     */
    public void confirmWhiteList(final BluetoothModel model) {
        // Asks the server, through method audio.appService with inner method isArrowedBluetooth
        // and the Bluetooth name, whether this device may be bound over PAL Bluetooth.
        ALinkBusiness businessPal = new ALinkBusiness();
        businessPal.setListener(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest request, ALinkResponse response) {

                try {
                    if (response.getResult() != null && response.getResult().data != null) {
                        // The result data is cast to Boolean: true opens the bind page, false
                        // marks the model unsupported and tells the view. A null result or data
                        // calls nothing, and a non-Boolean value throws and is only logged.
                        if((Boolean) response.getResult().data) {
                            view.enterBleBindPage(model);
                        } else {
                            model.palSupported = false;
                            view.palBleUnsupport();
                        }
                    }
                } catch (Exception e) {
                    ALog.d(logTag, "confirmWhiteList(),onSucc, error,e" + e.toString());
                }
            }

            @Override
            public void onFailed(ALinkRequest request, ALinkResponse response) {
                // A request failure hands the same model back through palBleFail.
                view.palBleFail(model);
            }

            @Override
            public boolean needUISafety() {
                return true;
            }
        });
        ALinkRequest aLinkRequest = new ALinkRequest();
        aLinkRequest.setMethod("audio.appService");
        JSONObject queryObj = new JSONObject();
        queryObj.put("method", "isArrowedBluetooth");
        queryObj.put("name", model.name);
        aLinkRequest.setParams(queryObj);
        businessPal.request(aLinkRequest);
    }



}
