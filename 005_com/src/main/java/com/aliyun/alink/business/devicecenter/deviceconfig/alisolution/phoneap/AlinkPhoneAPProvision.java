/*
 * Drives phone-hotspot provisioning. The phone turns on its own Wi-Fi hotspot, finds devices on it
 * over UDP, asks a chosen device for the Wi-Fi networks it sees, and tells that device which
 * network to switch to. Requests run on a shared three-thread executor through PhoneAPUDPExecutor
 * objects, while long-running UdpRecvTask loops parse the JSON replies. Each result is posted
 * through PhoneAPHandler to the main thread, which calls the matching listener and cancels any
 * pending timeout Timer. Discovery has its own UDP executor and receive task; Wi-Fi list and
 * switch requests share one unicast executor and one receive task until stopDeviceUnicast.
 */
package com.aliyun.alink.business.devicecenter.deviceconfig.alisolution.phoneap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import unnamed.HexUtils;
import unnamed.NetworkUtils2;
import unnamed.PhoneAPDeviceModel;

public class AlinkPhoneAPProvision{

    private NetworkUtils2 wifiApManager = null;
    private ScheduledThreadPoolExecutor executor = null;
    private PhoneAPUDPExecutor discoveryExecutor = null;

    /**
     * discoveryDevices sets both discovery futures together and stopDiscovery cancels them
     * together; discovering tells whether they are live.
     */
    private Future<?> discoveryRecvFuture = null;
    private Future<?> discoveryFuture = null;
    private boolean discovering = false;
    private BroadcastReceiver apStateReceiver;
    private Context context;

    private IDiscoveryListener discoveryListener;
    private ISetupWifiAPListener setupListener;

    private IGetWiFiListListener wifiListListener;
    private PhoneAPUDPExecutor unicastExecutor;
    /**
     * Receive task for unicast replies. The first list or switch request starts it, and it is
     * reused until stopDeviceUnicast.
     */
    private Future<?> unicastFuture = null;
    /**
     * Serials already reported in the current discovery. stopDiscovery clears them, so a new
     * discovery reports the same devices again.
     */
    private ArrayList<String> foundDeviceSns;
    /**
     * Pending 6-second timeout for a Wi-Fi list request. It is cleared when a list arrives or when
     * the timeout fires.
     */
    private Timer wifiListTimer;
    private ISwitchAPListenr switchListener;
    private Timer switchTimer;



    /**
     * Bound to the main looper, so every listener callback runs on the main thread whichever
     * worker produced the result.
     */
    private PhoneAPHandler handler = new PhoneAPHandler();

    class PhoneAPHandler extends Handler {

        public PhoneAPHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * Message codes: 1 hotspot enabled, 2 hotspot failed, 3 device found, 4 Wi-Fi list, 5
         * switch succeeded, 6 switch failed or timed out, 7 Wi-Fi list timed out. Messages whose
         * obj is not a MessagePayload are ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            if (null != msg) {
                if (null != msg.obj && msg.obj instanceof MessagePayload) {
                    MessagePayload payload = (MessagePayload)msg.obj;
                    switch (msg.what) {
                        case 1:
                            if (null != setupListener) {
                                setupListener.onEnable();
                            }
                            break;
                        case 2:
                            if (null != setupListener) {
                                setupListener.onFail();
                            }
                            break;
                        case 3:
                            ALog.d("AlinkDC_AlinkPhoneAPProvision", "handleMessage(),MSG_DISCOVERY callback");
                            if (null != discoveryListener && null != payload) {
                                discoveryListener.onFound((PhoneAPDeviceModel)payload.payload);
                            }
                            break;
                        case 4:
                            if (null != wifiListListener && null != payload) {
                                wifiListListener.onResult((List<WiFiModel>)payload.payload);
                            }
                            if (null != wifiListTimer) {
                                wifiListTimer.cancel();
                                wifiListTimer = null;
                            }
                            break;
                        case 5:
                            // The switch listener is cleared after its first outcome, so a late
                            // reply or timeout that follows a success or failure reports nothing.
                            if (null != switchListener) {
                                switchListener.onSucc();
                                switchListener = null;
                            }
                            if (null != switchTimer) {
                                switchTimer.cancel();
                                switchTimer = null;
                            }
                            break;
                        case 6:
                            if (null != switchListener && null != payload) {
                                switchListener.onFail((String)payload.payload);
                                switchListener = null;
                            }
                            if (null != switchTimer) {
                                switchTimer.cancel();
                                switchTimer = null;
                            }
                            break;
                        case 7:
                            // The timeout drops the list listener, so a list that arrives
                            // afterwards is not delivered. The timer reference is dropped because
                            // the timer has already fired.
                            if (null != wifiListListener) {
                                wifiListListener.onTimeOut();
                                wifiListListener = null;
                                wifiListTimer = null;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        /**
         * Wraps obj even when it is null, so the payload check in handleMessage passes, and posts
         * the message after a 10 ms delay.
         */
        public void sendMessage(int what, Object obj) {
            Message msg = this.obtainMessage();
            msg.what = what;
            msg.obj = new MessagePayload(obj);
            this.sendMessageDelayed(msg, 10);
        }

        public class MessagePayload {
            public Object payload;

            public MessagePayload(Object o) {
                payload = o;
            }
        }
    };

    /**
     * If the hotspot is already on, onEnable is posted at once. Otherwise the state receiver is
     * registered before the enable request, so the resulting state change is caught.
     */
    public void setupWifiAP(Context context, ISetupWifiAPListener listener) {
        ALog.d("AlinkDC_AlinkPhoneAPProvision", "setupWifiAP()");
        this.context = context;
        setupListener = listener;

        if (null == wifiApManager) {
            wifiApManager = new NetworkUtils2(context);
        }
        if(wifiApManager.isWifiApEnabled()) {
            handler.sendMessage(1, null);
        } else {
            registerApStateReceiver();

            WifiConfiguration wifiConfig = wifiApManager.createWifiConfiguration("aha",
                    "12345678", NetworkUtils2.DEFAULT_SECURITY);
            wifiApManager.setWifiApEnabled(wifiConfig, true);
        }
    }

    public boolean isWifiApEnabled() {
        return null == wifiApManager ? false : wifiApManager.isWifiApEnabled();
    }

    public void recoverWiFiConnect(Context context) {
        ALog.d("AlinkDC_AlinkPhoneAPProvision", "recoverWiFiConnect()");
        if (null == wifiApManager) {
            wifiApManager = new NetworkUtils2(context);
        }
        // Only closes the hotspot; nothing is done when it is already off.
        if (isWifiApEnabled()){
            wifiApManager.closeWiFiAP();
        }
    }

    /**
     * Registered at most once, against the context stored by setupWifiAP.
     */
    private void registerApStateReceiver() {
        if (null == apStateReceiver) {
            apStateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ALog.d("AlinkDC_AlinkPhoneAPProvision", "apBroadCastRecv, onReceive()");
                    int state = wifiApManager.getWifiApState();
                    ALog.d("AlinkDC_AlinkPhoneAPProvision", "apBroadCastRecv, onReceive(). state="+state);
                    // State 13 maps to message 1 (onEnable) and state 14 to message 2 (onFail);
                    // other states are only logged.
                    if(state == 13){
                        handler.sendMessage(1, null);
                    }else if(state == 14){
                        handler.sendMessage(2, null);
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            context.registerReceiver(apStateReceiver, intentFilter);
        }
    }

    /**
     * A call made while discovery is running is ignored, including its listener. One task sends
     * the device-info request and a second task listens for replies.
     */
    public void discoveryDevices(IDiscoveryListener listener){
        if (!discovering) {
            if (null == executor) {
                executor = new ScheduledThreadPoolExecutor(3);
            }

            discovering = true;
            this.discoveryListener = listener;

            discoveryExecutor = new PhoneAPUDPExecutor();

            discoveryFuture = executor.submit(new Runnable() {
                @Override
                public void run() {
                    discoveryExecutor.getDevicesInfo();
                }
            });

            discoveryRecvFuture = executor.submit(new UdpRecvTask(discoveryExecutor));
        }
    }

    /**
     * cancel(true) interrupts the send and receive tasks; the thread pool is kept for later
     * requests.
     */
    public void stopDiscovery() {
        if (discovering) {
            discoveryFuture.cancel(true);
            discoveryRecvFuture.cancel(true);
            discoveryFuture = null;
            discoveryRecvFuture = null;

            discovering = false;
            if (null != foundDeviceSns) {
                foundDeviceSns.clear();
            }
            foundDeviceSns = null;
            if (null != discoveryExecutor) {
                discoveryExecutor.destroy();
            }
            discoveryExecutor = null;
        }
    }

    /**
     * Arms a 6000 ms timeout that posts message 7 unless a list reply (message 4) cancels it
     * first. The first call fixes the unicast executor's host; later hosts are ignored until
     * stopDeviceUnicast clears it.
     */
    public void getWiFiList(String host, IGetWiFiListListener listener) {
        wifiListListener = listener;
        wifiListTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendMessage(7, null);
            }
        };
        wifiListTimer.schedule(task, 6000L);

        if (null == unicastExecutor) {
            unicastExecutor = new PhoneAPUDPExecutor(host);
        }

        if (null == executor) {
            executor = new ScheduledThreadPoolExecutor(3);
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                unicastExecutor.getWiFiList();
            }
        });

        // The receive task keeps running between requests, so a second request reuses it instead
        // of starting another listener.
        if (null == unicastFuture) {
            unicastFuture = executor.submit(new UdpRecvTask(unicastExecutor));
        }
    }

    /**
     * A reply or the timeout ends the request. The timer posts message 6 with req_timeout after
     * 6000 ms, and message 5 or 6 from a reply cancels the timer.
     */
    public void switchAP(String host, final String ssid, final String password, final String security, ISwitchAPListenr listener) {
        this.switchListener = listener;
        switchTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                handler.sendMessage(6,"req_timeout");
            }
        };
        switchTimer.schedule(task, 6000L);

        // Unlike getWiFiList, a new unicast executor is made here only when host is non-empty.
        if (null == unicastExecutor && !TextUtils.isEmpty(host)) {
            unicastExecutor = new PhoneAPUDPExecutor(host);
        }

        if (null == executor) {
            executor = new ScheduledThreadPoolExecutor(3);
        }

        executor.submit(new Runnable() {
            @Override
            public void run() {
                unicastExecutor.switchSSID(ssid, password, security);
            }
        });

        if (null == unicastFuture) {
            unicastFuture = executor.submit(new UdpRecvTask(unicastExecutor));
        }
    }

    /**
     * Ends the shared unicast receive task and executor, so the next list or switch request starts
     * afresh with its own host.
     */
    public void stopDeviceUnicast() {
        if (null != unicastFuture) {
            unicastFuture.cancel(true);
            unicastFuture = null;
        }

        if (null != unicastExecutor) {
            unicastExecutor.destroy();
        }
        unicastExecutor = null;
    }

    /**
     * Each task keeps its own list id and list, so Wi-Fi list ordering is tracked per receive
     * loop. When given a null executor, it makes a default one.
     */
    class UdpRecvTask implements Runnable {

        private int wifiListId = 0;
        private List<WiFiModel> wifiList = null;

        private PhoneAPUDPExecutor udpExecutor;

        public UdpRecvTask(PhoneAPUDPExecutor executor) {
            udpExecutor = executor;
            if (null == udpExecutor) {
                udpExecutor = new PhoneAPUDPExecutor();
            }
        }

        @Override
        public void run() {
            if (null != udpExecutor) {
                udpExecutor.recvData(new PhoneAPUDPExecutor.IDeviceAuthUDPRecvListener() {
                    @Override
                    public void onReceive(String data) {
                        ALog.d("AlinkDC_AlinkPhoneAPProvision", "onReceive(),data=" + data);
                        try {
                            // Newlines and spaces are stripped before parsing, which also removes
                            // any spaces inside string values.
                            JSONObject itemJson = JSON.parseObject(data.replace("\n", "").replace(" ", ""));
                            if (null != itemJson) {
                                String method = itemJson.getString("method");
                                String code = itemJson.getString("code");
                                if (!TextUtils.isEmpty(method)) {
                                    if ("getDeviceInfoResult".equals(method)) {
                                        PhoneAPDeviceModel device = new PhoneAPDeviceModel();
                                        device.deviceId = itemJson.getString("sn");
                                        device.host = itemJson.getString("ip");
                                        device.model = itemJson.getString("model");
                                        device.security = itemJson.getString("security");
                                        // Device replies without a serial are dropped.
                                        if (!TextUtils.isEmpty(device.deviceId)) {
                                            if(null == foundDeviceSns){
                                                foundDeviceSns = new ArrayList<String>();
                                            }

                                            // 每个设备只上报一次
                                            if(foundDeviceSns.contains(device.deviceId)){
                                                ALog.d("AlinkDC_AlinkPhoneAPProvision", "onReceive(),exit");
                                                return;
                                            }else {
                                                foundDeviceSns.add(device.deviceId);
                                                ALog.d("AlinkDC_AlinkPhoneAPProvision", "onReceive(),deviceFound sendMsg");
                                                handler.sendMessage(3, device);
                                            }
                                        }
                                    } else if ("getWifiListResult".equals(method)) {
                                        // An id that is missing or is not a number stays 0.
                                        int id = 0;
                                        String idStr = itemJson.getString("id");
                                        try {
                                            id = Integer.parseInt(idStr);
                                        } catch (Exception e) {
                                            ALog.d("AlinkDC_AlinkPhoneAPProvision", "recvTask , wifilist result id error, e" + e.toString());
                                        }

                                        // Ids order list replies: a lower id is dropped, a higher
                                        // id starts a new list, and an equal id adds to the
                                        // current list. For example, replies with ids 1, 1, 2, 1
                                        // go as follows: the second is appended to the first, the
                                        // third clears and replaces them, and the fourth is
                                        // ignored.
                                        if (id < wifiListId) {
                                            ALog.d("AlinkDC_AlinkPhoneAPProvision", "recvTask, wifilist id not right, cur = " + udpExecutor.getCurWiFiListID());
                                            return;
                                        }

                                        if (null == wifiList) {
                                            wifiList = new ArrayList<WiFiModel>();
                                        }

                                        if (id > wifiListId) {
                                            wifiList.clear();
                                            wifiListId = id;
                                        }

                                        JSONArray wifiListArray = itemJson.getJSONArray("list");


                                        if (null != wifiListArray) {
                                            List<WiFiModel> list = JSONArray.parseArray(wifiListArray.toJSONString(), WiFiModel.class);
                                            if (null != list && list.size() > 0) {
                                                for (WiFiModel model : list) {
                                                    if (!TextUtils.isEmpty(model.xssid)) {
                                                        try {
                                                            // xssid is a hex-encoded name decoded as GBK; if
                                                            // decoding throws, the raw hex text is used as the
                                                            // name.
                                                            byte[] ssidBytes = HexUtils.hexStringTobytes(model.xssid);
                                                            model.ssid = new String(ssidBytes, "GBK");
                                                        } catch (Exception e) {
                                                            ALog.d("AlinkDC_AlinkPhoneAPProvision", "getwifiList, xssid to gbk error, e" + e.toString());
                                                            model.ssid = model.xssid;
                                                        }

                                                    }

                                                    // Entries whose name is still empty are left out, so
                                                    // the sort below only compares non-empty ssids.
                                                    if (!TextUtils.isEmpty(model.ssid)) {
                                                        wifiList.add(model);
                                                    }
                                                }
                                            }
                                            // After each reply, the whole accumulated list is
                                            // sorted by name ignoring case and sent again, so the
                                            // listener can receive the same list object several
                                            // times.
                                            Collections.sort(wifiList, new Comparator<WiFiModel>() {
                                                @Override
                                                public int compare(WiFiModel o1, WiFiModel o2) {
                                                    return o1.ssid.compareToIgnoreCase(o2.ssid);
                                                }
                                            });

                                            ALog.d("AlinkDC_AlinkPhoneAPProvision", "recvTask(), send wifilist result, list.size = " + wifiList.size());
                                            handler.sendMessage(4, wifiList);

                                        }

                                    } else if ("switchApResult".equals(method)) {
                                        // Code "0" means success; any other code reports the
                                        // reply's msg text through message 6.
                                        if(code.equals("0")){
                                            handler.sendMessage(5, null);
                                        }else {
                                            String msg = itemJson.getString("msg");
                                            handler.sendMessage(6, msg);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Parse errors are caught here so they do not propagate out of
                            // onReceive.
                            ALog.e("AlinkDC_AlinkPhoneAPProvision", "RecvTask(),parse error, e=" + e);
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }


    /**
     * onEnable follows either a hotspot that was already on or an enabled state broadcast; onFail
     * follows a failed state broadcast.
     */
    public interface ISetupWifiAPListener{
        void onFail();
        void onEnable();
    }

    public interface IDiscoveryListener{
        void onFound(PhoneAPDeviceModel deviceModel);
    }

    /**
     * onResult can be called more than once as list parts arrive. onTimeOut comes only if no list
     * message was handled within 6 seconds, and after it no results are delivered.
     */
    public interface IGetWiFiListListener {
        void onResult(List<WiFiModel> wifiList);
        void onTimeOut();
    }

    /**
     * Called at most once per listener: onSucc on success, or onFail with either the device's
     * message or req_timeout.
     */
    public interface ISwitchAPListenr {
        void onSucc();
        void onFail(String msg);
    }

}
