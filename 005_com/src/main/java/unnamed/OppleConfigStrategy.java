/*
 * Provisions Opple devices in two phases and reports the first device that is not already bound.
 * startConfig checks that the ALink, FTC and discovery classes exist and that the params are
 * OppleConfigParams with a non-zero intIp. It then stores the callback and params, sets
 * configuring, and requests the user's bound devices through getDevicesByUser. Only when that
 * request returns code 1000 and the MACs are loaded into macList does it send the SSID, password
 * and IP over FTC and start discovery. The discovery callback skips MACs already in macList,
 * reports the first new one as a map under key mac, and clears configuring, so later results are
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCallback;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigCheckValid;
import com.aliyun.alink.business.devicecenter.deviceconfig.IConfigStrategy;
import com.aliyun.alink.utils.ALog;
import com.app.opple.dao.DeviceDiscoveryManager;
import com.belderix.ftc_service.FTC_Listener;
import com.belderix.ftc_service.FTC_Service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OppleConfigStrategy implements IConfigCheckValid, IConfigStrategy {
    private final static String TAG = "AlinkDC_OppleConfigStrategy";
    private Context context;
    /**
     * Stored by startConfig and read later by startDevProvision2, once the bound-device request
     * has returned.
     */
    private ConfigParams configParams = null;

    public OppleConfigStrategy(Context context) {
        this.context = context;
        // Created once per strategy. Each successful device-list load clears it and fills it
        // again.
        macList = new ArrayList<String>();
    }

    @Override
    public boolean isSupportCheck(IConfigCallback iOnConfigListener) {
        boolean isSupport = false;
        // ALinkBusiness is checked first so that its absence gets a specific message. A missing
        // FTC or discovery class gets the plain CONFIG_CLASS_NOT_FOUND.
        if (!AlinkHelper.isClassExist("com.aliyun.alink.business.alink.ALinkBusiness")) {
            AlinkHelper.onFailCallbck(iOnConfigListener, DCErrorCode.CONFIG_CLASS_NOT_FOUND().setMsg("need AlinkBusiness, import AlinkSDK"));
        } else if (!AlinkHelper.isClassExist("com.belderix.ftc_service.FTC_Service")
                || !AlinkHelper.isClassExist("com.app.opple.dao.DeviceDiscoveryManager")) {
            AlinkHelper.onFailCallbck(iOnConfigListener, DCErrorCode.CONFIG_CLASS_NOT_FOUND());
        } else {
            isSupport = true;
        }
        return isSupport;
    }

    @Override
    public boolean isParamsVaild(IConfigCallback iOnConfigListener, ConfigParams configParams) {
        boolean isValid = false;
        // instanceof is false for null, so null params also fail here with PARAMS_ERROR.
        if (!(configParams instanceof OppleConfigParams)) {
            AlinkHelper.onFailCallbck(iOnConfigListener, DCErrorCode.PARAMS_ERROR().setMsg("params is not DCOppleConfigParams type"));
        } else if (((OppleConfigParams) configParams).intIp == 0) {
            AlinkHelper.onFailCallbck(iOnConfigListener, DCErrorCode.PARAMS_ERROR().setMsg("int_ip =0,ip address illegal"));
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void startConfig(IConfigCallback iOnConfigListener, ConfigParams configParams) {
        ALog.d(TAG, "startConfig(),configParams=" + configParams);
        if (!isSupportCheck(iOnConfigListener)) {
            return;
        }
        if (!isParamsVaild(iOnConfigListener, configParams)) {
            return;
        }
        // The service is stored before the request is sent because startDevProvision2 uses it
        // without a null check.
        ftcService = FTC_Service.getInstence();
        this.callback = iOnConfigListener;
        this.configParams = configParams;
        // Set before the bound-device request. stopConfig clears it, and the discovery callback
        // then drops any results that arrive later.
        configuring = true;
        // The rest of provisioning happens in the request's onSuccess; startConfig does nothing
        // more after making the request.
        loadDeviceMacList();
    }

    @Override
    public void stopConfig() {
        ALog.d(TAG, "stopConfig(),call");
        try {
            // Cleared first so that OppleDiscoverCallback ignores results that arrive during or
            // after the stop. The null checks below cover a stop that comes before any start.
            configuring = false;
            if (ftcService != null) {
                ALog.d(TAG, "stopConfig(),stop");
                ftcService.stopTransmitting();
            }
            if (discoveryManager != null) {
                discoveryManager.stopDiscover();
            }

            ALog.d(TAG, "config stopped success.");
        } catch (Exception e) {
            ALog.e(TAG, "stopConfig(),error," + e);
        }
    }

    private void startDevProvision2() {
        ALog.d(TAG, "startDevProvision(),call,params=" + configParams);
        try {
            ALog.d(TAG, "startConfig(),stop firstly");
            // Any earlier FTC transmission is stopped before a new one is sent.
            ftcService.stopTransmitting();

            ALog.d(TAG, "startConfig(),[ftc] call FTC interface");
            // This listener only logs. Success is judged by discovery finding an unbound device,
            // not by FTC finishing.
            FTC_Listener ftcListener = new FTC_Listener() {
                @Override
                public void onFTCfinished(String s) {
                    ALog.d(TAG, "onFTCfinished():" + s);
                }

                @Override
                public void isSmallMTU(int i) {
                    ALog.d(TAG, "isSmallMTU(),i=" + i);
                }
            };
            // The cast is safe because isParamsVaild has already confirmed that configParams is an
            // OppleConfigParams.
            ftcService.transmitSettings(configParams.ssid, configParams.password,
                    ((OppleConfigParams) configParams).intIp, ftcListener);

            // The manager and its callback are built once and reused on later starts. The inner
            // callback reads the strategy's current fields, so it always sees the latest callback
            // and macList.
            if (discoveryManager == null) {
                discoverCallback = new OppleDiscoverCallback();
                discoveryManager = new DeviceDiscoveryManager(discoverCallback, context);
            }
            discoveryManager.startDiscover();

        } catch (Exception e) {
            ALog.d(TAG, "startConfig(),error," + e);
            e.printStackTrace();
            // stopConfig clears configuring and halts FTC and discovery before CONFIG_ERROR is
            // reported.
            stopConfig();
            AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("opple config error," + e));
        }
    }

    private void loadDeviceMacList() {
        //获取已绑定的mac地址列表
        ALinkRequest request = new ALinkRequest("getDevicesByUser");
        ALinkBusiness business = new ALinkBusiness(new ALinkBusiness.IListener() {
            @Override
            public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                try {
                    String code = aLinkResponse.getResult().code;
                    // Any code other than 1000 fails with the whole response as text. A null code
                    // throws NullPointerException, and the catch reports that as CONFIG_ERROR.
                    if (code.equals("1000")) {
                        JSONArray array = ALinkResponse.getJSONObject(aLinkResponse).getJSONObject("result").getJSONArray("data");
                        // The list is cleared before the refill so MACs from an earlier start do
                        // not carry over. Entries whose mac is null or empty are skipped.
                        macList.clear();
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            String mac = item.getString("mac");
                            if (!TextUtils.isEmpty(mac)) {
                                macList.add(mac);
                            }
                        }
                        // FTC and discovery start only after the bound list is complete, so the
                        // filter in OppleDiscoverCallback is ready before any results arrive.
                        startDevProvision2();
                    } else {
                        AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_FAILURE().setMsg("Opple fail,getDevMacListByUser(),:" + ALinkResponse.getJSONString(aLinkResponse)));
                    }
                } catch (Exception e) {
                    ALog.d(TAG, "getDevMacListByUser(),parse response,get mac error");
                    AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_ERROR().setMsg("Opple config error,getDevMacListByUser(),parse response，" + e));
                }
            }

            @Override
            public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
                ALog.d(TAG, "getDevMacListByUser(),onFailed()");
                AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_FAILURE().setMsg("Opple fail,getDevMacListByUser(),onFailed"));
            }

            @Override
            public boolean needUISafety() {
                return false;
            }
        });
        business.request(request);
    }

    class OppleDiscoverCallback implements DeviceDiscoveryManager.IDiscoverCallback {
        @Override
        public void success(List<String> list) {
            // Results are ignored when configuring is false, that is, after a stop or after a
            // device has already been reported.
            if (!configuring) {
                return;
            }
            ALog.d(TAG, "OppleDiscovery,success(),list = " + list.toString());
            // report the first discovered device that is not already bound
            for (String mac : list) {
                // Both the uppercased and the original form are checked against the MACs as the
                // server returned them. Example: with list [aa:01, bb:02] and macList [AA:01],
                // aa:01 is skipped and bb:02 is reported as mac=BB:02.
                if (macList.contains(mac.toUpperCase())||macList.contains(mac)) {
                    continue;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("mac", mac.toUpperCase());
                if (callback != null) {
                    callback.onSuccess(map);
                }
                // Clearing configuring makes later success calls return early, so at most one
                // device is reported. Discovery itself keeps running until stopConfig.
                configuring = false;
                break;
            }
        }

        @Override
        public void fail(String s) {
            // Failure is reported whatever the value of configuring, so it can still reach the
            // callback after a stop.
            ALog.d(TAG, "OppleDiscovery,fail(),msg = " + s);
            AlinkHelper.onFailCallbck(callback, DCErrorCode.CONFIG_FAILURE().setMsg("Opple fail:" + s));
        }
    }

    /**
     * Stored so that the asynchronous request and discovery callbacks can reach the caller's
     * listener.
     */
    private IConfigCallback callback;
    private DeviceDiscoveryManager discoveryManager = null;
    private DeviceDiscoveryManager.IDiscoverCallback discoverCallback = null;
    private FTC_Service ftcService = null;
    private ArrayList<String> macList = null;
    /**
     * Shared by startConfig, stopConfig and OppleDiscoverCallback to decide whether discovery
     * results still count.
     */
    private boolean configuring = false;
}
