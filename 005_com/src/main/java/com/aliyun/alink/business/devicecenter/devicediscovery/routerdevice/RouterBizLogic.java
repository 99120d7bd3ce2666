/*
 * A singleton that asks the connected router, through RouterInfoFetcher, for its device info and
 * for a UUID, then reports each answer to a caller-supplied RouterBizCallback as a JSON string.
 * Replies arrive on nameListener or uuidListener, which post a Message to handler. what is 1 for
 * name and 2 for UUID; arg1 is 1 for success and 0 for failure. handler then runs the dispatch
 * methods on its Looper thread. initContext must run first so the fetcher gets an Application. The
 * class also reports the Wi-Fi signal level to a WVCallBackContext.
 */
package com.aliyun.alink.business.devicecenter.devicediscovery.routerdevice;

import android.app.Application;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;
import java.util.Map;

import unnamed.Base64Utils;
import unnamed.RouterInfoFetcher;

public class RouterBizLogic {
    private RouterInfoFetcher routerRequester = null;
    /**
     * Only the latest callback of each kind is kept. A second request made before the first
     * answers sends both answers to the newer callback.
     */
    private RouterBizCallback nameCallback = null;
    private RouterBizCallback uuidCallback = null;

    /**
     * Static and set by initContext. If it is still null, requestWifiLevel returns without
     * answering, and null is what the fetcher's constructor receives.
     */
    private static Application appContext = null;

    private RouterBizLogic() {
    }

    /**
     * Calling getInstance here forces the singleton, and with it the Handler, to be built on the
     * calling thread. A no-argument Handler binds to that thread's Looper, so this thread must
     * have one.
     */
    public static void initContext(Application application) {
        appContext = application;
        RouterBizLogic.getInstance();
    }

    /**
     * Runs on the Looper of the thread that built the singleton, so the RouterBizCallback methods
     * are called there rather than on whatever thread the ICallback fired on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Map result = null;
                // An obj that is not a Map, including null, is passed on as null.
                if (msg.obj instanceof Map) {
                    result = (Map) msg.obj;
                }
                dispatchNameResult(msg.arg1, result);
            } else if (msg.what == 2) {
                Map result = null;
                if (msg.obj instanceof Map) {
                    result = (Map) msg.obj;
                }
                dispatchUuidResult(msg.arg1, result);
            }
        }
    };

    private ICallback nameListener = new ICallback() {
        @Override
        public void fail(Map response) {
            String log = "获取路由器名称失败！可能是其他路由器。";
            if (response != null) {
                log += JSON.toJSONString(response);
            }
            ALog.e(RouterBizLogic.class.getSimpleName(), log);
            Message msg = new Message();
            msg.what = 1;
            // arg1 0 makes dispatchNameResult call error; success below sends 1.
            msg.arg1 = 0;
            msg.obj = response;
            handler.sendMessage(msg);
        }

        @Override
        public void success(Map response) {
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = 1;
            msg.obj = response;
            handler.sendMessage(msg);
        }
    };

    private ICallback uuidListener = new ICallback() {
        @Override
        public void fail(Map response) {
            String log = "获取路由器UUID失败！";
            if (response != null) {
                log += JSON.toJSONString(response);
            }
            ALog.e(RouterBizLogic.class.getSimpleName(), log);
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = 0;
            msg.obj = response;
            handler.sendMessage(msg);
        }

        @Override
        public void success(Map response) {
            Message msg = new Message();
            msg.what = 2;
            msg.arg1 = 1;
            msg.obj = response;
            handler.sendMessage(msg);
        }
    };

    public interface RouterBizCallback {
        void success(String result);

        void error(String result);
    }

    public static RouterBizLogic getInstance() {
        return RouterInstanceHolder.getRouterBizLogicInstance();
    }

    /**
     * Sends a body whose only key is method, set to getDevInfo. The fetcher is created on first
     * use with the saved Application and is shared with requestRouterUUID.
     */
    public void requestRouterNameInfo(RouterBizCallback cb) {
        this.nameCallback = cb;
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("method", "getDevInfo");
        String data = JSON.toJSONString(requestMap);
        if (routerRequester == null) {
            routerRequester = new RouterInfoFetcher(appContext);
        }
        routerRequester.requestRouterInfos(nameListener, data);
    }

    public void requestRouterUUID(RouterBizCallback cb, String wifiPwd) {
        this.uuidCallback = cb;
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("method", "getUuid");
        // A null password is sent as an empty string. The password travels Base64-encoded in
        // pwSec, and secKey is always empty.
        if (wifiPwd == null) {
            wifiPwd = "";
        }
        wifiPwd = Base64Utils.Base64EncodeStr(wifiPwd);
        requestMap.put("secKey", "");
        requestMap.put("pwSec", wifiPwd);
        String data = JSON.toJSONString(requestMap);
        if (routerRequester == null) {
            routerRequester = new RouterInfoFetcher(appContext);
        }
        routerRequester.requestRouterInfos(uuidListener, data);
    }

    /**
     * If serialisation fails, the callback still runs with an empty string.
     */
    private void dispatchNameResult(int result, Map responseMap) {
        if (nameCallback != null) {
            String data = "";
            try {
                data = JSON.toJSONString(responseMap);
            } catch (Exception e) {
            }

            if (result == 1) {
                nameCallback.success(data);
            } else {
                nameCallback.error(data);
            }
        }
    }

    /**
     * On success the reply is copied. When data is a Map holding uuidSec, a decoded uuid entry is
     * added beside it, so data with uuidSec S becomes data with uuidSec S and uuid as S
     * Base64-decoded. Working on copies leaves responseMap itself unchanged.
     */
    private void dispatchUuidResult(int result, Map responseMap) {
        if (uuidCallback != null) {
            if (result == 1) {
                Map<String, Object> map;
                Object dataObj;
                Object uuidSec;
                Object uuid;
                boolean isFail = true;
                try {
                    map = new HashMap<String, Object>(responseMap);
                    dataObj = map.get("data");
                    if (dataObj != null && dataObj instanceof Map) {
                        Map<String, Object> dataMap = new HashMap<String, Object>((Map<String, Object>) dataObj);
                        uuidSec = dataMap.get("uuidSec");
                        if (uuidSec != null) {
                            uuid = Base64Utils.Base64DecodeStr(uuidSec.toString());
                            dataMap.put("uuid", uuid);
                            map.put("data", dataMap);
                            String data = JSON.toJSONString(map);
                            uuidCallback.success(data);
                            isFail = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A success reply that could not be enriched still goes to success, carrying the
                // unmodified JSON. This covers no data Map, no uuidSec, or an exception such as a
                // null responseMap in the HashMap copy.
                if (isFail) {
                    String data = "";
                    try {
                        data = JSON.toJSONString(responseMap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    uuidCallback.success(data);
                }
            } else {
                String data = "";
                try {
                    data = JSON.toJSONString(responseMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                uuidCallback.error(data);
            }
        }
    }

    /**
     * Answers with a map whose wifilevel is 0 to 4, derived from the current RSSI. Any failure
     * here answers success with an empty string. Returns silently if initContext was never called
     * or cb is null.
     */
    public void requestWifiLevel(WVCallBackContext cb) {
        if (appContext == null || cb == null) {
            return;
        }
        String returyValue = "";
        try {
            WifiManager wifiManager = (WifiManager) appContext.getSystemService(appContext.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int wifilevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
            Map map = new HashMap<String, Object>();
            map.put("wifilevel", wifilevel);
            returyValue = JSON.toJSONString(map);
        } catch (Exception e) {
        }
        cb.success(returyValue);
    }

    /**
     * Holder idiom: the instance is built when getInstance first loads this class, and class
     * initialisation guarantees it is built once.
     */
    static class RouterInstanceHolder {
        private static RouterBizLogic instance = new RouterBizLogic();

        public static RouterBizLogic getRouterBizLogicInstance() {
            return instance;
        }
    }
}
